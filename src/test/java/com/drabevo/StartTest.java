/*
 * Starts the game with the mod once for the class, then checks what the entrypoints registered:
 * the cube entity, the six berries, the creative tab, the cube's default attributes and its
 * renderer, and the contents, icon and title of the built tab.
 */
package com.drabevo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.drabevo.client.render.SulfurCubeRenderer;
import com.drabevo.registry.ModCreativeModeTabs;
import com.drabevo.registry.ModEntities;
import com.drabevo.registry.ModItems;

import net.fabricmc.loader.impl.launch.Start;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class StartTest {
    @BeforeAll
    static void start() {
        // BeforeAll runs the launch once, before any test in the class.
        Start.launch();
    }

    @Test
    void entrypointsRegisterTheCubeBerriesTabAttributesAndRenderer() {
        // Registry lookups are compared by identity, so the registered value must be the very
        // object the mod's field holds.
        assertTrue(BuiltInRegistries.ENTITY_TYPE.getValue(id("sulfur_cube")) == ModEntities.SULFUR_CUBE);
        for (String berry : List.of("ironberry", "featherberry", "nitroberry", "blazeberry", "bounceberry", "frostberry")) {
            // The berry name is the failure message, naming which lookup failed.
            assertNotNull(BuiltInRegistries.ITEM.getValue(id(berry)), berry);
        }
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(id("drabevo_tab")) == ModCreativeModeTabs.DRIFTABLE_CUBES_TAB);

        AttributeSupplier attributes = DefaultAttributes.getSupplier(ModEntities.SULFUR_CUBE);
        assertEquals(20.0, attributes.getBaseValue(Attributes.MAX_HEALTH));
        assertEquals(0.25, attributes.getBaseValue(Attributes.MOVEMENT_SPEED));
        assertInstanceOf(SulfurCubeRenderer.class, new EntityRenderDispatcher().getRenderer(ModEntities.SULFUR_CUBE));
    }

    @Test
    void theBuiltTabListsTheBerriesWithTheNitroberryIconAndItsTitle() {
        // Tab contents are built on rebuild, so this must run before getDisplayItems is read.
        CreativeModeTab.rebuildAllTabContents(false);
        CreativeModeTab tab = ModCreativeModeTabs.DRIFTABLE_CUBES_TAB;
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::getItem).toList();
        // The berries appear in this order, with nothing else in the tab.
        assertEquals(List.of(ModItems.IRONBERRY, ModItems.FEATHERBERRY, ModItems.NITROBERRY, ModItems.BLAZEBERRY,
                ModItems.BOUNCEBERRY, ModItems.FROSTBERRY), items);
        assertTrue(tab.getIconItem().is(ModItems.NITROBERRY));
        assertEquals("Driftable Cubes", tab.getDisplayName().getString());
    }

    private static Identifier id(String path) {
        // Every id checked here is in the drabevo namespace.
        return Identifier.fromNamespaceAndPath("drabevo", path);
    }
}
