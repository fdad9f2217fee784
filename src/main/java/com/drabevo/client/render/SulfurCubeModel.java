/*
 * Builds the cube's one-part mesh: a part named body, a 14 by 14 by 14 box read from texture
 * offset 0,0 with no pose offset, which the constructor then receives back as the model's root.
 */
package com.drabevo.client.render;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;

/**
 * The cube's model: one body cube, 14 pixels a side, resting on the ground.
 */
public class SulfurCubeModel extends EntityModel<SulfurCubeRenderState> {
    public SulfurCubeModel(ModelPart root) {
        super(root);
    }

    public static LayerDefinition createBodyLayer() {
        MeshDefinition mesh = new MeshDefinition();
        mesh.getRoot().addOrReplaceChild("body",
                CubeListBuilder.create().texOffs(0, 0).addBox(-7.0F, 10.0F, -7.0F, 14.0F, 14.0F, 14.0F), PartPose.ZERO);
        // A 14-pixel box unwraps to 56 by 28 texels from offset 0,0, so it fits the 64 by 32
        // texture.
        return LayerDefinition.create(mesh, 64, 32);
    }
}
