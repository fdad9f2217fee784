package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Stand-in for a placed block's state; each block has just one.
 */
public class BlockState {
    private final Block block;

    public BlockState(Block block) {
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.AIR;
    }

    public boolean isSolid() {
        return block.isSolid();
    }

    public boolean is(Block other) {
        return block == other;
    }

    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
        // Full cube or nothing, going by the solid flag; the game's uses each block's own shape.
        return block.isSolid() ? VoxelShape.BLOCK : VoxelShape.EMPTY;
    }
}
