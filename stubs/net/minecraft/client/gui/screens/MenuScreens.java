// Stand-in for Minecraft's MenuScreens.
package net.minecraft.client.gui.screens;

import java.util.*;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public final class MenuScreens {
    public interface ScreenConstructor<M, U> {
        U create(M menu, Inventory inventory, Component title);
    }

    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    private MenuScreens() {}

    public static <M extends AbstractContainerMenu> void register(MenuType<M> type, ScreenConstructor<M, ?> constructor) {
        // Replaces silently; Minecraft throws IllegalStateException on a duplicate registration.
        SCREENS.put(type, constructor);
    }

    @SuppressWarnings("unchecked")
    public static AbstractContainerScreen<?> create(AbstractContainerMenu menu, Inventory inventory, Component title) {
        return ((ScreenConstructor<AbstractContainerMenu, AbstractContainerScreen<?>>) SCREENS.get(menu.getType()))
                .create(menu, inventory, title);
    }
}
