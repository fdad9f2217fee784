package net.minecraft.world.item;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Stand-in: the game's items that the mod, the start and the tests use, registered under their ids.
 */
public class Items {
    public static final Item AIR = register("air", Item::new);
    public static final Item SADDLE = register("saddle", Item::new);
    public static final Item SWEET_BERRIES = register("sweet_berries", Item::new);
    public static final Item SHEARS = register("shears", Item::new);
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", Item::new);
    public static final Item FIRE_CHARGE = register("fire_charge", Item::new);
    public static final Item STONE = block("stone", Blocks.STONE);
    public static final Item ICE = block("ice", Blocks.ICE);
    public static final Item OAK_LOG = block("oak_log", Blocks.OAK_LOG);
    public static final Item MAGMA_BLOCK = block("magma_block", Blocks.MAGMA_BLOCK);
    public static final Item TNT = block("tnt", Blocks.TNT);
    public static final Item RED_MUSHROOM_BLOCK = block("red_mushroom_block", Blocks.RED_MUSHROOM_BLOCK);

    private static Item block(String name, Block block) {
        return register(name, properties -> new BlockItem(block, properties));
    }

    private static Item register(String name, Function<Item.Properties, Item> factory) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(new Item.Properties().setId(key)));
    }
}
