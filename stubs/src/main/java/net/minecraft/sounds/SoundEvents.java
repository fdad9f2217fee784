package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

/**
 * Stand-in: the game's sounds that the mod plays.
 */
public class SoundEvents {
    /**
     * Held directly here; the game's holder refers to a registered sound.
     */
    public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(sound("entity.generic.eat"));
    public static final SoundEvent ANVIL_LAND = sound("block.anvil.land");
    public static final SoundEvent FIREWORK_ROCKET_LAUNCH = sound("entity.firework_rocket.launch");
    public static final SoundEvent BLAZE_SHOOT = sound("entity.blaze.shoot");
    public static final SoundEvent SLIME_JUMP = sound("entity.slime.jump");

    private static SoundEvent sound(String name) {
        return new SoundEvent(Identifier.withDefaultNamespace(name));
    }
}
