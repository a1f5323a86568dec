// Stand-in for Minecraft's PlayerList: who is online.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;
import java.util.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private int joined;

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** A player joins with an offline-mode UUID, at a spot of their own. */
    public ServerPlayer join(String name, boolean op) {
        UUID id = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
        // No PlayerLoggedInEvent is posted on join, though Forge posts one for each login; remove
        // does post the logout event.
        ServerPlayer player = new ServerPlayer(server, new GameProfile(id, name), op ? 4 : 0);
        player.teleportTo(server.overworld, 100 * joined++, 64, 0, 0, 0);
        players.add(player);
        System.out.println(name + " joined the game");
        return player;
    }

    public void remove(ServerPlayer player) {
        players.remove(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        System.out.println(player.getGameProfile().getName() + " left the game");
    }

    public ServerPlayer getPlayer(UUID id) {
        return players.stream().filter(p -> p.getUUID().equals(id)).findFirst().orElse(null);
    }

    public ServerPlayer m_11259_(UUID id) { return getPlayer(id); }

    public ServerPlayer getPlayerByName(String name) {
        return players.stream().filter(p -> p.getGameProfile().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
