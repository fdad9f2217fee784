package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Stand-in: the kind of a hit and the entity behind it, if any.
 */
public record DamageSource(String type, Entity attacker) {
}
