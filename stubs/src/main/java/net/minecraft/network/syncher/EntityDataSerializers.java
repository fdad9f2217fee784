package net.minecraft.network.syncher;

import net.minecraft.world.item.ItemStack;

/**
 * Stand-in: the kinds of synched values the mod uses.
 */
public class EntityDataSerializers {
    /**
     * Empty markers here; nothing is ever encoded.
     */
    public static final EntityDataSerializer<Boolean> BOOLEAN = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<ItemStack> ITEM_STACK = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() { };
    public static final EntityDataSerializer<Float> FLOAT = new EntityDataSerializer<>() { };
}
