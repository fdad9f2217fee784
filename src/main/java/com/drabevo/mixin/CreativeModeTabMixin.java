/*
 * Mixin into CreativeModeTab that runs after each tab builds its contents and adds six berry
 * stacks, but only when the tab being built is the mod's own driftable cubes tab.
 */
package com.drabevo.mixin;

import com.drabevo.registry.ModCreativeModeTabs;
import com.drabevo.registry.ModItems;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(CreativeModeTab.class)
public abstract class CreativeModeTabMixin {

    // Appends the berries to the mod's own creative tab once its contents are built.
    @Inject(method = "buildContents", at = @At("TAIL"), require = 0)
    private void drabeVo$onBuildContents(CreativeModeTab.ItemDisplayParameters displayParameters, CallbackInfo ci) {
        // Casting through Object is needed because the compiler sees this as the mixin class
        // rather than a CreativeModeTab.
        CreativeModeTab self = (CreativeModeTab) (Object) this;
        // Reference equality picks out the single registered tab instance, and every other tab is
        // left unchanged.
        if (self == ModCreativeModeTabs.DRIFTABLE_CUBES_TAB) {
            // Added after the tab's own items, in this order, with one stack each.
            self.getDisplayItems().add(new ItemStack(ModItems.IRONBERRY));
            self.getDisplayItems().add(new ItemStack(ModItems.FEATHERBERRY));
            self.getDisplayItems().add(new ItemStack(ModItems.NITROBERRY));
            self.getDisplayItems().add(new ItemStack(ModItems.BLAZEBERRY));
            self.getDisplayItems().add(new ItemStack(ModItems.BOUNCEBERRY));
            self.getDisplayItems().add(new ItemStack(ModItems.FROSTBERRY));
        }
    }
}
