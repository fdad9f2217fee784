package net.minecraft.client.renderer.entity;

import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

/**
 * Stand-in: renders entities through the renderers registered for their types.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class EntityRenderDispatcher {
    // Built once on construction, so later registrations are missed; Minecraft's rebuilds on each
    // resource reload.
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers =
            EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context());

    public EntityRenderer<?, ?> getRenderer(EntityType<?> type) {
        return renderers.get(type);
    }

    public EntityRenderState extractEntity(Entity entity, float partialTick) {
        EntityRenderer renderer = getRenderer(entity.getType());
        EntityRenderState state = renderer.createRenderState();
        renderer.extractRenderState(entity, state, partialTick);
        return state;
    }

    public void submit(EntityRenderState state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        ((EntityRenderer) getRenderer(state.entityType)).submit(state, poseStack, collector, camera);
    }
}
