// Stand-in for Minecraft's Inventory.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));
    public final List<ItemStack> offhand = Arrays.asList(ItemStack.EMPTY);

    @Override
    public ItemStack m_8020_(int slot) { return slot == 40 ? offhand.get(0) : items.get(slot); }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        if (slot == 40) offhand.set(0, stack);
        else items.set(slot, stack);
    }

    public void setChanged() {}

    /** Adds a stack as /give does: onto stacks of its item first, then into empty slots, 64 a slot. */
    public void add(ItemStack stack) {
        // Overflow is discarded; Minecraft leaves it in the passed stack.
        int left = stack.getCount();
        for (boolean same : new boolean[] {true, false}) {
            for (int i = 0; i < items.size() && left > 0; i++) {
                ItemStack slot = items.get(i);
                if (same ? !slot.is(stack.m_41720_()) : !slot.m_41619_()) continue;
                // 64 for every item; Minecraft uses each item's own limit.
                int moved = Math.min(left, 64 - slot.getCount());
                items.set(i, new ItemStack(stack.m_41720_(), slot.getCount() + moved));
                left -= moved;
            }
        }
    }
}
