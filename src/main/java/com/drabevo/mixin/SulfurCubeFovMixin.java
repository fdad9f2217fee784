/*
 * Multiplies the client player's field-of-view modifier, at each return of the game's method, by a
 * factor that SulfurCubeFovModifier computes from the player and the game's own result.
 */
package com.drabevo.mixin;

import com.drabevo.client.camera.SulfurCubeFovModifier;

import net.minecraft.client.player.AbstractClientPlayer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(AbstractClientPlayer.class)
public abstract class SulfurCubeFovMixin {

    // Scales the game's field of view by the riding multiplier, once per frame.
    @Inject(method = "getFieldOfViewModifier", at = @At("RETURN"), cancellable = true)
    private void drabeVo$onGetFieldOfViewModifier(boolean firstPerson, float fovEffectScale, CallbackInfoReturnable<Float> cir) {
        AbstractClientPlayer self = (AbstractClientPlayer) (Object) this;
        // setReturnValue needs cancellable set to true; the game's result is read twice, once as
        // the base being scaled and once as input to the factor.
        cir.setReturnValue(cir.getReturnValue() * SulfurCubeFovModifier.computeFovMultiplier(self, cir.getReturnValue()));
    }
}
