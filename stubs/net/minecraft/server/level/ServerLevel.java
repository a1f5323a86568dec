// Stand-in for Minecraft's ServerLevel: a dimension's name.
package net.minecraft.server.level;

public record ServerLevel(String dimension) {
}
