package net.minecraft.world.entity;

/**
 * Stand-in: why an entity is created.
 */
public enum EntitySpawnReason {
    COMMAND, TRIGGERED
}
