package net.minecraft.client.renderer.state.level;

/**
 * Stand-in: the camera of the frame being drawn.
 */
public class CameraRenderState {
}
