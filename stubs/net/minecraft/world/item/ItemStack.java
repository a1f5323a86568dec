// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    public static final ItemStack f_41583_ = EMPTY;
    private final Item item;
    private int count;

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean is(Item other) { return item == other; }

    public int getCount() { return m_41619_() ? 0 : count; }

    public void shrink(int amount) { count -= amount; }

    public boolean m_41619_() { return item == Items.AIR || count <= 0; }

    public ItemStack m_41777_() { return m_41619_() ? EMPTY : new ItemStack(item, count); }

    public void m_41764_(int count) { this.count = count; }

    public Item m_41720_() { return m_41619_() ? Items.AIR : item; }

    @Override
    public String toString() { return getCount() + " " + ForgeRegistries.ITEMS.getKey(m_41720_()); }
}
