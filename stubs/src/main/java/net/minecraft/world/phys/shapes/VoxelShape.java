package net.minecraft.world.phys.shapes;

/**
 * Stand-in for a block's shape: a full cube or nothing.
 */
public class VoxelShape {
    public static final VoxelShape EMPTY = new VoxelShape();
    public static final VoxelShape BLOCK = new VoxelShape();

    public boolean isEmpty() {
        // Only EMPTY counts as empty here, unlike the game, which checks the shape's filled
        // voxels.
        return this == EMPTY;
    }
}
