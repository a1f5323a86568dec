package com.selmerix.tpacost;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/** Counts, checks and charges the configured cost item. */
public final class CostHelper {

    private CostHelper() {
    }

    /** True if this player bypasses the cost entirely. */
    public static boolean isExempt(ServerPlayer player) {
        return Config.OPS_BYPASS_COST.get() && player.hasPermissions(2);
    }

    /** Total amount of the cost item in main inventory + offhand. */
    public static int count(ServerPlayer player, Item item) {
        int total = 0;
        Inventory inv = player.getInventory();
        // Only the main inventory and offhand are counted, the same slots charge() takes from.
        for (ItemStack stack : inv.items) {
            if (stack.is(item)) total += stack.getCount();
        }
        for (ItemStack stack : inv.offhand) {
            if (stack.is(item)) total += stack.getCount();
        }
        return total;
    }

    /** Does the player have enough of the cost item to pay? */
    public static boolean canAfford(ServerPlayer player) {
        if (!Config.hasCost() || isExempt(player)) return true;
        return count(player, Config.costItem()) >= Config.COST_AMOUNT.get();
    }

    /**
     * Removes the cost from the player's inventory. Returns false if it
     * could not be paid.
     */
    public static boolean charge(ServerPlayer player) {
        if (!Config.hasCost() || isExempt(player)) return true;

        Item item = Config.costItem();
        int needed = Config.COST_AMOUNT.get();
        // The full amount is checked before anything is removed, so a player who cannot pay loses
        // nothing rather than part of the cost.
        if (count(player, item) < needed) return false;

        Inventory inv = player.getInventory();
        int remaining = take(inv.items, item, needed);
        // The main inventory is drained first and the offhand only covers what is left, e.g. a
        // cost of 10 with 6 in the main inventory takes 6 there and 4 from the offhand.
        remaining = take(inv.offhand, item, remaining);
        player.getInventory().setChanged();
        // Sync the inventory back to the client so the removal is visible.
        player.inventoryMenu.sendAllDataToRemote();
        return remaining <= 0;
    }

    /**
     * Returns the unpaid remainder. Stops once it reaches zero, and removes nothing if called with
     * zero or less.
     */
    private static int take(Iterable<ItemStack> stacks, Item item, int remaining) {
        for (ItemStack stack : stacks) {
            if (remaining <= 0) break;
            if (stack.is(item)) {
                int removed = Math.min(remaining, stack.getCount());
                stack.shrink(removed);
                remaining -= removed;
            }
        }
        return remaining;
    }

    /** Human readable cost: amount and item name, or the "free" text. */
    public static Component costText() {
        if (!Config.hasCost()) {
            return Component.translatable("tpacost.cost.free");
        }
        Item item = Config.costItem();
        return Component.translatable("tpacost.cost.value",
                Config.COST_AMOUNT.get(), Component.translatable(item.getDescriptionId()));
    }
}
