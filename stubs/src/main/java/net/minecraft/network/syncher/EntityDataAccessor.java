package net.minecraft.network.syncher;

/**
 * Stand-in: the id of one synched value of an entity class.
 */
public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
