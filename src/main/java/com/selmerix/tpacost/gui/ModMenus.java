/*
 * Registers one menu type, "cost_menu", in the "tpacost" namespace through a deferred register, so
 * it is created when the menu registry is built.
 */
package com.selmerix.tpacost.gui;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public final class ModMenus {
    private ModMenus() {}

    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(ForgeRegistries.MENU_TYPES, "tpacost");

    /**
     * The client-side factory rebuilds CostMenu from the window id, player inventory and extra
     * data buffer sent by the server.
     */
    public static final RegistryObject<MenuType<CostMenu>> COST_MENU = MENUS.register("cost_menu",
            () -> IForgeMenuType.create((window, inv, buf) -> new CostMenu(window, inv, buf)));
}
