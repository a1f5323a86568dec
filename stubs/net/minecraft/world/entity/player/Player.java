// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class Player {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory();
    public final AbstractContainerMenu inventoryMenu = new AbstractContainerMenu(null, 0) {};
    public AbstractContainerMenu f_36096_ = inventoryMenu;

    public Player(GameProfile profile) {
        this.profile = profile;
    }

    public GameProfile getGameProfile() { return profile; }

    public UUID getUUID() { return profile.id(); }

    public UUID m_20148_() { return getUUID(); }

    /**
     * Plain name only; Minecraft adds team formatting plus hover and click events.
     */
    public Component getDisplayName() { return Component.literal(profile.getName()); }

    public Component m_5446_() { return getDisplayName(); }

    public Inventory getInventory() { return inventory; }

    public Inventory m_150109_() { return inventory; }
}
