package com.drabevo.client.particle;

import com.drabevo.entity.SulfurCubeEntity;
import com.drabevo.physics.DriftState;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side particle effects for Sulfur Cube
 * 
 * Visual feedback system with three layers:
 * 1. Turning flame trail - shows left/right steering with speed-reactive intensity
 * 2. Drift slide stage indicators - subtle progress feedback
 * 3. Boost release effects - dramatic finale particles
 */
public class DriftBoostParticleHandler {
    
    /**
     * Entry point for client-side particle spawning (SulfurCubeEntity variant)
     */
    public static void tickClientParticles(SulfurCubeEntity entity) {
        // Reads drift stage and boost from the cube itself; the general entry lets other entities
        // supply their own values.
        tickClientParticlesForEntity(entity, entity.getDriftState(), entity.getBoostTicks());
    }
    
    /**
     * General entry point for particle effects on any entity
     */
    public static void tickClientParticlesForEntity(Entity entity, DriftState driftState, int boostTicks) {
        Level level = entity.level();
        // Particles are visual only; on the server this returns before any random draws or
        // spawning.
        if (!level.isClientSide()) {
            return;
        }
        
        RandomSource random = entity.getRandom();
        
        // Get movement data for turning detection
        Vec3 velocity = entity.getDeltaMovement();
        double horizontalSpeed = Math.sqrt(velocity.x * velocity.x + velocity.z * velocity.z);
        float currentYaw = entity.getYRot();
        float prevYaw = entity.yRotO;
        float yawDelta = Math.abs(currentYaw - prevYaw);
        // Wraps the yaw jump across the -180/180 seam so a turn from 179 to -179 counts as 2
        // degrees, not 358.
        if (yawDelta > 180f) yawDelta = 360f - yawDelta;
        
        // 1. Base turning flame trail - shows when moving/turning
        boolean isHighSpeed = horizontalSpeed > 0.20;
        // A passenger strafe input counts as steering even when yaw barely changes, so the trail
        // shows as soon as the rider presses left or right.
        boolean isSteeringOrTurning = yawDelta > 0.35f;
        if (entity.getFirstPassenger() instanceof Player player && Math.abs(player.xxa) > 0.1f) {
            isSteeringOrTurning = true;
        }
        if (isHighSpeed && isSteeringOrTurning) {
            spawnTurningFlameTrail(entity, level, random, yawDelta, horizontalSpeed);
        }
        
        // 2. Stage indicators during drift - enhanced progression
        if (driftState != DriftState.NONE) {
            spawnEnhancedDriftParticles(entity, level, driftState, random);
        }
        
        // 3. Boost release effects - enhanced nitro burst
        if (boostTicks > 0) {
            spawnNitroBoostParticles(entity, level, random);
        }
    }
    
    /**
     * Spawn speed-reactive flame trail that leaves behind when moving
     * More particles at higher speeds, uses flame variants for visibility
     */
    private static void spawnTurningFlameTrail(Entity entity, Level level, RandomSource random, float yawDelta, double speed) {
        Vec3 entityPos = entity.position();
        // Yaw is negated so sin and cos map local rear and side offsets onto world X and Z in the
        // entity's facing frame.
        float yawRad = (float) Math.toRadians(-entity.getYRot());
        Vec3 lookAngle = entity.getLookAngle();
        
        // Spawn behind and under the cube
        double rearDistance = -0.55;
        double spreadWidth = 0.45;
        
        // More particles at higher speeds and bigger turns
        double speedFactor = (speed - 0.20) * 3.5;
        // Count is capped at 8 and floored at 2 only while yawDelta and speedFactor are
        // non-negative; speed just over 0.20 with yawDelta 1.0 gives 2 + int(1.5 + ~0) = 3.
        int particleCount = Math.min(8, 2 + (int)(yawDelta * 1.5f + speedFactor * 3));
        
        for (int i = 0; i < particleCount; i++) {
            double sideOffset = (random.nextDouble() - 0.5) * spreadWidth;
            
            // Rear offset is pushed along facing and side offset perpendicular to it, so the trail
            // follows the cube's rotation.
            double particleX = entityPos.x + Math.sin(yawRad) * rearDistance + 
                             Math.cos(yawRad) * sideOffset;
            double particleY = entityPos.y + 0.15 + random.nextDouble() * 0.15;
            double particleZ = entityPos.z + Math.cos(yawRad) * rearDistance - 
                             Math.sin(yawRad) * sideOffset;
            
            // Particles drift backward and upward slightly
            double velX = -lookAngle.x * (0.12 + speed * 0.15) + (random.nextDouble() - 0.5) * 0.06;
            double velY = random.nextDouble() * 0.06 + 0.03;
            double velZ = -lookAngle.z * (0.12 + speed * 0.15) + (random.nextDouble() - 0.5) * 0.06;
            
            // Mix flame types for better visual variety
            if (random.nextFloat() < 0.7f) {
                level.addParticle(ParticleTypes.FLAME, particleX, particleY, particleZ, velX, velY, velZ);
            } else if (random.nextFloat() < 0.9f) {
                level.addParticle(ParticleTypes.SMALL_FLAME, particleX, particleY, particleZ, velX, velY, velZ);
            } else {
                // Hint of smoke
                level.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, particleX, particleY + 0.1, particleZ, velX * 0.3, velY * 0.04, velZ * 0.3);
            }
            
            // Occasional lava spark for drama (higher speeds)
            if (yawDelta > 1.2f && speed > 0.30 && random.nextFloat() < 0.3f) {
                level.addParticle(ParticleTypes.LAVA, particleX, particleY + 0.2, particleZ, velX * 0.5, 0.1, velZ * 0.5);
            }
        }
    }
    
    /**
     * Spawn particles based on current drift stage - enhanced visual progression
     */
    private static void spawnEnhancedDriftParticles(Entity entity, Level level, DriftState state, RandomSource random) {
        Vec3 entityPos = entity.position();
        float yawRad = (float) Math.toRadians(-entity.getYRot());
        
        double rearDistance = -0.50;
        double sideOffsetDistance = 0.45;
        
        // Stages scale up in count (3, 4, 5), height and spread so the rider can read drift
        // progress from the trail alone.
        switch (state) {
            case STAGE_1:
                // Stage 1: Warm flame + light smoke
                for (int i = 0; i < 3; i++) {
                    // Alternating the sign puts particles on both rear corners; with odd loop
                    // counts the first side gets one more.
                    double sideDir = (i % 2 == 0) ? sideOffsetDistance : -sideOffsetDistance;
                    
                    double pX = entityPos.x + Math.sin(yawRad) * rearDistance + 
                               Math.cos(yawRad) * sideDir + (random.nextDouble() - 0.5) * 0.1;
                    double pY = entityPos.y + 0.10;
                    double pZ = entityPos.z + Math.cos(yawRad) * rearDistance - 
                               Math.sin(yawRad) * sideDir + (random.nextDouble() - 0.5) * 0.1;
                    
                    double vX = (random.nextDouble() - 0.5) * 0.10;
                    double vY = random.nextDouble() * 0.05 + 0.02;
                    double vZ = (random.nextDouble() - 0.5) * 0.10;
                    
                    level.addParticle(ParticleTypes.FLAME, pX, pY, pZ, vX, vY, vZ);
                    level.addParticle(ParticleTypes.SMOKE, pX, pY + 0.05, pZ, vX * 0.5, vY * 0.5, vZ * 0.5);
                    // Add light spark for feedback
                    if (random.nextFloat() < 0.4f) {
                        level.addParticle(ParticleTypes.CRIT, pX, pY + 0.1, pZ, vX * 1.2, vY * 1.2, vZ * 1.2);
                    }
                }
                break;
                
            case STAGE_2:
                // Stage 2: Intense sparks + brighter wax glow + more smoke
                for (int i = 0; i < 4; i++) {
                    double sideDir = (i % 2 == 0) ? sideOffsetDistance : -sideOffsetDistance;
                    
                    double pX = entityPos.x + Math.sin(yawRad) * rearDistance + 
                               Math.cos(yawRad) * sideDir + (random.nextDouble() - 0.5) * 0.1;
                    double pY = entityPos.y + 0.12;
                    double pZ = entityPos.z + Math.cos(yawRad) * rearDistance - 
                               Math.sin(yawRad) * sideDir + (random.nextDouble() - 0.5) * 0.1;
                    
                    double vX = (random.nextDouble() - 0.5) * 0.12;
                    double vY = random.nextDouble() * 0.08 + 0.03;
                    double vZ = (random.nextDouble() - 0.5) * 0.12;
                    
                    // Electric sparks for visual crackle
                    level.addParticle(ParticleTypes.ELECTRIC_SPARK, pX, pY, pZ, vX, vY, vZ);
                    // Add fire undertones
                    level.addParticle(ParticleTypes.FLAME, pX, pY, pZ, vX * 0.8, vY * 0.8, vZ * 0.8);
                    // Brighter wax glow
                    if (random.nextFloat() < 0.5f) {
                        // Wax glow rises straight up with no horizontal drift, unlike the other
                        // stage 2 particles.
                        level.addParticle(ParticleTypes.WAX_ON, pX, pY + 0.15, pZ, 0, 0.05, 0);
                    }
                    // Add smoky feel for warmth
                    if (random.nextFloat() < 0.3f) {
                        level.addParticle(ParticleTypes.CAMPFIRE_COSY_SMOKE, pX, pY + 0.2, pZ, vX * 0.2, 0.04, vZ * 0.2);
                    }
                }
                break;
                
            case STAGE_3:
                // Stage 3: Soul fire + Reverse Portal / Glow / End Rod effects
                for (int i = 0; i < 5; i++) {
                    double sideDir = (i % 2 == 0) ? sideOffsetDistance : -sideOffsetDistance;
                    
                    double pX = entityPos.x + Math.sin(yawRad) * rearDistance + 
                               Math.cos(yawRad) * sideDir + (random.nextDouble() - 0.5) * 0.12;
                    double pY = entityPos.y + 0.15;
                    double pZ = entityPos.z + Math.cos(yawRad) * rearDistance - 
                               Math.sin(yawRad) * sideDir + (random.nextDouble() - 0.5) * 0.12;
                    
                    double vX = (random.nextDouble() - 0.5) * 0.15;
                    double vY = random.nextDouble() * 0.10 + 0.04;
                    double vZ = (random.nextDouble() - 0.5) * 0.15;
                    
                    // Soul fire with reverse portal swirl
                    level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, pX, pY, pZ, vX, vY, vZ);
                    level.addParticle(ParticleTypes.REVERSE_PORTAL, pX, pY + 0.1, pZ, vX * 0.6, vY * 0.6, vZ * 0.6);
                    // Continuous glow emission
                    if (random.nextFloat() < 0.6f) {
                        // Glow gets only a small upward velocity so it lingers near the cube.
                        level.addParticle(ParticleTypes.GLOW, pX, pY + 0.15, pZ, 0, 0.02, 0);
                    }
                    // Occasional end rod sparkle for extra flair
                    if (random.nextFloat() < 0.35f) {
                        level.addParticle(ParticleTypes.END_ROD, pX, pY + 0.2, pZ, vX * 0.4, vY * 0.4, vZ * 0.4);
                    }
                }
                break;
                
            // NONE never reaches here because the caller filters it; this branch keeps any added
            // stage silent by default.
            default:
                // No particles for NONE stage
                break;
        }
    }
    
    /**
     * Spawn dramatic nitro boost release effects with heavy fire
     */
    private static void spawnNitroBoostParticles(Entity entity, Level level, RandomSource random) {
        Vec3 entityPos = entity.position();
        float yawRad = (float) Math.toRadians(-entity.getYRot());
        Vec3 lookAngle = entity.getLookAngle();
        
        // More pronounced effect - further behind the cube
        double rearDistance = -0.60;
        double sideOffsetDistance = 0.40;
        
        for (int i = 0; i < 4; i++) {
            double sideDir = (i % 2 == 0) ? sideOffsetDistance : -sideOffsetDistance;
            
            double pX = entityPos.x + Math.sin(yawRad) * rearDistance + 
                       Math.cos(yawRad) * sideDir + (random.nextDouble() - 0.5) * 0.08;
            double pY = entityPos.y + 0.20;
            double pZ = entityPos.z + Math.cos(yawRad) * rearDistance - 
                       Math.sin(yawRad) * sideDir + (random.nextDouble() - 0.5) * 0.08;
            
            // Strong backward velocity for dramatic push
            double vX = -lookAngle.x * 0.25 + (random.nextDouble() - 0.5) * 0.05;
            double vY = random.nextDouble() * 0.08 + 0.02;
            double vZ = -lookAngle.z * 0.25 + (random.nextDouble() - 0.5) * 0.05;
            
            // Soul fire core + regular flame
            level.addParticle(ParticleTypes.SOUL_FIRE_FLAME, pX, pY, pZ, vX, vY, vZ);
            level.addParticle(ParticleTypes.FLAME, pX, pY, pZ, vX * 0.8, vY * 0.8, vZ * 0.8);
            // Firework sparks for explosive feel
            if (random.nextFloat() < 0.3f) {
                level.addParticle(ParticleTypes.FIREWORK, pX, pY + 0.1, pZ, vX * 0.5, vY * 0.5, vZ * 0.5);
            }
        }
    }
}
