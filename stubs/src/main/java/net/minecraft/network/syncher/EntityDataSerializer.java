package net.minecraft.network.syncher;

/**
 * Stand-in: the kind of a synched value.
 */
public interface EntityDataSerializer<T> {
}
