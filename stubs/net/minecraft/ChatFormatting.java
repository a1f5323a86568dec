// Stand-in for Minecraft's ChatFormatting (the colours the mod uses).
package net.minecraft;

public enum ChatFormatting { GRAY, YELLOW, DARK_GRAY, GREEN, RED, AQUA }
