package net.minecraft.server;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;

/**
 * Stand-in for the game's bootstrap: fills the registries with the game's own entries, once.
 */
public class Bootstrap {
    private static boolean done;

    public static synchronized void bootStrap() {
        if (!done) {
            done = Items.AIR != null && EntityType.PLAYER != null;
        }
    }
}
