package net.minecraft.world.level.block;

/**
 * Stand-in: the game's blocks that the mod, the start and the tests use.
 */
public class Blocks {
    public static final Block AIR = new Block("air", false);
    public static final Block STONE = new Block("stone", true);
    public static final Block FIRE = new Block("fire", false);
    public static final Block FROSTED_ICE = new Block("frosted_ice", true);
    public static final Block SNOW = new Block("snow", false);
    public static final Block ICE = new Block("ice", true);
    public static final Block OAK_LOG = new Block("oak_log", true);
    public static final Block MAGMA_BLOCK = new Block("magma_block", true);
    public static final Block TNT = new Block("tnt", true);
    public static final Block RED_MUSHROOM_BLOCK = new Block("red_mushroom_block", true);
}
