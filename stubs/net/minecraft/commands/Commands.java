// Stand-in for Minecraft's Commands: the node builders.
package net.minecraft.commands;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

public final class Commands {
    private Commands() {}

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82129_(String name, ArgumentType<?> type) {
        // Minecraft builds typed argument nodes with RequiredArgumentBuilder, not a literal
        // builder.
        return new LiteralArgumentBuilder<>(name, type);
    }
}
