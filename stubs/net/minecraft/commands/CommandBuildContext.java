// Stand-in for Minecraft's CommandBuildContext (item arguments read ForgeRegistries.ITEMS directly).
package net.minecraft.commands;

public class CommandBuildContext {
}
