package net.minecraft.world.entity.player;

/**
 * Stand-in: the keys a client last sent for its player.
 */
public record Input(boolean forward, boolean backward, boolean left, boolean right, boolean jump, boolean shift, boolean sprint) {
}
