// Stand-in for Forge's NetworkEvent (its Context only).
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public record Context(ServerPlayer getSender) {
        public void setPacketHandled(boolean handled) {}
    }
}
