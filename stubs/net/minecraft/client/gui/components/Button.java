// Stand-in for Minecraft's Button.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public record Button(Component getMessage, OnPress onPress) {
    public interface OnPress {
        void onPress(Button button);
    }

    public static Builder m_253074_(Component message, OnPress onPress) { return new Builder(new Button(message, onPress)); }

    public record Builder(Button m_253136_) {
        /**
         * Ignores the bounds, which Minecraft uses to place and size the button.
         */
        public Builder m_252987_(int x, int y, int width, int height) { return this; }
    }
}
