/*
 * Mod entry point: the constructor attaches the menu register and two setup listeners to the mod
 * event bus, registers the common config file, and subscribes the command and request handlers to
 * the Forge game bus. Networking is registered in common setup, and the cost screen factory is
 * bound to its menu type in client setup.
 */
package com.selmerix.tpacost;

import com.selmerix.tpacost.client.CostScreen;
import com.selmerix.tpacost.command.TpaCommands;
import com.selmerix.tpacost.gui.ModMenus;
import com.selmerix.tpacost.network.Networking;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(TpaCostMod.MODID)
public class TpaCostMod {

    public static final String MODID = "tpacost";

    public TpaCostMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The deferred register must be attached during construction so the menu type exists by
        // the time clientSetup calls COST_MENU.get().
        ModMenus.MENUS.register(modBus);
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::clientSetup);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC, MODID + ".toml");

        // Registering a Class, not an instance, means only its static @SubscribeEvent methods
        // receive events, such as TpaManager.onServerTick and onLogout.
        MinecraftForge.EVENT_BUS.register(TpaCommands.class);
        MinecraftForge.EVENT_BUS.register(TpaManager.class);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        Networking.register();
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // Links the registered menu type to CostScreen so the client can open it; this event fires
        // only on the client side.
        MenuScreens.register(ModMenus.COST_MENU.get(), CostScreen::new);
    }
}
