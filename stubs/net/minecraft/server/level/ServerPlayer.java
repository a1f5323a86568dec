// Stand-in for Minecraft's ServerPlayer, with the screen its client shows.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    private final int permissionLevel;
    private ServerLevel level;
    private double x, y, z;
    public final List<Component> messages = new ArrayList<>();
    public AbstractContainerScreen<?> screen;

    public ServerPlayer(MinecraftServer server, GameProfile profile, int permissionLevel) {
        super(profile);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    public MinecraftServer getServer() { return server; }

    public MinecraftServer m_20194_() { return server; }

    public boolean hasPermissions(int level) { return permissionLevel >= level; }

    public boolean m_20310_(int level) { return hasPermissions(level); }

    public void sendSystemMessage(Component message) {
        messages.add(message);
        System.out.println("[" + getGameProfile().getName() + "] " + message.getString());
    }

    public void m_213846_(Component message) { sendSystemMessage(message); }

    public void stopRiding() {}

    /**
     * Riding and sleeping are not modeled: isSleeping is always false and both stop calls do
     * nothing.
     */
    public boolean isSleeping() { return false; }

    public void stopSleeping() {}

    public ServerLevel serverLevel() { return level; }

    /**
     * The rotation arguments are ignored and getYRot and getXRot give 0; Minecraft keeps the
     * facing it is given.
     */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() { return x; }

    public double getY() { return y; }

    public double getZ() { return z; }

    public float getYRot() { return 0; }

    public float getXRot() { return 0; }

    /** Closes the open menu and its screen; a carried stack goes back into the inventory. */
    public void m_6915_() {
        if (!f_36096_.m_142621_().m_41619_()) getInventory().add(f_36096_.m_142621_());
        f_36096_.setCarried(ItemStack.EMPTY);
        f_36096_ = inventoryMenu;
        screen = null;
    }
}
