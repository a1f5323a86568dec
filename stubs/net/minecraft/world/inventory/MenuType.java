// Stand-in for Minecraft's MenuType: builds the client-side menu from the buffer the server sent.
package net.minecraft.world.inventory;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;

public class MenuType<T extends AbstractContainerMenu> {
    public interface Factory<T> {
        T create(int window, Inventory inventory, FriendlyByteBuf buf);
    }

    private final Factory<T> factory;

    public MenuType(Factory<T> factory) {
        this.factory = factory;
    }

    public T create(int window, Inventory inventory, FriendlyByteBuf buf) {
        return factory.create(window, inventory, buf);
    }
}
