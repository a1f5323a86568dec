// Stand-in for Minecraft's ItemArgument: an item id from the registry.
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemArgument {
    private ItemArgument() {}

    public static ArgumentType<ItemInput> m_235279_(CommandBuildContext context) {
        // The build context is ignored. Item data in braces, which Minecraft accepts, fails as an
        // unknown item.
        return word -> {
            ResourceLocation id = ResourceLocation.tryParse(word);
            Item item = id == null ? null : ForgeRegistries.ITEMS.getValue(id);
            if (item == null) throw new CommandSyntaxException("Unknown item '" + word + "'");
            return new ItemInput(item);
        };
    }

    public static ItemInput m_120963_(CommandContext<?> ctx, String name) {
        return ctx.getArgument(name, ItemInput.class);
    }
}
