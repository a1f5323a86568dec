/*
 * Registers the teleport-request commands and the cost administration commands on the dispatcher
 * when RegisterCommandsEvent fires. /tpa and /tpahere validate the request, then hand it to
 * TpaManager.create. /tpaccept and /tpdeny pass an optional sender name to TpaManager and show any
 * error it returns, and /tpacancel removes the caller's outgoing requests and tells each online
 * target. /tpacost opens the editing menu or shows the current cost; its off and set subcommands
 * change Config values and save the spec at once.
 */
package com.selmerix.tpacost.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.selmerix.tpacost.Config;
import com.selmerix.tpacost.CostHelper;
import com.selmerix.tpacost.TpaManager;
import com.selmerix.tpacost.TpaRequest;
import com.selmerix.tpacost.gui.CostMenu;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public final class TpaCommands {

    private TpaCommands() {}

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        dispatcher.register(Commands.m_82127_("tpa")
                .then(Commands.m_82129_("jogador", EntityArgument.m_91466_())
                        .executes(ctx -> request(ctx, TpaRequest.Type.TPA))));

        dispatcher.register(Commands.m_82127_("tpahere")
                .then(Commands.m_82129_("jogador", EntityArgument.m_91466_())
                        .executes(ctx -> request(ctx, TpaRequest.Type.TPAHERE))));

        // Without the argument, null is passed as the sender name and TpaManager decides which
        // request is meant. The argument form takes one word, completed from the caller's incoming
        // requests.
        dispatcher.register(Commands.m_82127_("tpaccept")
                .executes(ctx -> answer(ctx, null, true))
                .then(Commands.m_82129_("jogador", StringArgumentType.word())
                        .suggests(TpaCommands::suggestSenders)
                        .executes(ctx -> answer(ctx, StringArgumentType.getString(ctx, "jogador"), true))));

        dispatcher.register(Commands.m_82127_("tpdeny")
                .executes(ctx -> answer(ctx, null, false))
                .then(Commands.m_82129_("jogador", StringArgumentType.word())
                        .suggests(TpaCommands::suggestSenders)
                        .executes(ctx -> answer(ctx, StringArgumentType.getString(ctx, "jogador"), false))));

        dispatcher.register(Commands.m_82127_("tpacancel")
                .executes(TpaCommands::cancel));

        // The bare form has no requires gate. openGui itself checks the player with the value 2
        // and shows info instead, so anyone can run it.
        LiteralArgumentBuilder<CommandSourceStack> cost = Commands.m_82127_("tpacost")
                .executes(TpaCommands::openGui);

        cost.then(Commands.m_82127_("gui").requires(s -> s.m_6761_(2))
                .executes(TpaCommands::openGui));

        cost.then(Commands.m_82127_("info").executes(TpaCommands::info));

        cost.then(Commands.m_82127_("off").requires(s -> s.m_6761_(2))
                .executes(ctx -> {
                    // Only the enabled flag is cleared; the item and amount stay stored, and the
                    // next set overwrites them and enables the cost again.
                    Config.COST_ENABLED.set(false);
                    Config.SPEC.save();
                    ctx.getSource().m_288197_(
                            () -> Component.m_237115_("tpacost.msg.cost_disabled").m_130940_(ChatFormatting.YELLOW),
                            true);
                    return 1;
                }));

        cost.then(Commands.m_82127_("set").requires(s -> s.m_6761_(2))
                .then(Commands.m_82129_("item", ItemArgument.m_235279_(event.getBuildContext()))
                        .then(Commands.m_82129_("quantidade", IntegerArgumentType.integer(1, 9999))
                                .executes(ctx -> {
                                    Item item = ItemArgument.m_120963_(ctx, "item").m_120979_();
                                    int amount = IntegerArgumentType.getInteger(ctx, "quantidade");
                                    apply(item, amount);
                                    ctx.getSource().m_288197_(
                                            () -> Component.m_237110_("tpacost.msg.cost_set", CostHelper.costText())
                                                    .m_130940_(ChatFormatting.GREEN),
                                            true);
                                    return 1;
                                }))));

        // Registered only after every subcommand is attached, because register builds the node
        // from the builder's current children.
        dispatcher.register(cost);
    }

    /**
     * Writes the item as its registry key string, such as minecraft:diamond, and always turns the
     * cost on, so setting a cost also re-enables it after off. SPEC.save then writes the values
     * out.
     */
    public static void apply(Item item, int amount) {
        Config.COST_ITEM.set(ForgeRegistries.ITEMS.getKey(item).toString());
        Config.COST_AMOUNT.set(amount);
        Config.COST_ENABLED.set(true);
        Config.SPEC.save();
    }

    /**
     * Checks run in a fixed order, and the first failure replies in red and returns 0: tpahere
     * disabled, target is the sender, a request to that target already pending, then cost not
     * affordable. The cost is only checked here; this method takes nothing from the sender.
     */
    private static int request(CommandContext<CommandSourceStack> ctx, TpaRequest.Type type)
            throws CommandSyntaxException {
        ServerPlayer sender = ctx.getSource().m_81375_();
        ServerPlayer target = EntityArgument.m_91474_(ctx, "jogador");

        if (type == TpaRequest.Type.TPAHERE && !Config.ENABLE_TPAHERE.get()) {
            sender.m_213846_(Component.m_237115_("tpacost.msg.tpahere_disabled")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }
        // Ids are compared with equals, so naming yourself is refused even though the entity
        // argument resolved.
        if (target.m_20148_().equals(sender.m_20148_())) {
            sender.m_213846_(Component.m_237115_("tpacost.msg.self")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }
        if (TpaManager.hasPending(sender.m_20148_(), target.m_20148_())) {
            sender.m_213846_(Component.m_237110_("tpacost.msg.already_pending", target.m_5446_())
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }
        if (!CostHelper.canAfford(sender)) {
            sender.m_213846_(Component.m_237110_("tpacost.msg.cannot_afford", CostHelper.costText())
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }
        // Only reached when every check has passed; create receives the type chosen by the command
        // literal.
        TpaManager.create(sender, target, type);
        return 1;
    }

    private static int answer(CommandContext<CommandSourceStack> ctx, String senderName, boolean accept)
            throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        // TpaManager signals failure by returning a message and success by returning null, so one
        // branch serves both accept and deny.
        Component error = accept
                ? TpaManager.accept(player, senderName)
                : TpaManager.deny(player, senderName);
        if (error != null) {
            player.m_213846_(error.m_6881_().m_130940_(ChatFormatting.RED));
            return 0;
        }
        return 1;
    }

    private static int cancel(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        // removeOutgoing returns the requests it dropped, and that list drives both the empty
        // check and the final count; for example, two removed requests produce a reply carrying 2.
        List<TpaRequest> removed = TpaManager.removeOutgoing(player.m_20148_());
        if (removed.isEmpty()) {
            player.m_213846_(Component.m_237115_("tpacost.msg.nothing_to_cancel")
                    .m_130940_(ChatFormatting.RED));
            return 0;
        }
        MinecraftServer server = player.m_20194_();
        for (TpaRequest request : removed) {
            // Targets are looked up by id. A target who is not found gives null and gets no
            // notice, and a null server is guarded the same way.
            ServerPlayer target = server == null ? null : server.m_6846_().m_11259_(request.targetId);
            if (target != null) {
                target.m_213846_(Component.m_237110_("tpacost.msg.cancelled_target", request.senderName)
                        .m_130940_(ChatFormatting.GRAY));
            }
        }
        player.m_213846_(Component.m_237110_("tpacost.msg.cancelled", removed.size())
                .m_130940_(ChatFormatting.GRAY));
        return 1;
    }

    private static int openGui(CommandContext<CommandSourceStack> ctx) throws CommandSyntaxException {
        ServerPlayer player = ctx.getSource().m_81375_();
        // If the value-2 check fails, the caller gets the read-only cost info instead, and the
        // command still succeeds with 1.
        if (!player.m_20310_(2)) {
            return info(ctx);
        }
        CostMenu.open(player);
        return 1;
    }

    private static int info(CommandContext<CommandSourceStack> ctx) {
        // Replies through the command source rather than a player, so no player lookup can fail
        // here and no exception is declared.
        ctx.getSource().m_243053_(
                Component.m_237110_("tpacost.msg.cost_info", CostHelper.costText())
                        .m_130940_(ChatFormatting.AQUA));
        return 1;
    }

    private static CompletableFuture<Suggestions> suggestSenders(
            CommandContext<CommandSourceStack> ctx, SuggestionsBuilder builder) {
        // The player lookup may give null, as the check shows, and then nothing is suggested.
        // Otherwise each incoming request's sender name is offered, matching the word that answer
        // passes on to TpaManager.
        ServerPlayer player = ctx.getSource().m_230896_();
        if (player != null) {
            for (TpaRequest request : TpaManager.incoming(player.m_20148_())) {
                builder.suggest(request.senderName);
            }
        }
        return builder.buildFuture();
    }
}
