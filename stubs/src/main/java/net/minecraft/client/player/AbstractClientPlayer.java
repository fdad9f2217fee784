package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for a player as the client sees it.
 */
public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(ClientLevel level) {
        super(level);
    }

    /**
     * The factor the camera's field of view is multiplied by each frame; 1 in the stand-in.
     */
    public float getFieldOfViewModifier(boolean firstPerson, float fovEffectScale) {
        return 1.0F;
    }
}
