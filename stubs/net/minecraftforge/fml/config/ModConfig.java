// Stand-in for Forge's ModConfig: a spec and the file under config/ that keeps it.
package net.minecraftforge.fml.config;

import net.minecraftforge.common.ForgeConfigSpec;

public record ModConfig(Type type, ForgeConfigSpec spec, String fileName) {
    public enum Type { COMMON }
}
