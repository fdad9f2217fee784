/*
 * Mixin into Entity that lets a sulfur cube report its first living passenger as its controller;
 * every other entity keeps the original getControllingPassenger behaviour.
 */
package com.drabevo.mixin;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Entity.class)
public abstract class SulfurCubeEntityMixin {

    // A sulfur cube is controlled by its first passenger if that passenger is a living entity.
    @Inject(method = "getControllingPassenger", at = @At("HEAD"), cancellable = true)
    private void drabeVo$onGetControllingPassenger(CallbackInfoReturnable<LivingEntity> cir) {
        // The injection sits on Entity, so this check limits it to SulfurCube instances.
        if ((Object) this instanceof SulfurCube sulfurCube) {
            // With no passenger or a non-living one, no value is set and the original method runs.
            if (sulfurCube.getFirstPassenger() instanceof LivingEntity livingEntity) {
                // Setting a return value on a cancellable callback skips the original method.
                cir.setReturnValue(livingEntity);
            }
        }
    }
}
