package net.minecraft.world.level.storage;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;

/**
 * Stand-in: saved data written into a JSON object.
 */
public class TagValueOutput implements ValueOutput {
    private final JsonObject data = new JsonObject();

    public static TagValueOutput createWithoutContext() {
        return new TagValueOutput();
    }

    @Override
    public void putBoolean(String key, boolean value) {
        data.addProperty(key, value);
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        data.add(key, codec.encode(value));
    }

    public JsonObject buildResult() {
        return data.deepCopy();
    }
}
