package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

/**
 * Stand-in: the name of a model layer.
 */
public record ModelLayerLocation(Identifier model, String layer) {
}
