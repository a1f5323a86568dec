// Stand-in for Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class IntegerArgumentType {
    private IntegerArgumentType() {}

    public static ArgumentType<Integer> integer(int min, int max) {
        return word -> {
            // Nine digits at most here; Brigadier also parses ten-digit ints within range.
            if (!word.matches("-?\\d{1,9}")) throw new CommandSyntaxException("Invalid integer '" + word + "'");
            int value = Integer.parseInt(word);
            if (value < min || value > max) throw new CommandSyntaxException("Integer must be " + min + " to " + max + ", found " + value);
            return value;
        };
    }

    public static int getInteger(CommandContext<?> ctx, String name) { return ctx.getArgument(name, Integer.class); }
}
