package net.minecraft.world.entity;

/**
 * Stand-in: the spawn category of an entity type.
 */
public enum MobCategory {
    MONSTER, MISC
}
