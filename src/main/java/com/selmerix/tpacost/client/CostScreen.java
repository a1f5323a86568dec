/*
 * Client screen for editing a numeric amount. A text box that takes up to four digits is prefilled
 * from the menu's initial amount, and the save button parses it and sends a SaveCostPacket to the
 * server through Networking.CHANNEL. Key and character input go to the box before the inherited
 * handlers. The background draws one texture at the screen's position.
 */
package com.selmerix.tpacost.client;

import com.selmerix.tpacost.gui.CostMenu;
import com.selmerix.tpacost.network.Networking;
import com.selmerix.tpacost.network.SaveCostPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/** Interface simples: digitar a quantidade e salvar. */
public class CostScreen extends AbstractContainerScreen<CostMenu> {

    private static final ResourceLocation TEXTURE =
            new ResourceLocation("tpacost", "textures/gui/cost_menu.png");

    private EditBox amountBox;

    public CostScreen(CostMenu menu, Inventory playerInv, Component title) {
        super(menu, playerInv, title);
        this.f_97726_ = 176;
        this.f_97727_ = 166;
        // Derived from the height set just above: 166 - 94 = 72.
        this.f_97731_ = f_97727_ - 94;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // The box and the button are both placed from the same two offset fields, so they keep
        // their layout relative to the texture drawn at those offsets.
        amountBox = new EditBox(this.f_96547_, f_97735_ + 60, f_97736_ + 28, 56, 18,
                Component.m_237115_("tpacost.gui.amount"));
        amountBox.m_94199_(4);
        // The predicate accepts only empty text or one to four digits, so parsing in save can
        // never overflow an int; the largest possible value is 9999.
        amountBox.m_94153_(text -> text.isEmpty() || text.matches("\\d{1,4}"));
        amountBox.m_94144_(String.valueOf(f_97732_.getInitialAmount()));
        m_142416_(amountBox);

        m_142416_(Button.m_253074_(Component.m_237115_("tpacost.gui.save"), b -> save())
                .m_252987_(f_97735_ + 27, f_97736_ + 48, 122, 20)
                .m_253136_());
    }

    private void save() {
        int amount;
        try {
            // Empty text passes the filter but makes parseInt throw, so an empty box sends 0
            // rather than keeping the old value.
            amount = Integer.parseInt(amountBox.m_94155_());
        } catch (NumberFormatException e) {
            amount = 0;
        }
        // Only the amount travels in the packet; nothing here picks an item or checks the range.
        Networking.CHANNEL.sendToServer(new SaveCostPacket(amount));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, partialTick);
        m_280072_(graphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.m_280218_(TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }

    @Override
    protected void m_280003_(GuiGraphics graphics, int mouseX, int mouseY) {
        super.m_280003_(graphics, mouseX, mouseY);
        // These coordinates have no position offset added, unlike the box and button positions.
        graphics.m_280614_(this.f_96547_, Component.m_237115_("tpacost.gui.hint"), 8, 17, 0x404040, false);
        graphics.m_280056_(this.f_96547_, "x", 50, 33, 0x404040, false);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // 256 = Escape, which still closes the screen
        if (amountBox != null && amountBox.m_93696_() && keyCode != 256) {
            // True is returned whatever the box reports, so while the box passes this check no key
            // except Escape reaches the inherited handler.
            amountBox.m_7933_(keyCode, scanCode, modifiers);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean m_5534_(char codePoint, int modifiers) {
        if (amountBox != null && amountBox.m_93696_()) {
            // Unlike key presses, the box's own result is returned here, and the inherited handler
            // is skipped either way.
            return amountBox.m_5534_(codePoint, modifiers);
        }
        return super.m_5534_(codePoint, modifiers);
    }
}
