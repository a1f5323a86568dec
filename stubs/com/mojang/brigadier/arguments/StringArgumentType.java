// Stand-in for Brigadier's StringArgumentType (word() only).
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;

public final class StringArgumentType {
    private StringArgumentType() {}

    /**
     * Any characters pass, unlike Brigadier's word().
     */
    public static ArgumentType<String> word() { return word -> word; }

    public static String getString(CommandContext<?> ctx, String name) { return ctx.getArgument(name, String.class); }
}
