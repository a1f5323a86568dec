// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import java.util.*;
import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<M extends AbstractContainerMenu> {
    protected int f_97726_ = 176, f_97727_ = 166, f_97731_, f_97735_, f_97736_;
    protected final M f_97732_;
    protected final Font f_96547_ = new Font();
    private final Component title;
    public final List<Object> renderables = new ArrayList<>();

    protected AbstractContainerScreen(M menu, Inventory inventory, Component title) {
        this.f_97732_ = menu;
        this.title = title;
    }

    public void init() {
        m_7856_();
    }

    /** Places the screen in a 427 x 240 window. */
    protected void m_7856_() {
        f_97735_ = (427 - f_97726_) / 2;
        f_97736_ = (240 - f_97727_) / 2;
    }

    protected <T> T m_142416_(T widget) {
        renderables.add(widget);
        return widget;
    }

    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Draws only the background and labels; Minecraft's screen also draws its widgets, slots
        // and carried item.
        m_7286_(graphics, partialTick, mouseX, mouseY);
        m_280003_(graphics, mouseX, mouseY);
    }

    public void m_280273_(GuiGraphics graphics) {}

    protected void m_280072_(GuiGraphics graphics, int x, int y) {}

    protected abstract void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        // Only the title is drawn; Minecraft also draws the player inventory label.
        graphics.m_280614_(f_96547_, title, 8, 6, 0x404040, false);
    }

    public boolean m_7933_(int keyCode, int scanCode, int modifiers) { return false; }

    public boolean m_5534_(char codePoint, int modifiers) { return false; }
}
