/*
 * Defines the mod's config spec in a static initializer, with cost keys under the "custo" table
 * and request keys under "pedidos". The accessor methods read the live values through get() on
 * each call and derive the cost item from its id string.
 */
package com.selmerix.tpacost;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.registries.ForgeRegistries;

/** All tweakable knobs, saved in config/tpacost.toml. */
public final class Config {

    /**
     * Built once in the static block below; TpaCostMod registers it as the COMMON config named
     * tpacost.toml.
     */
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue COST_ENABLED;
    public static final ForgeConfigSpec.ConfigValue<String> COST_ITEM;
    public static final ForgeConfigSpec.IntValue COST_AMOUNT;

    public static final ForgeConfigSpec.IntValue REQUEST_TIMEOUT;
    public static final ForgeConfigSpec.BooleanValue ENABLE_TPAHERE;
    public static final ForgeConfigSpec.BooleanValue OPS_BYPASS_COST;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Each push starts a TOML table and the matching pop closes it, so keys defined in between
        // are nested under that table name.
        b.comment("Custo do teleporte").push("custo");
        COST_ENABLED = b.comment("Se false, os teleportes sao gratuitos.")
                .define("ativado", true);
        COST_ITEM = b.comment("Item usado como pagamento (id do registo, ex: minecraft:diamond).")
                .define("item", "minecraft:diamond");
        COST_AMOUNT = b.comment("Quantidade do item cobrada por teleporte.")
                .defineInRange("quantidade", 1, 1, 9999);
        OPS_BYPASS_COST = b.comment("Se true, jogadores com permissao de operador nao pagam.")
                .define("ops_nao_pagam", false);
        b.pop();

        b.comment("Pedidos de teleporte").push("pedidos");
        REQUEST_TIMEOUT = b.comment("Segundos que um pedido fica pendente antes de expirar.")
                .defineInRange("segundos_ate_expirar", 60, 5, 10 * 60);
        ENABLE_TPAHERE = b.comment("Ativa o comando /tpahere.")
                .define("ativar_tpahere", true);
        b.pop();

        SPEC = b.build();
    }

    private Config() {
    }

    /** Currently configured cost item, or null for "nothing" / invalid id. */
    public static Item costItem() {
        // tryParse yields null rather than throwing on a malformed id, so a bad config string
        // turns into "no cost item" instead of an exception.
        ResourceLocation id = ResourceLocation.tryParse(COST_ITEM.get());
        if (id == null) return null;
        Item item = ForgeRegistries.ITEMS.getValue(id);
        // A registry miss and air are both treated as no item, which makes hasCost false.
        return item == null || item == Items.AIR ? null : item;
    }

    public static boolean hasCost() {
        // All three must hold; because of short-circuiting, the registry lookup only runs when the
        // cost is enabled.
        return COST_ENABLED.get() && COST_AMOUNT.get() > 0 && costItem() != null;
    }

    /** A single stack of the cost item, or empty if none is configured. */
    public static ItemStack costStack() {
        Item item = costItem();
        // The stack count is always 1, not COST_AMOUNT.
        return item == null ? ItemStack.EMPTY : new ItemStack(item, 1);
    }
}
