package net.minecraft.world.level.storage;

import java.util.Optional;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/**
 * Stand-in: saved data read from a JSON object.
 */
public class TagValueInput implements ValueInput {
    private final JsonObject data;

    private TagValueInput(JsonObject data) {
        this.data = data;
    }

    public static ValueInput create(JsonObject data) {
        return new TagValueInput(data);
    }

    @Override
    public boolean getBooleanOr(String key, boolean defaultValue) {
        return data.has(key) ? data.get(key).getAsBoolean() : defaultValue;
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        // A failed decode throws here; the game's reports it and returns empty.
        return data.has(key) ? Optional.of(codec.decode(data.get(key))) : Optional.empty();
    }
}
