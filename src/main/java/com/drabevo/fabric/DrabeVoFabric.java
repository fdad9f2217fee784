/*
 * Fabric's server-side entry point: logs a startup line, runs the shared DrabeVoMain
 * initialisation, then registers the default attributes built by SulfurCubeEntity.createAttributes
 * for the sulfur cube entity type.
 */
package com.drabevo.fabric;

import com.drabevo.Constants;
import com.drabevo.DrabeVoMain;
import com.drabevo.entity.SulfurCubeEntity;
import com.drabevo.registry.ModEntities;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class DrabeVoFabric implements ModInitializer {

    @Override
    public void onInitialize() {
        Constants.LOG.info("Initializing {} Fabric Mod...", Constants.MOD_NAME);

        DrabeVoMain.init();

        // Fabric needs default attributes registered for each living entity type, and this runs
        // after the shared init call.
        FabricDefaultAttributeRegistry.register(ModEntities.SULFUR_CUBE, SulfurCubeEntity.createAttributes());
    }
}
