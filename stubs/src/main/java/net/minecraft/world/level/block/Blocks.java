package net.minecraft.world.level.block;

/**
 * Stand-in: the game's blocks that the mod, the start and the tests use.
 */
public class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block FIRE = new Block(false);
    public static final Block FROSTED_ICE = new Block(true);
    public static final Block SNOW = new Block(false);
    public static final Block ICE = new Block(true);
    public static final Block OAK_LOG = new Block(true);
    public static final Block MAGMA_BLOCK = new Block(true);
    public static final Block TNT = new Block(true);
    public static final Block RED_MUSHROOM_BLOCK = new Block(true);
}
