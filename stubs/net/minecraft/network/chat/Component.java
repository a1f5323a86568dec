// Stand-in for Minecraft's Component.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    String getString();

    MutableComponent copy();

    Style getStyle();

    List<Component> getSiblings();

    default MutableComponent m_6881_() { return copy(); }

    static MutableComponent translatable(String key) { return new MutableComponent(key, null, new Object[0]); }

    static MutableComponent m_237115_(String key) { return translatable(key); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(key, null, args); }

    static MutableComponent m_237110_(String key, Object... args) { return translatable(key, args); }

    static MutableComponent literal(String text) { return new MutableComponent(null, text, new Object[0]); }

    static MutableComponent empty() { return literal(""); }
}
