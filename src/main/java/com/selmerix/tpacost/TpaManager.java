/*
 * Holds pending teleport requests in memory, keyed by target and then by sender, so each sender
 * has at most one request per target. create records a request and messages both players; accept
 * and deny look a request up through find, remove it, and then act, and accept charges the sender
 * through CostHelper before anyone is moved. A server tick handler sweeps expired requests about
 * once a second, and a logout handler drops every request to or from the leaving player.
 */
package com.selmerix.tpacost;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/** In-memory registry of pending teleport requests. */
public final class TpaManager {

    /** targetId -> (senderId -> request) */
    private static final Map<UUID, LinkedHashMap<UUID, TpaRequest>> INCOMING = new ConcurrentHashMap<>();

    /**
     * Counts END ticks between expiry sweeps; it is reset to 0 each time it reaches 20.
     */
    private static int tickCounter = 0;

    private TpaManager() {
    }

    // ------------------------------------------------------------------
    // Create / query
    // ------------------------------------------------------------------

    public static boolean hasPending(UUID senderId, UUID targetId) {
        LinkedHashMap<UUID, TpaRequest> map = INCOMING.get(targetId);
        return map != null && map.containsKey(senderId);
    }

    /**
     * Records a new request and sends both players the standard messages.
     * Payment is only taken later, when the target accepts.
     */
    public static void create(ServerPlayer sender, ServerPlayer target, TpaRequest.Type type) {
        // Absolute wall-clock deadline in milliseconds; with the default 60 s timeout this is now
        // + 60000.
        long expires = System.currentTimeMillis() + Config.REQUEST_TIMEOUT.get() * 1000L;
        TpaRequest request = new TpaRequest(sender.getUUID(), sender.getGameProfile().getName(),
                target.getUUID(), target.getGameProfile().getName(), type, expires);

        // put replaces any earlier request from the same sender to the same target, which also
        // resets its deadline. LinkedHashMap keeps a re-inserted key at its original position, so
        // a re-sent request does not become the "most recent" for find.
        INCOMING.computeIfAbsent(target.getUUID(), k -> new LinkedHashMap<>()).put(sender.getUUID(), request);

        // Feedback to sender.
        sender.sendSystemMessage(Component.translatable("tpacost.msg.sent", target.getDisplayName())
                .withStyle(ChatFormatting.GRAY));
        // Only a message: nothing is taken from the sender here, and the check runs again at
        // accept time.
        if (Config.hasCost() && !CostHelper.isExempt(sender)) {
            sender.sendSystemMessage(Component.translatable("tpacost.msg.will_pay", CostHelper.costText())
                    .withStyle(ChatFormatting.GRAY));
        }

        // Message to target with clickable accept / deny buttons.
        String key = type == TpaRequest.Type.TPA ? "tpacost.msg.received" : "tpacost.msg.received_here";
        target.sendSystemMessage(Component.empty());
        target.sendSystemMessage(Component.translatable(key, sender.getDisplayName())
                .withStyle(ChatFormatting.YELLOW));
        // The buttons embed the sender's name, which accept and deny later match
        // case-insensitively in find.
        target.sendSystemMessage(buttons(request.senderName));
        target.sendSystemMessage(Component.translatable("tpacost.msg.expires_in",
                Config.REQUEST_TIMEOUT.get()).withStyle(ChatFormatting.DARK_GRAY));
    }

    /**
     * Each button's click runs /tpaccept or /tpdeny with the sender name as its argument, so
     * clicking works the same as typing the command.
     */
    private static Component buttons(String senderName) {
        MutableComponent accept = Component.translatable("tpacost.button.accept")
                .withStyle(style -> style.withColor(ChatFormatting.GREEN).withBold(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpaccept " + senderName))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.translatable("tpacost.button.accept.hover", senderName))));
        MutableComponent deny = Component.translatable("tpacost.button.deny")
                .withStyle(style -> style.withColor(ChatFormatting.RED).withBold(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.RUN_COMMAND, "/tpdeny " + senderName))
                        .withHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                Component.translatable("tpacost.button.deny.hover", senderName))));
        return Component.empty().append(Component.literal("  ")).append(accept)
                .append(Component.literal("   ")).append(deny);
    }

    /** A snapshot copy of pending requests for a target (oldest first). */
    public static List<TpaRequest> incoming(UUID targetId) {
        LinkedHashMap<UUID, TpaRequest> map = INCOMING.get(targetId);
        // Returns a copy, so callers can keep iterating while remove changes the live inner map.
        return map == null ? List.of() : new ArrayList<>(map.values());
    }

    /** Pending request from the given sender name, or the most recent one. */
    public static TpaRequest find(UUID targetId, String senderName) {
        List<TpaRequest> list = incoming(targetId);
        if (list.isEmpty()) return null;
        // With no name given, the last entry in insertion order is used, which is the sender whose
        // request was first inserted most recently.
        if (senderName == null) return list.get(list.size() - 1);
        for (TpaRequest request : list) {
            // Returns the first case-insensitive match; for example, "steve" matches a sender
            // recorded as "Steve".
            if (request.senderName.equalsIgnoreCase(senderName)) return request;
        }
        return null;
    }

    private static void remove(TpaRequest request) {
        LinkedHashMap<UUID, TpaRequest> map = INCOMING.get(request.targetId);
        if (map == null) return;
        map.remove(request.senderId);
        // Drops the emptied inner map so INCOMING never keeps targets with no requests.
        if (map.isEmpty()) INCOMING.remove(request.targetId);
    }

    /** Removes and returns all outgoing requests from a disconnecting sender. */
    public static List<TpaRequest> removeOutgoing(UUID senderId) {
        List<TpaRequest> removed = new ArrayList<>();
        // Each target's map has to be scanned because requests are indexed by target, not by
        // sender.
        for (LinkedHashMap<UUID, TpaRequest> map : INCOMING.values()) {
            TpaRequest request = map.remove(senderId);
            if (request != null) removed.add(request);
        }
        // Prunes targets whose only request came from this sender.
        INCOMING.values().removeIf(Map::isEmpty);
        return removed;
    }

    // ------------------------------------------------------------------
    // Resolution
    // ------------------------------------------------------------------

    /** Accept the request identified by sender name (or most recent). */
    public static Component accept(ServerPlayer target, String senderName) {
        // A non-null return carries the failure text for the target; null means success, with
        // every message already sent here.
        TpaRequest request = find(target.getUUID(), senderName);
        if (request == null) return Component.translatable("tpacost.msg.no_request");

        MinecraftServer server = target.getServer();
        if (server == null) return Component.translatable("tpacost.msg.no_request");
        ServerPlayer sender = server.getPlayerList().getPlayer(request.senderId);

        if (sender == null) {
            // The request is discarded rather than kept for when the sender comes back.
            remove(request);
            return Component.translatable("tpacost.msg.player_offline", request.senderName);
        }

        // Charge first; if the sender cannot afford it, the request dies.
        if (!CostHelper.charge(sender)) {
            // A failed charge ends the request: the sender is told what it would cost, and the
            // target gets the returned text.
            remove(request);
            sender.sendSystemMessage(
                    Component.translatable("tpacost.msg.cannot_afford", CostHelper.costText())
                            .withStyle(ChatFormatting.RED));
            return Component.translatable("tpacost.msg.target_cannot_afford", request.senderName);
        }

        // Removed only after a successful charge, so an offline or unaffordable outcome never
        // reaches the teleport.
        remove(request);

        // For TPA the sender moves to the target; for any other type the target moves to the
        // sender.
        ServerPlayer who = request.type == TpaRequest.Type.TPA ? sender : target;
        ServerPlayer dest = request.type == TpaRequest.Type.TPA ? target : sender;
        teleport(who, dest);

        // Recomputed from config and exemption after the charge, and it only decides whether the
        // "charged" message is shown.
        boolean paid = Config.hasCost() && !CostHelper.isExempt(sender);
        sender.sendSystemMessage(Component.translatable("tpacost.msg.accepted_sender", target.getDisplayName())
                .withStyle(ChatFormatting.GREEN));
        if (paid) {
            sender.sendSystemMessage(Component.translatable("tpacost.msg.charged", CostHelper.costText())
                    .withStyle(ChatFormatting.GRAY));
        }
        target.sendSystemMessage(Component.translatable("tpacost.msg.accepted_target", sender.getDisplayName())
                .withStyle(ChatFormatting.GREEN));
        return null;
    }

    private static void teleport(ServerPlayer who, ServerPlayer dest) {
        // Dismounting and waking first let teleportTo move the player on their own.
        who.stopRiding();
        if (who.isSleeping()) {
            who.stopSleeping();
        }
        ServerLevel level = dest.serverLevel();
        // Uses the destination player's level, so the move can cross dimensions, and copies that
        // player's yaw and pitch.
        who.teleportTo(level, dest.getX(), dest.getY(), dest.getZ(), dest.getYRot(), dest.getXRot());
    }

    /** Deny the request identified by sender name (or most recent). */
    public static Component deny(ServerPlayer target, String senderName) {
        TpaRequest request = find(target.getUUID(), senderName);
        if (request == null) return Component.translatable("tpacost.msg.no_request");
        // Removed before the sender is looked up, so a denial always clears the request even when
        // the sender is offline.
        remove(request);

        MinecraftServer server = target.getServer();
        ServerPlayer sender = server == null ? null : server.getPlayerList().getPlayer(request.senderId);
        if (sender != null) {
            sender.sendSystemMessage(Component.translatable("tpacost.msg.denied_sender", target.getDisplayName())
                    .withStyle(ChatFormatting.RED));
        }
        target.sendSystemMessage(Component.translatable("tpacost.msg.denied_target", request.senderName)
                .withStyle(ChatFormatting.GRAY));
        return null;
    }

    // ------------------------------------------------------------------
    // Expiry (runs every second)
    // ------------------------------------------------------------------

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Each tick fires in both START and END phases; filtering to END counts every tick once.
        if (event.phase != TickEvent.Phase.END) return;
        // A sweep runs every 20 ticks, about once a second at the normal 20 ticks per second, so a
        // request with a 60 s timeout disappears between 60 and about 61 seconds after it was
        // created.
        if (++tickCounter < 20) return;
        tickCounter = 0;

        long now = System.currentTimeMillis();
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return;

        // Explicit iterators allow removal during the walk; removing through the maps themselves
        // would break iteration over the inner LinkedHashMap.
        Iterator<Map.Entry<UUID, LinkedHashMap<UUID, TpaRequest>>> outer = INCOMING.entrySet().iterator();
        while (outer.hasNext()) {
            Map.Entry<UUID, LinkedHashMap<UUID, TpaRequest>> entry = outer.next();
            Iterator<TpaRequest> inner = entry.getValue().values().iterator();
            while (inner.hasNext()) {
                TpaRequest request = inner.next();
                if (request.isExpired(now)) {
                    inner.remove();
                    notifyExpired(server, request);
                }
            }
            // Drops targets whose last request just expired, matching what remove does.
            if (entry.getValue().isEmpty()) outer.remove();
        }
    }

    /**
     * Names come from the request because either player may be offline; each player who is online
     * gets their own message.
     */
    private static void notifyExpired(MinecraftServer server, TpaRequest request) {
        ServerPlayer sender = server.getPlayerList().getPlayer(request.senderId);
        if (sender != null) {
            sender.sendSystemMessage(Component.translatable("tpacost.msg.expired_sender", request.targetName)
                    .withStyle(ChatFormatting.GRAY));
        }
        ServerPlayer target = server.getPlayerList().getPlayer(request.targetId);
        if (target != null) {
            target.sendSystemMessage(Component.translatable("tpacost.msg.expired_target", request.senderName)
                    .withStyle(ChatFormatting.GRAY));
        }
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        UUID id = event.getEntity().getUUID();
        // Discards requests sent to this player, then any they sent; neither the other party nor
        // anyone else is told.
        INCOMING.remove(id);
        removeOutgoing(id);
    }
}
