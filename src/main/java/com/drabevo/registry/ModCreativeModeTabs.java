/*
 * Defines the mod's single creative inventory tab and registers it into the built-in creative tab
 * registry as this class initializes. register() only logs, but calling it forces that static
 * initialization to run.
 */
package com.drabevo.registry;

import com.drabevo.Constants;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public class ModCreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> DRIFTABLE_CUBES_TAB_KEY =
            ResourceKey.create(Registries.CREATIVE_MODE_TAB,
                    Identifier.fromNamespaceAndPath(Constants.MOD_ID, "drabevo_tab"));

    public static final CreativeModeTab DRIFTABLE_CUBES_TAB = Registry.register(
            BuiltInRegistries.CREATIVE_MODE_TAB,
            DRIFTABLE_CUBES_TAB_KEY,
            CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                    .title(Component.translatable("itemGroup.drabevo.drabevo_tab"))
                    .icon(() -> new ItemStack(ModItems.NITROBERRY))
                    .build()
    );

    public static void register() {
        Constants.LOG.info("Registered creative tab for {}", Constants.MOD_NAME);
    }
}
