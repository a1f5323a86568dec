// Stand-in for Forge's NetworkHooks.
package net.minecraftforge.network;

import java.util.function.Consumer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;

public final class NetworkHooks {
    private static int window;

    private NetworkHooks() {}

    /**
     * Unlike Forge, which sends the client a packet, this stub builds and draws the screen at
     * once.
     */
    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        player.m_6915_();
        player.f_36096_ = provider.constructor().createMenu(++window, player.getInventory(), player);
        FriendlyByteBuf buf = new FriendlyByteBuf();
        extraData.accept(buf);
        player.screen = MenuScreens.create(player.f_36096_.getType().create(window, player.getInventory(), buf),
                player.getInventory(), provider.getDisplayName());
        player.screen.init();
        player.screen.m_88315_(new GuiGraphics(), 0, 0, 0);
    }
}
