/*
 * Creates six plain items with default properties and registers each under the mod namespace as
 * the class initializes, in the order the fields are declared. register() only logs, and calling
 * it forces that initialization.
 */
package com.drabevo.registry;

import com.drabevo.Constants;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;

public class ModItems {
    private static Item registerItem(String name) {
        ResourceKey<Item> key = ResourceKey.create(
                Registries.ITEM,
                Identifier.fromNamespaceAndPath(Constants.MOD_ID, name)
        );
        // setId gives the item the same key it is registered under, and the registry call returns
        // that same instance, which the field stores.
        Item item = new Item(new Item.Properties().setId(key));
        return Registry.register(BuiltInRegistries.ITEM, key, item);
    }
    public static final Item IRONBERRY = registerItem("ironberry");
    public static final Item FEATHERBERRY = registerItem("featherberry");
    public static final Item NITROBERRY = registerItem("nitroberry");
    public static final Item BLAZEBERRY = registerItem("blazeberry");
    public static final Item BOUNCEBERRY = registerItem("bounceberry");
    public static final Item FROSTBERRY = registerItem("frostberry");

    public static void register() {
        Constants.LOG.info("Registered item types for {}", Constants.MOD_NAME);
    }
}
