package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

/**
 * Stand-in for an item that places a block.
 */
public class BlockItem extends Item {
    public BlockItem(Block block, Properties properties) {
        // Ignores the block; the game keeps it.
        super(properties.useBlockDescriptionPrefix());
    }
}
