package net.minecraft.world.entity;

/**
 * Stand-in: an entity type's size.
 */
public record EntityDimensions(float width, float height) {
}
