/*
 * Replaces the movement of a ridden sulfur cube with its own driving model and layers timed berry
 * power-ups on top, through injections into LivingEntity that act only when a SulfurCube is
 * involved. getRiddenInput turns the controlling player's keys into a (sideways, 0, forward)
 * vector. travel then runs, in order, orientation locking, input reconciliation, drive-charge
 * abilities, berry effects, the drift handler update, jumping, acceleration with a speed cap,
 * gravity and the final move, and then cancels vanilla travel. Per-entity counters are armed by
 * the BerryPowers setters and counted down by travel, while the tick hook hands the drift
 * handler's state to client particles.
 */
package com.drabevo.mixin;

import com.drabevo.physics.BlockFrictionModifier;
import com.drabevo.physics.DriftMechanicHandler;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Fields declared here are added to every LivingEntity, not just cubes, so each entity instance
 * carries its own counters; every injected method checks for a SulfurCube, as the entity itself or
 * as its vehicle, before acting.
 */
@Mixin(LivingEntity.class)
public abstract class SulfurCubeLivingEntityMixin implements com.drabevo.entity.BerryPowers {

    /**
     * One drift handler per entity: travel updates it each ridden tick, and its active boost ticks
     * scale jump power, acceleration and the speed cap, while tick passes its state to the client
     * particle handler.
     */
    @Unique private final DriftMechanicHandler drabeVo$driftHandler = new DriftMechanicHandler();

    /**
     * Drive charge runs from 0 to 100 and gains 0.08 per ridden travel tick with any movement
     * input, so an empty bar fills after 1250 such ticks; a sprint or sneak at 100 spends all of
     * it.
     */
    @Unique private float drabeVo$driveCharge = 0.0F;
    /**
     * Remaining ticks of the magma fire trail; set to 100 when a magma charge is spent and counted
     * down only while the cube is ridden.
     */
    @Unique private int drabeVo$fireTrailTicks = 0;

    // ---- Berry runtime state fields ----
    @Unique private int drabeVo$ironBerryTicks = 0;
    /**
     * These tick counters drop by one per ridden travel tick and do nothing at zero; they do not
     * count down while the cube has no living rider.
     */
    @Unique private int drabeVo$featherBerryTicks = 0;
    /**
     * One-shot flag: travel clears it on the first ridden tick that sees it, on either side, and
     * only the server performs the launch.
     */
    @Unique private boolean drabeVo$nitroBerryActive = false;
    /**
     * Unlike the tick counters, fireball charges drop only when a shot is triggered on the server.
     */
    @Unique private int drabeVo$blazeBerryCharges = 0;
    /**
     * Also read by the jump step, which sees the value after this tick's decrement.
     */
    @Unique private int drabeVo$bounceBerryTicks = 0;
    @Unique private int drabeVo$frostBerryTicks = 0;

    // ---- Berry public accessors ----
    public void drabeVo$setIronBerry(int ticks)   { this.drabeVo$ironBerryTicks = ticks; }
    /**
     * Each setter overwrites the current value instead of adding to it, so arming a berry again
     * restarts its timer at the given value; zero or less, or false, leaves the effect off.
     */
    public void drabeVo$setFeatherBerry(int ticks) { this.drabeVo$featherBerryTicks = ticks; }
    public void drabeVo$setNitroBerry(boolean active) { this.drabeVo$nitroBerryActive = active; }
    public void drabeVo$setBlazeBerry(int charges)  { this.drabeVo$blazeBerryCharges = charges; }
    public void drabeVo$setBounceBerry(int ticks)   { this.drabeVo$bounceBerryTicks = ticks; }
    public void drabeVo$setFrostBerry(int ticks)    { this.drabeVo$frostBerryTicks = ticks; }

    /**
     * Returns the same handler instance that travel and tick use, so callers see the live drift
     * state.
     */
    public com.drabevo.physics.DriftMechanicHandler drabeVo$getDriftHandler() {
        return this.drabeVo$driftHandler;
    }

    /**
     * Runs before vanilla fall damage; setting a return value on this cancellable callback cancels
     * the method, so no damage is applied and false is reported.
     */
    @Inject(method = "causeFallDamage", at = @At("HEAD"), cancellable = true)
    private void drabeVo$onCauseFallDamage(double fallDistance, float damageModifier, net.minecraft.world.damagesource.DamageSource damageSource, CallbackInfoReturnable<Boolean> cir) {
        LivingEntity self = (LivingEntity) (Object) this;
        if (self instanceof SulfurCube) {
            cir.setReturnValue(false); // Cubes absorb their impact completely
        }
        // Checked separately so a rider of a cube is spared too; when both checks match, the same
        // false is set twice.
        if (self.getVehicle() instanceof SulfurCube) {
            cir.setReturnValue(false); // Riders are safe when riding a cube
        }
    }

    /**
     * Runs before vanilla getRiddenInput; for a cube the vector returned here replaces the vanilla
     * one.
     */
    @Inject(method = "getRiddenInput", at = @At("HEAD"), cancellable = true)
    private void drabeVo$onGetRiddenInput(Player controller, Vec3 selfInput, CallbackInfoReturnable<Vec3> cir) {
        // Any other entity falls through and keeps vanilla ridden input.
        if ((Object) this instanceof SulfurCube) {
            float forward = controller.zza;
            float sideways = controller.xxa;

            // On the server, the last input packet from the client replaces zza and xxa whenever
            // one is present.
            if (controller instanceof ServerPlayer serverPlayer) {
                net.minecraft.world.entity.player.Input input = serverPlayer.getLastClientInput();
                if (input != null) {
                    // Opposite keys cancel: forward and backward together give 1 - 1 = 0, while
                    // left alone gives sideways +1.
                    forward = (input.forward() ? 1.0F : 0.0F) - (input.backward() ? 1.0F : 0.0F);
                    sideways = (input.left() ? 1.0F : 0.0F) - (input.right() ? 1.0F : 0.0F);
                }
            }

            // X holds strafe and Z holds forward, the same layout travel reads from travelVector.
            cir.setReturnValue(new Vec3(sideways, 0.0, forward));
        }
    }

    /**
     * Runs after each tick; only on the client and only while the cube carries a rider, it passes
     * this instance's drift state and boost ticks to the particle handler.
     */
    @Inject(method = "tick", at = @At("TAIL"))
    private void drabeVo$onTick(CallbackInfo ci) {
        if ((Object) this instanceof SulfurCube sc) {
            if (sc.level().isClientSide() && sc.isVehicle()) {
                com.drabevo.client.particle.DriftBoostParticleHandler.tickClientParticlesForEntity(
                    sc, this.drabeVo$driftHandler.getCurrentDriftState(), this.drabeVo$driftHandler.getActiveBoostTicks()
                );
            }
        }
    }

    /**
     * Runs before vanilla travel; for an alive cube with a living rider it performs all movement
     * itself and cancels, otherwise vanilla travel continues after the step height update.
     */
    @Inject(method = "travel", at = @At("HEAD"), cancellable = true)
    private void drabeVo$onTravel(Vec3 travelVector, CallbackInfo ci) {
        if ((Object) this instanceof SulfurCube) {
            LivingEntity self = (LivingEntity) (Object) this;

            // Step height is 1.25 blocks while ridden and 0.6 otherwise, and is written only when
            // it differs from the current base value, so an unchanged value is not set again every
            // tick.
            AttributeInstance stepAttr = self.getAttribute(Attributes.STEP_HEIGHT);
            if (stepAttr != null) {
                double targetStep = self.isVehicle() ? 1.25 : 0.6;
                if (stepAttr.getBaseValue() != targetStep) {
                    stepAttr.setBaseValue(targetStep);
                }
            }

            // A dead or riderless cube, or one whose first passenger is not a LivingEntity, skips
            // this block and falls through to vanilla travel.
            if (self.isAlive() && self.isVehicle()) {
                Entity passenger = self.getFirstPassenger();
                if (passenger instanceof LivingEntity livingPassenger) {
                    // 1. Lock cube orientation to player perspective
                    self.fallDistance = 0.0F;
                    // Fall distance is cleared for both on every ridden tick, in addition to the
                    // fall damage hook, so a landing never starts from an accumulated fall.
                    livingPassenger.fallDistance = 0.0F;
                    self.setYRot(livingPassenger.getYRot());
                    // Copying the new yaw into yRotO leaves no previous-tick yaw to interpolate
                    // from, so the turn is not blended between ticks.
                    self.yRotO = self.getYRot();
                    // For example, a rider pitch of 40 degrees gives the cube 20.
                    self.setXRot(livingPassenger.getXRot() * 0.5F); // Body leans less than player view
                    // Body and head yaw also follow the rider, so the model faces the direction
                    // the motion below is computed for.
                    self.yBodyRot = livingPassenger.getYRot();
                    self.yHeadRot = livingPassenger.getYRot();

                    // 2. Extract and override player input vectors using server-authoritative packet input
                    float forwardInput = (float) travelVector.z;
                    // travelVector's z and x are read as forward and strafe, the layout
                    // getRiddenInput builds, and serve as defaults before the passenger's own
                    // state is consulted.
                    float sidewaysInput = (float) travelVector.x;
                    // Jump starts from the passenger's own jumping state and sprint starts off;
                    // the checks below can only switch them on.
                    boolean jumpPressed = livingPassenger.isJumping();
                    boolean sprintPressed = false;

                    // A nonzero key intent overrides the incoming vector, but released keys leave
                    // the incoming values in place; jump, sprint and sneak can only add, so either
                    // sprint or sneak counts as the ability trigger.
                    if (livingPassenger instanceof ServerPlayer sp) {
                        net.minecraft.world.entity.player.Input input = sp.getLastClientInput();
                        if (input != null) {
                            float fIntent = (input.forward() ? 1.0f : 0.0f) - (input.backward() ? 1.0f : 0.0f);
                            float sIntent = (input.left() ? 1.0f : 0.0f) - (input.right() ? 1.0f : 0.0f);
                            if (fIntent != 0.0f) forwardInput = fIntent;
                            if (sIntent != 0.0f) sidewaysInput = sIntent;
                            if (input.jump()) jumpPressed = true;
                            if (input.sprint() || input.shift()) sprintPressed = true;
                        }
                    } else if (livingPassenger instanceof Player p) {
                        // For a Player that is not a ServerPlayer, only a zero axis is filled from
                        // zza or xxa; a nonzero incoming value is kept.
                        if (forwardInput == 0.0f) forwardInput = p.zza;
                        if (sidewaysInput == 0.0f) sidewaysInput = p.xxa;
                        // Sprinting or secondary use also counts as the ability trigger here.
                        if (p.isSprinting() || p.isSecondaryUseActive()) sprintPressed = true;
                    }

                    // The BODY slot item picks the physics profile that supplies acceleration,
                    // speed cap, friction, gravity and jump power below, and decides which
                    // drive-charge ability applies.
                    ItemStack bodyItem = self.getItemBySlot(EquipmentSlot.BODY);
                    BlockFrictionModifier physics = BlockFrictionModifier.fromItemStack(bodyItem);

                    // 3. Drive Charge Mechanics (Magma & TNT)
                    if (forwardInput != 0.0F || sidewaysInput != 0.0F) {
                        // Charge grows with input under any profile and is capped at 100.
                        drabeVo$driveCharge = Math.min(100.0F, drabeVo$driveCharge + 0.08F);
                    }
                    // The bar is shown only for the MAGMA and TNT profiles, only from the server
                    // and only to a Player rider, every ridden tick; the value is truncated, so
                    // 99.97 reads as 99.
                    if (livingPassenger instanceof Player rider && (physics == BlockFrictionModifier.MAGMA || physics == BlockFrictionModifier.TNT)) {
                        if (!self.level().isClientSide()) {
                            if (drabeVo$driveCharge >= 100.0F) {
                                rider.sendOverlayMessage(net.minecraft.network.chat.Component.translatable("hud.drabevo.drive_bar.ready"));
                            } else {
                                rider.sendOverlayMessage(net.minecraft.network.chat.Component.translatable("hud.drabevo.drive_bar.progress", (int) drabeVo$driveCharge));
                            }
                        }
                    }

                    // Spending depends only on charge and the trigger, so the bar is emptied
                    // before the profile is checked; under any profile other than MAGMA or TNT it
                    // resets with no effect.
                    if (sprintPressed && drabeVo$driveCharge >= 100.0F) {
                        drabeVo$driveCharge = 0.0F;
                        if (physics == BlockFrictionModifier.MAGMA) {
                            drabeVo$fireTrailTicks = 100; // Fire trail lasts 5 seconds
                        } else if (physics == BlockFrictionModifier.TNT) {
                            if (!self.level().isClientSide()) {
                                // Explosion of strength 2.5 centred on the cube, with the cube as
                                // its source, created only on the server.
                                self.level().explode(self, self.getX(), self.getY(), self.getZ(), 2.5F, net.minecraft.world.level.Level.ExplosionInteraction.MOB);
                            }
                            // Unlike the explosion, the launch runs on both sides: horizontal
                            // speed is multiplied by 1.5 and vertical speed set to 1.45, so (0.4,
                            // 0, 0.2) becomes (0.6, 1.45, 0.3).
                            Vec3 vel = self.getDeltaMovement();
                            self.setDeltaMovement(vel.x * 1.5, 1.45, vel.z * 1.5);
                        }
                    }

                    // Place actual fire blocks in the world along cube trail
                    if (drabeVo$fireTrailTicks > 0) {
                        // The counter is decremented on both sides, but fire is placed only by the
                        // server.
                        drabeVo$fireTrailTicks--;
                        if (!self.level().isClientSide()) {
                            net.minecraft.core.BlockPos trailPos = self.blockPosition();
                            // Fire goes only into the cube's own block position when it is air
                            // with a solid block beneath, so the trail skips occupied blocks and
                            // open drops.
                            if (self.level().getBlockState(trailPos).isAir() && self.level().getBlockState(trailPos.below()).isSolid()) {
                                self.level().setBlockAndUpdate(trailPos, net.minecraft.world.level.block.Blocks.FIRE.defaultBlockState());
                            }
                        }
                    }

                    // Magma Damage Area Check (Server AoE)
                    if (physics == BlockFrictionModifier.MAGMA && self.tickCount % 10 == 0 && !self.level().isClientSide()) {
                        // Every 10 ticks of the cube's age, each living entity in the cube's box
                        // grown by 2.5 blocks, apart from the cube and its rider, takes 2 fire
                        // damage.
                        net.minecraft.world.phys.AABB box = self.getBoundingBox().inflate(2.5);
                        java.util.List<LivingEntity> nearby = self.level().getEntitiesOfClass(LivingEntity.class, box, e -> e != self && e != livingPassenger);
                        for (LivingEntity target : nearby) {
                            target.hurt(self.damageSources().inFire(), 2.0F);
                        }
                    }

                    // ── Berry behavior ────────────────────────────────────────────────
                    // Iron Berry: cube rams directly into entities for high knockback
                    if (drabeVo$ironBerryTicks > 0) {
                        // Counters are decremented before the HUD line, so the displayed seconds
                        // reflect what is left after this tick.
                        drabeVo$ironBerryTicks--;
                        if (livingPassenger instanceof Player rider) {
                            if (!self.level().isClientSide() && self.tickCount % 20 == 0) {
                                // For example, 21 ticks give (21 + 19) / 20 = 2, 20 ticks give 1
                                // and 0 ticks give 0.
                                int sec = (drabeVo$ironBerryTicks + 19) / 20; // remaining seconds, rounded up
                                rider.sendOverlayMessage(
                                    net.minecraft.network.chat.Component.translatable(
                                        "hud.drabevo.berry.iron", sec));
                            }
                        }
                        if (!self.level().isClientSide()) {
                            // The ram box is the cube's hitbox grown by half a block; the cube and
                            // its rider are excluded.
                            net.minecraft.world.phys.AABB ramBox = self.getBoundingBox().inflate(0.5);
                            java.util.List<LivingEntity> targets = self.level()
                                    .getEntitiesOfClass(LivingEntity.class, ramBox, e -> e != self && e != livingPassenger);
                            for (LivingEntity target : targets) {
                                Vec3 selfVel = self.getDeltaMovement();
                                double speed = selfVel.horizontalDistance();
                                // Only a moving cube rams: horizontal speed above 0.05 blocks per
                                // tick is needed, so a stationary cube with the berry leaves
                                // touching entities alone.
                                if (speed > 0.05) {
                                    // Knockback points from cube to target, scaled to 2.2
                                    // horizontally with a fixed 0.55 upward kick, and is applied
                                    // again on every tick a target stays inside the box while the
                                    // cube moves.
                                    Vec3 pushDir = target.position().subtract(self.position()).normalize();
                                    target.setDeltaMovement(pushDir.x * 2.2, 0.55, pushDir.z * 2.2);
                                    target.hurt(self.damageSources().mobAttack(self), 5.0F);
                                    self.level().playSound(null, target.blockPosition(),
                                            SoundEvents.ANVIL_LAND, net.minecraft.sounds.SoundSource.NEUTRAL, 0.7F, 1.2F);
                                    ((net.minecraft.server.level.ServerLevel) self.level())
                                            .sendParticles(net.minecraft.core.particles.ParticleTypes.EXPLOSION,
                                                    target.getX(), target.getY() + 0.5, target.getZ(),
                                                    1, 0.1, 0.1, 0.1, 0.0);
                                }
                            }
                        }
                    }

                    // Feather Berry: slow fall, negate fall damage, drift on air
                    if (drabeVo$featherBerryTicks > 0) {
                        drabeVo$featherBerryTicks--;
                        if (livingPassenger instanceof Player rider) {
                            if (!self.level().isClientSide() && self.tickCount % 20 == 0) {
                                int sec = (drabeVo$featherBerryTicks + 19) / 20;
                                rider.sendOverlayMessage(
                                    net.minecraft.network.chat.Component.translatable(
                                        "hud.drabevo.berry.feather", sec));
                            }
                        }
                        // Slow fall acts only in the air: downward speed is limited to 0.12 blocks
                        // per tick here, and the gravity step near the end of travel still
                        // subtracts the profile gravity after this limit.
                        if (!self.onGround()) {
                            Vec3 vel = self.getDeltaMovement();
                            if (vel.y < -0.12) {
                                self.setDeltaMovement(vel.x, -0.12, vel.z);
                            }
                            // Fall distance is cleared again for both while airborne.
                            self.fallDistance = 0.0F;
                            livingPassenger.fallDistance = 0.0F;
                            // Snowflake particles appear every third tick, sent from the server.
                            if (!self.level().isClientSide() && (self.tickCount % 3 == 0)) {
                                ((net.minecraft.server.level.ServerLevel) self.level())
                                        .sendParticles(net.minecraft.core.particles.ParticleTypes.SNOWFLAKE,
                                                self.getRandomX(0.6), self.getY() + 0.2, self.getRandomZ(0.6),
                                                2, 0.1, 0.1, 0.1, 0.02);
                            }
                        }
                    }

                    // Nitro Berry: one-shot forward launch along the rider's look direction
                    if (drabeVo$nitroBerryActive) {
                        // Cleared first, so each arming produces a single launch.
                        drabeVo$nitroBerryActive = false;
                        if (!self.level().isClientSide()) {
                            // The launch follows the rider's look: horizontal look components
                            // times 2.2 plus a fixed 1.45 upward, so looking level along +Z gives
                            // (0, 1.45, 2.2), and looking down shortens the horizontal part.
                            Vec3 look = livingPassenger.getLookAngle();
                            self.setDeltaMovement(look.x * 2.2, 1.45, look.z * 2.2);
                            self.level().playSound(null, self.blockPosition(),
                                    SoundEvents.FIREWORK_ROCKET_LAUNCH, net.minecraft.sounds.SoundSource.PLAYERS, 1.5F, 1.0F);
                            ((net.minecraft.server.level.ServerLevel) self.level())
                                    .sendParticles(net.minecraft.core.particles.ParticleTypes.FIREWORK,
                                            self.getX(), self.getY() + 0.5, self.getZ(),
                                            30, 0.4, 0.4, 0.4, 0.15);
                            // The HUD notice is sent only when the passenger is a Player.
                            if (livingPassenger instanceof Player rider) {
                                rider.sendOverlayMessage(
                                    net.minecraft.network.chat.Component.translatable(
                                        "hud.drabevo.berry.nitro"));
                            }
                        }
                    }

                    // Blaze Berry: left-click shoots a fireball
                    if (drabeVo$blazeBerryCharges > 0) {
                        // Remaining charges are shown once per second while any remain.
                        if (livingPassenger instanceof Player rider) {
                            if (!self.level().isClientSide() && self.tickCount % 20 == 0) {
                                rider.sendOverlayMessage(
                                    net.minecraft.network.chat.Component.translatable(
                                        "hud.drabevo.berry.blaze", drabeVo$blazeBerryCharges));
                            }
                        }
                        // left-click fires exactly once per charge
                        if (livingPassenger.swinging && livingPassenger.swingTime == 1) {
                            // swingTime equals 1 on a single tick of each swing, so one swing
                            // spends one charge; the charge is spent on the server before the
                            // fireball is created.
                            if (!self.level().isClientSide()) {
                                drabeVo$blazeBerryCharges--;
                                Vec3 look = livingPassenger.getLookAngle();
                                // The small fireball type is looked up by its registry id on each
                                // shot.
                                net.minecraft.world.entity.EntityType<?> fireballType =
                                        net.minecraft.core.registries.BuiltInRegistries.ENTITY_TYPE
                                                .getValue(net.minecraft.resources.Identifier.fromNamespaceAndPath("minecraft", "small_fireball"));
                                if (fireballType != null) {
                                    net.minecraft.world.entity.Entity fireball = fireballType
                                            .create(self.level(), net.minecraft.world.entity.EntitySpawnReason.TRIGGERED);
                                    if (fireball != null) {
                                        // Spawned 1.2 blocks ahead along the horizontal look and
                                        // 1.2 above the cube's base, moving at 1.5 times the full
                                        // look vector, pitch included.
                                        fireball.setPos(self.getX() + look.x * 1.2, self.getY() + 1.2, self.getZ() + look.z * 1.2);
                                        fireball.setDeltaMovement(look.x * 1.5, look.y * 1.5, look.z * 1.5);
                                        self.level().addFreshEntity(fireball);
                                    }
                                }
                                // The shoot sound plays for every spent charge, whether or not a
                                // fireball entity was created.
                                self.level().playSound(null, self.blockPosition(),
                                        SoundEvents.BLAZE_SHOOT, net.minecraft.sounds.SoundSource.PLAYERS, 1.0F, 1.0F);
                            }
                        }
                    }

                    // Bounce Berry: super jump on space press while grounded
                    if (drabeVo$bounceBerryTicks > 0) {
                        // Only the countdown and HUD live here; the super jump is in the jump step
                        // below, which reads this counter after the decrement, so a counter of 1
                        // is already 0 there and gives a normal jump.
                        drabeVo$bounceBerryTicks--;
                        if (livingPassenger instanceof Player rider) {
                            if (!self.level().isClientSide() && self.tickCount % 20 == 0) {
                                int sec = (drabeVo$bounceBerryTicks + 19) / 20;
                                rider.sendOverlayMessage(
                                    net.minecraft.network.chat.Component.translatable(
                                        "hud.drabevo.berry.bounce", sec));
                            }
                        }
                    }

                    // ── Frost Berry passive effect (Iron-style tick) ──────────────────
                    if (drabeVo$frostBerryTicks > 0) {
                        drabeVo$frostBerryTicks--;
                        // HUD countdown once per second
                        if (livingPassenger instanceof Player rider) {
                            if (!self.level().isClientSide() && self.tickCount % 20 == 0) {
                                int sec = (drabeVo$frostBerryTicks + 19) / 20;
                                rider.sendOverlayMessage(
                                    net.minecraft.network.chat.Component.translatable(
                                        "hud.drabevo.berry.frost", sec));
                            }
                        }
                        if (!self.level().isClientSide()) {
                            // Frost trail: place frosted ice at the cube's position on air or snow above solid ground
                            net.minecraft.core.BlockPos trailPos = self.blockPosition();
                            net.minecraft.core.BlockPos groundBelow = trailPos.below();
                            // Only air or a snow layer is replaced, and only when the block below
                            // is solid.
                            if ((self.level().getBlockState(trailPos).isAir() || self.level().getBlockState(trailPos).is(net.minecraft.world.level.block.Blocks.SNOW))
                                    && self.level().getBlockState(groundBelow).isSolid()) {
                                self.level().setBlockAndUpdate(trailPos, net.minecraft.world.level.block.Blocks.FROSTED_ICE.defaultBlockState());
                            }
                            // Server AoE: grounded nearby entities slide with amplified, jittered velocity
                            net.minecraft.world.phys.AABB trailBox = self.getBoundingBox().inflate(1.5, 0.5, 1.5);
                            // The box grows 1.5 blocks horizontally and 0.5 vertically; the cube
                            // and its rider are excluded.
                            java.util.List<LivingEntity> nearby = self.level().getEntitiesOfClass(LivingEntity.class, trailBox, e -> e != self && e != livingPassenger);
                            for (LivingEntity target : nearby) {
                                // Only grounded targets slide: horizontal velocity is multiplied
                                // by 2.2 plus a random offset in [-0.2, 0.2) per axis, vertical
                                // unchanged; an x of 0.1 ends between 0.02 and 0.42.
                                if (target.onGround()) {
                                    Vec3 tVel = target.getDeltaMovement();
                                    target.setDeltaMovement(tVel.x * 2.2 + (Math.random() - 0.5) * 0.4, tVel.y, tVel.z * 2.2 + (Math.random() - 0.5) * 0.4);
                                }
                            }
                        }
                    }
                    // ────────────────────────────────────────────────────────────────

                    // 4. Update physically buffered speed contributions from Drift Mechanics!
                    drabeVo$driftHandler.updatePhysics(self, bodyItem, forwardInput, sidewaysInput);

                    // Jump Boost
                    if (jumpPressed && self.onGround()) {
                        // Bounce takes precedence over the profile jump while its counter is still
                        // positive, setting vertical speed to 1.65 and multiplying horizontal
                        // speed by 1.4.
                        if (drabeVo$bounceBerryTicks > 0) {
                            // Bounce Berry: massive jump + slime bounce sound
                            Vec3 vel = self.getDeltaMovement();
                            self.setDeltaMovement(vel.x * 1.4, 1.65, vel.z * 1.4);
                            if (!self.level().isClientSide()) {
                                self.level().playSound(null, self.blockPosition(),
                                        SoundEvents.SLIME_JUMP, net.minecraft.sounds.SoundSource.PLAYERS, 1.2F, 0.9F);
                                ((net.minecraft.server.level.ServerLevel) self.level())
                                        .sendParticles(net.minecraft.core.particles.ParticleTypes.ITEM_SLIME,
                                                self.getX(), self.getY() + 0.2, self.getZ(),
                                                20, 0.5, 0.2, 0.5, 0.1);
                            }
                        } else {
                            // Without bounce, a profile jump power of zero or less means no jump;
                            // an active drift boost raises it by a quarter, so 0.5 becomes 0.625,
                            // and horizontal speed is kept.
                            float jumpPower = physics.getJumpPower();
                            if (jumpPower > 0.0F) {
                                Vec3 vel = self.getDeltaMovement();
                                if (drabeVo$driftHandler.getActiveBoostTicks() > 0) {
                                    jumpPower *= 1.25F;
                                }
                                self.setDeltaMovement(vel.x, jumpPower, vel.z);
                            }
                        }
                    }

                    // 5. Apply speeds, acceleration, and gravity vectors
                    if (forwardInput == 0.0F && sidewaysInput == 0.0F) {
                        // With no input, horizontal speed decays by 18% per tick, 0.5 going to
                        // 0.41 and then 0.336, and the profile friction is not applied.
                        Vec3 vel = self.getDeltaMovement();
                        self.setDeltaMovement(vel.x * 0.82, vel.y, vel.z * 0.82);
                    } else {
                        // Negating the yaw makes yaw 0 give forward (0, 1) along +Z and side (1,
                        // 0) along +X, while yaw 90 gives forward (-1, 0).
                        double yawRad = Math.toRadians(-self.getYRot());
                        double forwardX = Math.sin(yawRad);
                        double forwardZ = Math.cos(yawRad);
                        double sideX = Math.cos(yawRad);
                        double sideZ = -Math.sin(yawRad);

                        // Multiply acceleration vector and target cap by active boosting multipliers!
                        double boostMultiplier = drabeVo$driftHandler.getActiveBoostTicks() > 0 ? 1.8 : 1.0;
                        // An active drift boost multiplies both the acceleration and the speed cap
                        // below by 1.8.
                        double accel = physics.getAcceleration(self.level(), self.blockPosition()) * boostMultiplier;

                        // With unit inputs on both axes, a diagonal adds about 1.41 times accel
                        // before the cap.
                        double moveX = (forwardX * forwardInput + sideX * sidewaysInput) * accel;
                        double moveZ = (forwardZ * forwardInput + sideZ * sidewaysInput) * accel;

                        Vec3 currentVel = self.getDeltaMovement();
                        double newX = currentVel.x + moveX;
                        double newZ = currentVel.z + moveZ;

                        // Clamp horizontal speed to the maximum speed
                        double maxSpeed = physics.getMaxSpeed(self.level(), self.blockPosition()) * boostMultiplier;
                        // Only horizontal speed is capped, and scaling keeps its direction: (0.6,
                        // 0.8) under a cap of 0.5 becomes (0.3, 0.4).
                        double horizontalSpeed = Math.sqrt(newX * newX + newZ * newZ);
                        if (horizontalSpeed > maxSpeed) {
                            double scale = maxSpeed / horizontalSpeed;
                            newX *= scale;
                            newZ *= scale;
                        }

                        // Autojumping over 1-block obstacles
                        double newY = currentVel.y;
                        // horizontalCollision comes from the previous move, so the hop happens a
                        // tick after bumping into a block, and only when grounded and driving
                        // forward.
                        if (self.horizontalCollision && self.onGround() && forwardInput > 0.0F) {
                            net.minecraft.core.Direction faceDir = self.getDirection();
                            // Checks the block two above the one ahead in the cube's facing
                            // direction; if that block has no collision shape, vertical speed is
                            // set to 0.38.
                            net.minecraft.core.BlockPos headPos = self.blockPosition().relative(faceDir).above(2);
                            net.minecraft.world.level.block.state.BlockState headState = self.level().getBlockState(headPos);
                            boolean headIsPassThrough = headState.getCollisionShape(self.level(), headPos).isEmpty();

                            if (headIsPassThrough) {
                                newY = 0.38; // Gentle jump boost
                            }
                        }

                        // Friction is applied after the cap, so a capped cube ends the tick at
                        // maxSpeed times friction.
                        self.setDeltaMovement(newX * physics.getFriction(), newY, newZ * physics.getFriction());
                    }

                    // Apply custom gravity effects
                    if (!self.onGround()) {
                        // Profile gravity is subtracted only while airborne, after jumps and the
                        // autojump have set vertical speed.
                        Vec3 vel = self.getDeltaMovement();
                        self.setDeltaMovement(vel.x, vel.y - physics.getGravity(), vel.z);
                    }

                    // The computed velocity is applied as a self move, and vanilla travel is then
                    // cancelled so its own movement and gravity do not run as well.
                    self.move(MoverType.SELF, self.getDeltaMovement());
                    ci.cancel();
                }
            }
        }
    }
}
