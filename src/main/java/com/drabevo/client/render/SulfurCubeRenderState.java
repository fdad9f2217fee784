/*
 * Per-frame snapshot of the cube's saddle, installed block, roll, drift stage and boost ticks,
 * filled by the renderer and read while drawing.
 */
package com.drabevo.client.render;

import com.drabevo.physics.DriftState;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.item.ItemStack;

public class SulfurCubeRenderState extends LivingEntityRenderState {
    public boolean saddled = false;
    public ItemStack installedBlock = ItemStack.EMPTY;
    public float rollAngle = 0.0F;
    public DriftState driftState = DriftState.NONE;
    public int boostTicks = 0;
}
