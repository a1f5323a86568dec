// Stand-in for the Minecraft server.
package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.List;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.*;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.*;
import net.minecraft.server.players.PlayerList;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.*;
import net.minecraftforge.server.ServerLifecycleHooks;

public class MinecraftServer {
    public final ServerLevel overworld = new ServerLevel("minecraft:overworld");
    private final PlayerList playerList = new PlayerList(this);
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public MinecraftServer() {
        ServerLifecycleHooks.handleServerStarting(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, new CommandBuildContext()));
    }

    public synchronized void tick() {
        // Minecraft ticks its levels between START and END; nothing runs between them here.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    public PlayerList getPlayerList() { return playerList; }

    public PlayerList m_6846_() { return playerList; }

    /** A player types a command line; its errors come back to them in red. */
    public void runCommand(ServerPlayer player, String line) {
        // Other exceptions propagate here; Minecraft catches them too and tells the player the
        // command failed.
        try {
            dispatcher.execute(line.substring(1), new CommandSourceStack(player));
        } catch (CommandSyntaxException e) {
            player.sendSystemMessage(Component.literal(e.getMessage()).withStyle(ChatFormatting.RED));
        }
    }

    public List<String> suggest(ServerPlayer player, String line) throws CommandSyntaxException {
        return dispatcher.suggest(line.substring(1), new CommandSourceStack(player));
    }
}
