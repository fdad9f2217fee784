/*
 * Draws the cube with one fixed texture and a model baked directly from its body layer. Each frame
 * extractRenderState lets the parent fill the shared living-entity fields, then copies the
 * entity's synched saddle, block, roll, drift and boost values into a SulfurCubeRenderState.
 * setupRotations then reads that state and adds the roll tilt on top of the inherited mob
 * rotations.
 */
package com.drabevo.client.render;

import com.drabevo.Constants;
import com.drabevo.client.particle.DriftBoostParticleHandler;
import com.drabevo.entity.SulfurCubeEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;

public class SulfurCubeRenderer extends MobRenderer<SulfurCubeEntity, SulfurCubeRenderState, SulfurCubeModel> {
    /**
     * Layer key built from the mod id; the constructor bakes the mesh straight from
     * createBodyLayer rather than looking it up by this key.
     */
    public static final ModelLayerLocation LAYER_LOCATION = new ModelLayerLocation(
            Identifier.fromNamespaceAndPath(Constants.MOD_ID, "sulfur_cube"), "main");
    private static final Identifier TEXTURE_LOCATION = Identifier.fromNamespaceAndPath(Constants.MOD_ID, "textures/entity/sulfur_cube.png");

    public SulfurCubeRenderer(EntityRendererProvider.Context context) {
        // 0.7F is the shadow radius handed to MobRenderer.
        super(context, new SulfurCubeModel(SulfurCubeModel.createBodyLayer().bakeRoot()), 0.7F);
    }

    @Override
    public SulfurCubeRenderState createRenderState() {
        return new SulfurCubeRenderState();
    }

    @Override
    public void extractRenderState(SulfurCubeEntity entity, SulfurCubeRenderState state, float partialTick) {
        // Runs first so the inherited fields are set before the cube-specific ones below.
        super.extractRenderState(entity, state, partialTick);

        state.saddled = entity.isSaddled();
        state.installedBlock = entity.getInstalledBlock();
        state.rollAngle = entity.getRollAngle();
        state.driftState = entity.getDriftState();
        state.boostTicks = entity.getBoostTicks();

        // Trigger the client-side particle execution handler
        DriftBoostParticleHandler.tickClientParticles(entity);
    }

    @Override
    public Identifier getTextureLocation(SulfurCubeRenderState state) {
        return TEXTURE_LOCATION;
    }

    @Override
    protected void setupRotations(SulfurCubeRenderState state, PoseStack poseStack, float bodyRot, float entityScale) {
        super.setupRotations(state, poseStack, bodyRot, entityScale);
        
        // Near-zero roll adds no rotation; a roll of 0.005 draws the cube level, while -12 tilts
        // it 12 degrees the opposite way.
        if (Math.abs(state.rollAngle) > 0.01F) {
            // Applied after the parent's body-yaw rotation, so the roll turns about the cube's own
            // facing axis rather than a fixed world axis.
            poseStack.mulPose(Axis.ZP.rotationDegrees(state.rollAngle));
        }
    }

    @Override
    public void submit(SulfurCubeRenderState state, PoseStack poseStack, SubmitNodeCollector submitNodeCollector, CameraRenderState camera) {
        super.submit(state, poseStack, submitNodeCollector, camera);
    }
}
