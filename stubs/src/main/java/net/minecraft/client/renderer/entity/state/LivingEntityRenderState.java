package net.minecraft.client.renderer.entity.state;

/**
 * Stand-in: what a renderer copies from a living entity each frame.
 */
public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
    public float scale = 1.0F;
}
