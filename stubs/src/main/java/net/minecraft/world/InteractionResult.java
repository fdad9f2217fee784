package net.minecraft.world;

/**
 * Stand-in: the outcome of using something.
 */
public enum InteractionResult {
    SUCCESS, CONSUME, PASS, FAIL
}
