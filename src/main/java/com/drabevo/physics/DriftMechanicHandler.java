package com.drabevo.physics;

import net.minecraft.world.entity.Entity;

/**
 * Tracks drift charge, boost and roll for a ridden cube from player input.
 */
public class DriftMechanicHandler {
    private DriftState currentDriftState = DriftState.NONE;
    private int driftTicks = 0;

    // Active turbo boost parameters
    private int activeBoostTicks = 0;
    private float currentBoostPower = 0.0f;

    // Smooth tilt/leaning animation parameters (in degrees)
    private float targetRollAngle = 0.0f;
    private float currentRollAngle = 0.0f;

    public DriftState getCurrentDriftState() {
        return currentDriftState;
    }

    public int getDriftTicks() {
        return driftTicks;
    }

    public int getActiveBoostTicks() {
        return activeBoostTicks;
    }

    public float getCurrentBoostPower() {
        return currentBoostPower;
    }

    public float getCurrentRollAngle() {
        return currentRollAngle;
    }

    /**
     * Runs once per tick; the profile comes from the held block each call, so changing the block
     * takes effect next tick.
     */
    public void updatePhysics(Entity entity, net.minecraft.world.item.ItemStack installedBlock, float forwardInput, float sidewaysInput) {
        BlockFrictionModifier physicsProfile = BlockFrictionModifier.fromItemStack(installedBlock);

        // Small dead zones keep light or analog input from counting as throttle or hard steering.
        boolean isMovingForward = forwardInput > 0.1f;
        boolean isSteeringHard = Math.abs(sidewaysInput) > 0.2f;

        net.minecraft.world.phys.Vec3 currentVelocity = entity.getDeltaMovement();
        double horizontalSpeed = Math.sqrt(currentVelocity.x * currentVelocity.x + currentVelocity.z * currentVelocity.z);

        // 1. Turning and banking
        if (isSteeringHard && horizontalSpeed > 0.05) {
            float yawChange = sidewaysInput * physicsProfile.getTurnRate();
            entity.setYRot(entity.getYRot() + yawChange);
            
            // Target Z-tilt (bank), stronger while drifting
            targetRollAngle = sidewaysInput * ((currentDriftState != DriftState.NONE) ? 22.0f : 12.0f);
        } else {
            targetRollAngle = 0.0f;
        }
        // Smooth interpolation of the Z-axis roll toward its target
        currentRollAngle += (targetRollAngle - currentRollAngle) * 0.25f;

        // 2. High-Speed Cornering Drift Detector
        if (isMovingForward && isSteeringHard && horizontalSpeed > 0.15) {
            driftTicks++;
            DriftState newStage = DriftState.getStageForTicks(driftTicks);
            if (newStage != currentDriftState) {
                currentDriftState = newStage;
            }
        } else {
            // Drift ended: trigger burst boost impulse if we hold charge!
            if (driftTicks > 0 && currentDriftState != DriftState.NONE) {
                triggerBoostImpulse(entity, currentDriftState);
            }
            driftTicks = 0;
            currentDriftState = DriftState.NONE;
        }

        // 3. Active Burst Turbos (High acceleration vector force)
        if (activeBoostTicks > 0) {
            activeBoostTicks--;
            // Flattening the look vector keeps the boost horizontal; looking straight up or down
            // leaves a zero vector, so no push.
            net.minecraft.world.phys.Vec3 forwardVec = entity.getLookAngle().multiply(1.0, 0.0, 1.0).normalize();
            double boostForce = currentBoostPower * 0.12; // Converts boost scalar into active acceleration
            entity.setDeltaMovement(entity.getDeltaMovement().add(forwardVec.x * boostForce, 0, forwardVec.z * boostForce));
            
            if (activeBoostTicks == 0) {
                currentBoostPower = 0.0f;
            }
        }

        // 4. Wall bounce for profiles with bouncing enabled
        if (physicsProfile.isBouncingEnabled() && entity.horizontalCollision) {
            handleSlimeWallBounce(entity, physicsProfile.getBounceDamping());
        }

        // 5. Cancel downward velocity while on the ground
        if (entity.onGround() && !physicsProfile.isBouncingEnabled()) {
            net.minecraft.world.phys.Vec3 vel = entity.getDeltaMovement();
            if (vel.y < 0) {
                entity.setDeltaMovement(vel.x, 0, vel.z);
            }
        }
    }

    private void triggerBoostImpulse(Entity entity, DriftState achievedStage) {
        this.currentBoostPower = achievedStage.getBoostPower();
        // Stage 3's power 1.35 gives 33 ticks of boost, each adding 1.35 × 0.12 = 0.162 forward.
        this.activeBoostTicks = (int) (achievedStage.getBoostPower() * 25);

        net.minecraft.world.phys.Vec3 forwardDir = entity.getLookAngle().multiply(1.0, 0.0, 1.0).normalize();
        // One-off push on release, e.g. 1.35 × 0.85 ≈ 1.15 for stage 3, added on top of the
        // ticking boost.
        double impulseMagnitude = achievedStage.getBoostPower() * 0.85;

        net.minecraft.world.phys.Vec3 newVel = entity.getDeltaMovement().add(
                forwardDir.x * impulseMagnitude,
                0.1, // small upward pop
                forwardDir.z * impulseMagnitude
        );
        entity.setDeltaMovement(newVel);
    }

    private void handleSlimeWallBounce(Entity entity, float bounceDamping) {
        net.minecraft.world.phys.Vec3 vel = entity.getDeltaMovement();
        // Reverse and damp horizontal velocity
        double reboundX = -vel.x * bounceDamping;
        double reboundZ = -vel.z * bounceDamping;
        // Halves vertical speed and caps any fall at 0.05 per tick.
        double dampenedY = Math.max(-0.05, vel.y * 0.5); // limits downward speed
        entity.setDeltaMovement(reboundX, dampenedY, reboundZ);
        // Flags the entity so the changed velocity is sent to clients.
        entity.hurtMarked = true;
    }
}
