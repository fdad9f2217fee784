/*
 * Fabric's client entry point, which connects the sulfur cube entity type to its renderer.
 */
package com.drabevo.fabric;

import com.drabevo.client.render.SulfurCubeRenderer;
import com.drabevo.registry.ModEntities;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;

public class DrabeVoFabricClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The renderer constructor reference is used as the factory, so a renderer is built from
        // the context Fabric supplies.
        EntityRendererRegistry.register(ModEntities.SULFUR_CUBE, SulfurCubeRenderer::new);
    }
}
