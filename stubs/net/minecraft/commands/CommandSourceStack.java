// Stand-in for Minecraft's CommandSourceStack.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;

    public CommandSourceStack(ServerPlayer player) {
        this.player = player;
    }

    public MinecraftServer getServer() { return player.getServer(); }

    public boolean m_6761_(int level) { return player.hasPermissions(level); }

    /**
     * broadcastToAdmins is ignored; in Minecraft it also informs online operators.
     */
    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) { player.sendSystemMessage(message.get()); }

    public ServerPlayer m_81375_() throws CommandSyntaxException { return player; }

    public void m_243053_(Component message) { player.sendSystemMessage(message); }

    public ServerPlayer m_230896_() { return player; }
}
