package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;

/**
 * Stand-in for the player of this client.
 */
public class LocalPlayer extends AbstractClientPlayer {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }
}
