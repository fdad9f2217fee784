package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/**
 * Stand-in for the game's registry: entries by id, in registration order.
 */
public interface Registry<T> {
    static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        ((Simple<V>) registry).add(key.identifier(), value);
        return value;
    }

    T getValue(Identifier id);

    Identifier getKey(T value);

    List<T> values();

    class Simple<T> implements Registry<T> {
        private final Map<Identifier, T> entries = new LinkedHashMap<>();

        void add(Identifier id, T value) {
            if (entries.putIfAbsent(id, value) != null) {
                throw new IllegalStateException("Duplicate registration for " + id);
            }
        }

        @Override
        public T getValue(Identifier id) {
            // Unknown ids give null here, unlike the game's item registry, which gives air.
            return entries.get(id);
        }

        @Override
        public Identifier getKey(T value) {
            for (Map.Entry<Identifier, T> entry : entries.entrySet()) {
                if (entry.getValue() == value) {
                    return entry.getKey();
                }
            }
            return null;
        }

        @Override
        public List<T> values() {
            return List.copyOf(entries.values());
        }
    }
}
