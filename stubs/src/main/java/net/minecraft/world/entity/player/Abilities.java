package net.minecraft.world.entity.player;

/**
 * Stand-in: a player's abilities; instabuild is creative mode's.
 */
public class Abilities {
    public boolean instabuild;
}
