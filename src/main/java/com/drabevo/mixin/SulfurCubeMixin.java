/*
 * Makes the sulfur cube mob take no damage, raises where its rider sits, and handles right-clicks
 * on it. Sneaking clicks and the three listed tools go to the normal handler. Berries are fed to
 * the cube, and any other click mounts the player. Feeding changes state only on the server but
 * returns success on both sides. Berry effects are stored through the BerryPowers interface the
 * cube is cast to. Every injection except mobInteract is marked optional, so a target method that
 * is absent is skipped without failing the load.
 */
package com.drabevo.mixin;

import com.drabevo.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(SulfurCube.class)
public abstract class SulfurCubeMixin {

    /**
     * Cancels at method entry with false, so the server damage path reports no hit and none of the
     * original body runs.
     */
    @Inject(method = "hurtServer", at = @At("HEAD"), cancellable = true, require = 0)
    private void drabeVo$onHurtServer(ServerLevel level, DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false); // Safe No-Damage override
    }

    @Inject(method = "hurt", at = @At("HEAD"), cancellable = true, require = 0)
    private void drabeVo$onHurt(DamageSource damageSource, float amount, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(false); // Safe No-Damage override
    }

    /**
     * Answers true before the original check runs, for every damage source, so the cube counts as
     * immune to everything. The next injection covers the overload that takes only a DamageSource.
     */
    @Inject(method = "isInvulnerableTo", at = @At("HEAD"), cancellable = true, require = 0)
    private void drabeVo$onIsInvulnerableTo(ServerLevel level, DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true); // Safe Invulnerability override
    }

    @Inject(method = "isInvulnerableTo(Lnet/minecraft/world/damagesource/DamageSource;)Z", at = @At("HEAD"), cancellable = true, require = 0)
    private void drabeVo$onIsInvulnerableToLegacy(DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        cir.setReturnValue(true); // Fallback signature
    }

    /**
     * Runs after the original has computed the seat, so it shifts that result instead of replacing
     * it. A null result is passed through unchanged.
     */
    @Inject(method = "getPassengerAttachmentPoint", at = @At("RETURN"), cancellable = true, require = 0)
    private void drabeVo$onGetPassengerAttachmentPoint(Entity passenger, EntityDimensions dimensions, float scale, CallbackInfoReturnable<Vec3> cir) {
        Vec3 pos = cir.getReturnValue();
        if (pos != null) {
            // The lift scales with the entity: at scale 1 the seat rises 0.45 blocks, and at scale
            // 2 it rises 0.9.
            cir.setReturnValue(pos.add(0.0, 0.45 * scale, 0.0));
        }
    }

    @Inject(method = "mobInteract", at = @At("HEAD"), cancellable = true)
    private void drabeVo$onMobInteract(Player player, InteractionHand hand, CallbackInfoReturnable<InteractionResult> cir) {
        SulfurCube sulfurCube = (SulfurCube) (Object) this;
        ItemStack heldItem = player.getItemInHand(hand);

        // No result is set for sneaking players, so the original mobInteract runs as if this
        // injection were absent.
        if (player.isSecondaryUseActive()) {
            return;
        }

        // The cube instance must implement BerryPowers, or this cast throws for every non-sneaking
        // click.
        com.drabevo.entity.BerryPowers berryPowers = (com.drabevo.entity.BerryPowers) sulfurCube;

        // Each berry branch has the same shape. The state change, sound and item use happen only
        // on the server, while SUCCESS is returned on both sides so that both agree the click was
        // used.
        if (heldItem.is(Items.SWEET_BERRIES)) {
            if (!player.level().isClientSide()) {
                // Restores 4 health, then spawns 7 heart particles 0.8 blocks above the cube's
                // feet with a 0.3 spread on each axis.
                sulfurCube.heal(4.0F);
                ((ServerLevel) player.level()).sendParticles(ParticleTypes.HEART, sulfurCube.getX(), sulfurCube.getY() + 0.8, sulfurCube.getZ(), 7, 0.3, 0.3, 0.3, 0.05);
                player.level().playSound(null, sulfurCube.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                // Players with instabuild keep the berry; everyone else loses one from the held
                // stack.
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(1);
                }
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        } else if (heldItem.is(ModItems.IRONBERRY)) {
            if (!player.level().isClientSide()) {
                // 300 is the value handed to the iron-berry setter. The feather and bounce
                // branches pass the same 300, frost passes 200, blaze passes 3, and nitro passes
                // only a flag.
                berryPowers.drabeVo$setIronBerry(300);
                player.level().playSound(null, sulfurCube.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(1);
                }
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        } else if (heldItem.is(ModItems.FEATHERBERRY)) {
            if (!player.level().isClientSide()) {
                berryPowers.drabeVo$setFeatherBerry(300);
                player.level().playSound(null, sulfurCube.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(1);
                }
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        } else if (heldItem.is(ModItems.NITROBERRY)) {
            if (!player.level().isClientSide()) {
                berryPowers.drabeVo$setNitroBerry(true);
                player.level().playSound(null, sulfurCube.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(1);
                }
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        } else if (heldItem.is(ModItems.BLAZEBERRY)) {
            if (!player.level().isClientSide()) {
                berryPowers.drabeVo$setBlazeBerry(3);
                player.level().playSound(null, sulfurCube.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(1);
                }
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        } else if (heldItem.is(ModItems.BOUNCEBERRY)) {
            if (!player.level().isClientSide()) {
                berryPowers.drabeVo$setBounceBerry(300);
                player.level().playSound(null, sulfurCube.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(1);
                }
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        } else if (heldItem.is(ModItems.FROSTBERRY)) {
            if (!player.level().isClientSide()) {
                berryPowers.drabeVo$setFrostBerry(200);
                player.level().playSound(null, sulfurCube.blockPosition(), SoundEvents.GENERIC_EAT.value(), SoundSource.NEUTRAL, 1.0F, 1.0F);
                if (!player.getAbilities().instabuild) {
                    heldItem.shrink(1);
                }
            }
            cir.setReturnValue(InteractionResult.SUCCESS);
            return;
        } else if (heldItem.is(Items.SHEARS) || heldItem.is(Items.FLINT_AND_STEEL) || heldItem.is(Items.FIRE_CHARGE)) {
            // These tools return without a result, which leaves the click to the original handler
            // so the mount fallback below never takes it.
            return;
        } else {
            // Mounts only a cube with no passenger. If it is already ridden, no result is set and
            // the original handler decides.
            if (!sulfurCube.isVehicle()) {
                player.startRiding(sulfurCube);
                cir.setReturnValue(InteractionResult.SUCCESS);
            }
        }
    }
}
