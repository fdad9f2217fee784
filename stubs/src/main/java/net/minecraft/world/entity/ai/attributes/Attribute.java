package net.minecraft.world.entity.ai.attributes;

/**
 * Stand-in: an attribute kind with its default value.
 */
public record Attribute(String name, double defaultValue) {
}
