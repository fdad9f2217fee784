package net.minecraft.world.entity;

/**
 * Stand-in: what moves an entity.
 */
public enum MoverType {
    SELF, PLAYER
}
