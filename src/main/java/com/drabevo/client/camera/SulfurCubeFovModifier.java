package com.drabevo.client.camera;

import com.drabevo.entity.SulfurCubeEntity;

import net.minecraft.world.entity.player.Player;

/**
 * FOV modifier for enhanced sulfur cube riding sensation
 * 
 * Dynamic FOV dilation and camera effects for cosmetic charm
 * - Slight FOV increase while moving for speed sensation
 * - Extra increase during boosts
 * - Smooth lerp transitions
 */
public class SulfurCubeFovModifier {
    
    // Smoothed FOV multiplier for lerp
    private static float currentFovMultiplier = 1.0f;
    
    /**
     * Compute FOV multiplier based on player speed and boost state
     * 
     * Base formula:
     * - Horizontal speed
     * - Boost ticks
     * - Smooth lerp (factor 0.15)
     * 
     * @param player The local player
     * @param baseFov The base FOV (unused)
     * @return FOV multiplier (1.0 = normal, 1.45 = max zoom out)
     */
    public static float computeFovMultiplier(Player player, float baseFov) {
        // Speed 0.5 gives 1.175, plus 0.22 while boosting gives 1.395; the clamp only bites above
        // about 1.29 speed with boost.
        float targetMultiplier;
        
        // Check if riding a sulfur cube
        if (player.getVehicle() instanceof SulfurCubeEntity sulfurCube) {
            // Compute horizontal speed
            double horizontalSpeed = player.getVehicle().getDeltaMovement()
                    .multiply(1, 0, 1)
                    .length();
            
            // Get boost state
            int boostTicks = sulfurCube.getBoostTicks();
            
            // Compute target multiplier
            targetMultiplier = 1.0f + (float) (horizontalSpeed * 0.35f);
            
            // Add boost FOV if boosting
            if (boostTicks > 0) {
                // Boost adds a flat amount regardless of speed, so even a stationary boosting cube
                // zooms out.
                targetMultiplier += 0.22f;
            }
            
            // Clamp to max FOV dilation
            targetMultiplier = Math.min(targetMultiplier, 1.45f);
        } else {
            // Not riding - target return to normal FOV
            targetMultiplier = 1.0f;
        }
        
        // Smooth lerp (factor 0.15)
        float lerpFactor = 0.15f;
        // Eases 15% of the remaining gap each call, so the result never jumps; e.g. from 1.0
        // toward 1.45 it gives 1.0675, then about 1.125.
        currentFovMultiplier += (targetMultiplier - currentFovMultiplier) * lerpFactor;
        
        // State is one static shared value, so calls for different players or cameras share the
        // same smoothing.
        return currentFovMultiplier;
    }
}
