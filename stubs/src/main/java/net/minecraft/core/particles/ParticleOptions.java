package net.minecraft.core.particles;

/**
 * Stand-in for a particle kind as handed to a level.
 */
public interface ParticleOptions {
}
