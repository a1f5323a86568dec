/*
 * Carries the amount picked in the cost menu from client to server, where the handler pairs it
 * with the item in the sender's open cost menu ghost slot and either disables the cost or applies
 * the new item and amount. Nothing happens unless there is a sender who passes the level-2 check
 * and has that menu open.
 */
package com.selmerix.tpacost.network;

import com.selmerix.tpacost.Config;
import com.selmerix.tpacost.CostHelper;
import com.selmerix.tpacost.command.TpaCommands;
import com.selmerix.tpacost.gui.CostMenu;

import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/** Carries the chosen amount to the server. The cost item itself is NOT sent:
 *  the server reads it from the open {@code CostMenu}'s ghost slot. */
public class SaveCostPacket {
    private final int amount;

    public SaveCostPacket(int amount) {
        this.amount = amount;
    }

    /**
     * Must read exactly what encode writes, in the same order.
     */
    public SaveCostPacket(FriendlyByteBuf buf) {
        this.amount = buf.m_130242_();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.m_130130_(this.amount);
    }

    public void handle(Supplier<NetworkEvent.Context> ctx) {
        ServerPlayer player = ctx.get().getSender();
        if (player != null && player.m_20310_(2)
                && player.f_36096_ instanceof CostMenu menu) {
            ItemStack chosen = menu.getGhostItem();
            // Clamps the client-sent amount into 0..9999, so 12000 becomes 9999 and -5 becomes 0.
            int clamped = Math.max(0, Math.min(9999, this.amount));
            // An empty ghost slot or a clamped amount of 0 turns the cost off.
            if (chosen.m_41619_() || clamped <= 0) {
                // Nothing placed or no amount => clear the cost (remove the requirement).
                Config.COST_ENABLED.set(false);
                Config.SPEC.save();
                player.m_213846_(Component.m_237115_("tpacost.msg.cost_disabled")
                        .m_130940_(ChatFormatting.YELLOW));
            } else {
                TpaCommands.apply(chosen.m_41720_(), clamped);
                player.m_213846_(Component.m_237110_("tpacost.msg.cost_set", CostHelper.costText())
                        .m_130940_(ChatFormatting.GREEN));
            }
            player.m_6915_();
        }
        // Marked handled even when the checks fail and nothing changed.
        ctx.get().setPacketHandled(true);
    }
}
