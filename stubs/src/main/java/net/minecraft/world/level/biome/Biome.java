package net.minecraft.world.level.biome;

/**
 * Stand-in: a biome; the stand-in knows biomes by their keys only.
 */
public class Biome {
}
