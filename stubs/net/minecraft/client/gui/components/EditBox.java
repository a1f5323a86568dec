// Stand-in for Minecraft's EditBox.
package net.minecraft.client.gui.components;

import java.util.function.Predicate;
import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class EditBox {
    private String value = "";
    private int maxLength = 32;
    private Predicate<String> filter = s -> true;
    private boolean focused;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {}

    public void m_94199_(int length) { maxLength = length; }

    public void m_94153_(Predicate<String> filter) { this.filter = filter; }

    public void m_94144_(String text) {
        if (filter.test(text)) value = text;
    }

    public String m_94155_() { return value; }

    public boolean m_93696_() { return focused; }

    public void setFocused(boolean focused) { this.focused = focused; }

    /** keyPressed: 259 is Backspace. */
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Focus goes unchecked and only Backspace on the last character works; Minecraft's box
        // needs focus and handles more keys.
        if (keyCode != 259 || value.isEmpty()) return false;
        m_94144_(value.substring(0, value.length() - 1));
        return true;
    }

    public boolean m_5534_(char c, int modifiers) {
        if (value.length() < maxLength) m_94144_(value + c);
        return true;
    }
}
