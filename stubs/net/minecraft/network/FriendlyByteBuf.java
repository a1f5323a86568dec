// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

import java.util.*;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    /**
     * Queues objects, not bytes; reads must mirror writes in order.
     */
    private final Queue<Object> values = new ArrayDeque<>();

    public void writeInt(int value) { values.add(value); }

    public int readInt() { return (Integer) values.remove(); }

    public void m_130130_(int value) { writeInt(value); }

    public int m_130242_() { return readInt(); }

    public void m_130055_(ItemStack stack) { values.add(stack.m_41777_()); }

    public ItemStack m_130267_() { return (ItemStack) values.remove(); }
}
