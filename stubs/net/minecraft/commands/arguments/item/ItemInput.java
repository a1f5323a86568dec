// Stand-in for Minecraft's ItemInput (m_120979_ is getItem).
package net.minecraft.commands.arguments.item;

import net.minecraft.world.item.Item;

public record ItemInput(Item m_120979_) {
}
