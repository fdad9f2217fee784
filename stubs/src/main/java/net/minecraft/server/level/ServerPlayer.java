package net.minecraft.server.level;

import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;

/**
 * Stand-in for a player on the server. The stand-in has no client: {@link #setLastClientInput}
 * takes the keys as the client would send them and moves the player's input by them.
 */
public class ServerPlayer extends Player {
    private Input lastClientInput;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public Input getLastClientInput() {
        return lastClientInput;
    }

    public void setLastClientInput(Input input) {
        lastClientInput = input;
        zza = (input.forward() ? 1.0F : 0.0F) - (input.backward() ? 1.0F : 0.0F);
        xxa = (input.left() ? 1.0F : 0.0F) - (input.right() ? 1.0F : 0.0F);
        setJumping(input.jump());
        setShiftKeyDown(input.shift());
        setSprinting(input.sprint());
    }
}
