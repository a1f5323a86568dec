// Stand-in for Minecraft's MenuType.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public record MenuType<T extends AbstractContainerMenu>(Factory<T> factory) {
    public interface Factory<T> {
        T create(int window, Inventory inventory, FriendlyByteBuf buf);
    }

    public T create(int window, Inventory inventory, FriendlyByteBuf buf) { return factory.create(window, inventory, buf); }
}
