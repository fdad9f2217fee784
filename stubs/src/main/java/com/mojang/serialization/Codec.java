package com.mojang.serialization;

import com.google.gson.JsonElement;

/**
 * Stand-in for DataFixerUpper's codec: turns a value into saved data and back.
 */
public interface Codec<A> {
    JsonElement encode(A value);

    A decode(JsonElement data);
}
