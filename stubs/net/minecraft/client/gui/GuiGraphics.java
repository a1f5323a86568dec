// Stand-in for Minecraft's GuiGraphics: draws nothing; blit checks the texture exists.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    /**
     * Throws on a missing texture, where Minecraft draws its missing-texture placeholder instead.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        if (GuiGraphics.class.getResource("/assets/" + texture.namespace() + "/" + texture.path()) == null) {
            throw new IllegalStateException("Missing texture " + texture);
        }
    }

    public void m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {}

    public void m_280056_(Font font, String text, int x, int y, int color, boolean shadow) {}
}
