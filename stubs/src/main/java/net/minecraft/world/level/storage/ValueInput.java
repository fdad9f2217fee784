package net.minecraft.world.level.storage;

import java.util.Optional;

import com.mojang.serialization.Codec;

/**
 * Stand-in: where an entity reads its saved data from.
 */
public interface ValueInput {
    boolean getBooleanOr(String key, boolean defaultValue);

    <T> Optional<T> read(String key, Codec<T> codec);
}
