/*
 * Builds the mod's single network channel and registers SaveCostPacket on it as a client-to-server
 * message; register() must run on both sides before that packet is sent.
 */
package com.selmerix.tpacost.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class Networking {
    private Networking() {}

    private static final String VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.ChannelBuilder
            .named(new ResourceLocation("tpacost", "main"))
            .networkProtocolVersion(() -> VERSION)
            .clientAcceptedVersions(VERSION::equals)
            .serverAcceptedVersions(VERSION::equals)
            .simpleChannel();

    public static void register() {
        // Message ids are handed out in call order from 0, so both sides must register packets in
        // the same order.
        int id = 0;
        CHANNEL.messageBuilder(SaveCostPacket.class, id++, NetworkDirection.PLAY_TO_SERVER)
                .encoder(SaveCostPacket::encode)
                .decoder(SaveCostPacket::new)
                .consumerMainThread(SaveCostPacket::handle)
                .add();
    }
}
