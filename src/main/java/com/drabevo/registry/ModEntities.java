/*
 * Registers the sulfur cube entity type under the mod namespace during static initialization.
 * register() only logs, but calling it loads the class and so performs the registration.
 */
package com.drabevo.registry;

import com.drabevo.Constants;
import com.drabevo.entity.SulfurCubeEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class ModEntities {
    public static final ResourceKey<EntityType<?>> SULFUR_CUBE_KEY =
            ResourceKey.create(Registries.ENTITY_TYPE,
                    Identifier.fromNamespaceAndPath(Constants.MOD_ID, "sulfur_cube"));

    /**
     * Must stay below SULFUR_CUBE_KEY, because static fields initialize in textual order and both
     * the registry call and build() read that key. The cube is 0.9 by 0.9 blocks, tracked within
     * 10 chunks and synced every tick.
     */
    public static final EntityType<SulfurCubeEntity> SULFUR_CUBE = Registry.register(
            BuiltInRegistries.ENTITY_TYPE,
            SULFUR_CUBE_KEY,
            EntityType.Builder
                    .of(SulfurCubeEntity::new, MobCategory.MISC)
                    .sized(0.9f, 0.9f)
                    .clientTrackingRange(10)
                    .updateInterval(1)
                    .build(SULFUR_CUBE_KEY)
    );

    public static void register() {
        Constants.LOG.info("Registered entity types for {}", Constants.MOD_NAME);
    }
}
