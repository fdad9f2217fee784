package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;

/**
 * Stand-in: the game's built-in registries; Bootstrap fills them with the game's own entries.
 */
public class BuiltInRegistries {
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry.Simple<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry.Simple<>();
    public static final Registry<Item> ITEM = new Registry.Simple<>();
}
