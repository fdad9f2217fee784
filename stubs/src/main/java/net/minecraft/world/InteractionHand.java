package net.minecraft.world;

/**
 * Stand-in: the hand a player uses.
 */
public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
