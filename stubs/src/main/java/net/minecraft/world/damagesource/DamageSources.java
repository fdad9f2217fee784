package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;

/**
 * Stand-in: makes the damage sources the game and the mod use.
 */
public class DamageSources {
    public DamageSource inFire() {
        return new DamageSource("inFire", null);
    }

    public DamageSource fall() {
        return new DamageSource("fall", null);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource("mob", attacker);
    }
}
