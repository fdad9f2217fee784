package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;

/**
 * Stand-in: where an entity writes its saved data.
 */
public interface ValueOutput {
    void putBoolean(String key, boolean value);

    <T> void store(String key, Codec<T> codec, T value);
}
