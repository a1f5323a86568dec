// Stand-in for Forge's MinecraftForge.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public final class MinecraftForge {
    /**
     * Not final here, unlike Forge's EVENT_BUS, so it can be reassigned.
     */
    public static IEventBus EVENT_BUS = new IEventBus();

    private MinecraftForge() {}
}
