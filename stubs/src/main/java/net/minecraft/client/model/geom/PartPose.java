package net.minecraft.client.model.geom;

/**
 * Stand-in: where a model part sits relative to its parent.
 */
public record PartPose(float x, float y, float z) {
    public static final PartPose ZERO = new PartPose(0.0F, 0.0F, 0.0F);
}
