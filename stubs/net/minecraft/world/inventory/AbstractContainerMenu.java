// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> f_38839_ = new ArrayList<>();
    private final MenuType<?> menuType;
    private ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
    }

    public MenuType<?> getType() { return menuType; }

    protected Slot m_38897_(Slot slot) {
        f_38839_.add(slot);
        return slot;
    }

    /** broadcastChanges, sendAllDataToRemote: client and server share one process here. */
    public void m_38946_() {}

    public void sendAllDataToRemote() {}

    public ItemStack m_142621_() { return carried; }

    public void setCarried(ItemStack stack) { carried = stack; }

    /** PICKUP swaps the carried stack with the slot's, QUICK_MOVE is a shift-click. */
    public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_MOVE) {
            m_7648_(player, slotId);
        } else if (clickType == ClickType.PICKUP) {
            // Ignores button, slot checks and merging, unlike Minecraft's pickup; other click
            // types do nothing here.
            Slot slot = f_38839_.get(slotId);
            ItemStack taken = slot.m_7993_();
            slot.set(carried);
            carried = taken;
        }
    }

    /**
     * Empty by default; Minecraft makes subclasses implement it.
     */
    public ItemStack m_7648_(Player player, int index) { return ItemStack.EMPTY; }

    public boolean m_6875_(Player player) { return true; }
}
