package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.EntityType;

/**
 * Stand-in: what a renderer copies from an entity each frame.
 */
public class EntityRenderState {
    public EntityType<?> entityType;
    public double x;
    public double y;
    public double z;
    public float ageInTicks;
}
