package com.selmerix.tpacost.gui;

import com.selmerix.tpacost.Config;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkHooks;

/**
 * Server-side menu backing the set-cost GUI: a single ghost slot holding the
 * cost item, above the player's inventory and hotbar. The ghost slot only ever
 * holds a one-item copy, so nothing is taken from the player's real inventory.
 */
public class CostMenu extends AbstractContainerMenu {
    public static final int GHOST_SLOT = 0;
    private final SimpleContainer ghost = new SimpleContainer(1);
    private final int initialAmount;

    // Client-side constructor, fed by the extra buffer written in open().
    public CostMenu(int window, Inventory inventory, FriendlyByteBuf buf) {
        this(window, inventory, buf.m_130267_(), buf.readInt());
    }

    public CostMenu(int window, Inventory inventory, ItemStack costItem, int costAmount) {
        super(ModMenus.COST_MENU.get(), window);
        this.initialAmount = Math.max(1, costAmount);

        // Ghost slot seeded with a single copy of the current cost item.
        this.ghost.m_6836_(GHOST_SLOT, costItem.m_41619_() ? ItemStack.f_41583_ : withCount(costItem, 1));
        this.m_38897_(new GhostSlot(this.ghost, GHOST_SLOT, 27, 28));

        // Standard player inventory + hotbar beneath.
        for (int row = 0; row < 3; ++row)
            for (int col = 0; col < 9; ++col)
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
        for (int col = 0; col < 9; ++col)
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
    }

    /** Open the menu for a player, delivering the current (item, amount) seed. */
    public static void open(ServerPlayer player) {
        ItemStack current = Config.costStack();
        int amount = Config.COST_AMOUNT.get();
        NetworkHooks.openScreen(player,
                new SimpleMenuProvider((window, inv, p) -> new CostMenu(window, inv, current, amount),
                        Component.m_237115_("tpacost.gui.title")),
                buf -> {
                    buf.m_130055_(current);
                    buf.writeInt(amount);
                });
    }

    /** The ghost cost item (count normalised back to 1). */
    public ItemStack getGhostItem() {
        return this.ghost.m_8020_(GHOST_SLOT);
    }

    public int getInitialAmount() {
        return this.initialAmount;
    }

    private static ItemStack withCount(ItemStack stack, int count) {
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(count);
        return copy;
    }

    private void setGhost(ItemStack stack) {
        this.ghost.m_6836_(GHOST_SLOT, stack.m_41619_() ? ItemStack.f_41583_ : withCount(stack, 1));
        this.m_38946_();
    }

    /** The ghost slot clicked directly: SWAP copies a hotbar item, THROW (Q)
     *  clears it, and anything else copies the carried stack. */
    @Override
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (slotId == GHOST_SLOT) {
            if (clickType == ClickType.SWAP) {
                setGhost(player.m_150109_().m_8020_(button));
            } else if (clickType == ClickType.THROW) {
                setGhost(ItemStack.f_41583_);
            } else {
                ItemStack carried = this.m_142621_();
                setGhost(carried.m_41619_() ? ItemStack.f_41583_ : carried);
            }
            return;
        }
        super.m_150399_(slotId, button, clickType, player);
    }

    /** Shift-clicking a real slot copies that item into the ghost and consumes nothing. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        if (index != GHOST_SLOT && index < this.f_38839_.size())
            setGhost(this.f_38839_.get(index).m_7993_());
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }

    /** A slot that only holds ghost items; it can't be taken from, inserted into, or stacked. */
    private static class GhostSlot extends Slot {
        GhostSlot(Container ghost, int index, int x, int y) {
            super(ghost, index, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // Filled only via click/shift-click, never by drag-insert.
            return false;
        }

        @Override
        public boolean m_8010_(Player player) {
            return false;
        }

        @Override
        public int m_6641_() {
            return 1;
        }
    }
}
