/*
 * Tests the client side on a client level: the particle trail of a ridden cube, the particles for
 * each drift stage and the boost, the renderer's copy of the cube into its render state with the
 * model, texture and pose it submits, and the riding field of view easing toward a speed-based
 * target. Submissions are caught by a collector that records them, and particles are read from the
 * level's list.
 */
package com.drabevo.client;

import static com.drabevo.TestWorld.flat;
import static com.drabevo.TestWorld.gameCube;
import static com.drabevo.TestWorld.keys;
import static com.drabevo.TestWorld.modCube;
import static com.drabevo.TestWorld.player;
import static com.drabevo.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.drabevo.client.render.SulfurCubeModel;
import com.drabevo.client.render.SulfurCubeRenderState;
import com.drabevo.entity.SulfurCubeEntity;
import com.drabevo.physics.DriftState;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class ClientSideTest {
    private final ClientLevel level = flat(new ClientLevel());
    private final LocalPlayer player = new LocalPlayer(level);

    @Test
    void aRiddenCubeTrailsFlamesAndEachDriftStageAndBoostHasItsParticles() {
        SulfurCubeEntity modCube = modCube(level);
        modCube.setInstalledBlock(new ItemStack(Items.ICE));
        player.startRiding(modCube);
        // zza and xxa are the forward and sideways movement inputs; holding both is the turning
        // input.
        player.zza = 1.0F;
        player.xxa = 1.0F;
        tick(level, 5);
        // An ice-bodied mod cube turning for 5 ticks already trails flames.
        assertTrue(level.particles.contains(ParticleTypes.FLAME));

        player.startRiding(gameCube(level));
        // The waits carry the game cube's turn past 20, 40 and 60 ticks in turn, the stage edges
        // PhysicsRulesTest checks, giving smoke, then sparks, then soul flames with reverse
        // portal.
        tick(level, 30);
        assertTrue(particlesNextTick().contains(ParticleTypes.SMOKE));
        tick(level, 20);
        assertTrue(particlesNextTick().contains(ParticleTypes.ELECTRIC_SPARK));
        tick(level, 20);
        assertTrue(particlesNextTick().containsAll(List.of(ParticleTypes.SOUL_FIRE_FLAME, ParticleTypes.REVERSE_PORTAL)));
        player.zza = 0.0F;
        player.xxa = 0.0F;
        // Letting go starts the boost, which keeps the soul flames but drops the reverse portal
        // particles.
        List<?> boost = particlesNextTick();
        assertTrue(boost.contains(ParticleTypes.SOUL_FIRE_FLAME) && !boost.contains(ParticleTypes.REVERSE_PORTAL));
    }

    @Test
    void aSlowCubeLeavesNoTrail() {
        player.startRiding(modCube(level));
        player.zza = 1.0F;
        player.xxa = 1.0F;
        tick(level, 20);
        // A mod cube with no block, turning for 20 ticks, sends no particles at all.
        assertEquals(List.of(), level.particles);
    }

    @Test
    void theRendererCopiesTheCubeAndRollsItsPose() {
        ServerLevel server = flat(new ServerLevel());
        SulfurCubeEntity cube = modCube(server);
        cube.setSaddled(true);
        cube.setInstalledBlock(new ItemStack(Items.ICE));
        ServerPlayer rider = player(server);
        rider.startRiding(cube);
        keys(rider, "fl");
        // 70 ticks of forward and left on a saddled ice cube reach stage 3 with a visible roll.
        tick(server, 70);

        EntityRenderDispatcher dispatcher = new EntityRenderDispatcher();
        SulfurCubeRenderState state = (SulfurCubeRenderState) dispatcher.extractEntity(cube, 0.0F);
        assertTrue(state.saddled && state.installedBlock.is(Items.ICE));
        assertEquals(DriftState.STAGE_3, state.driftState);
        assertEquals(cube.getRollAngle(), state.rollAngle);
        assertEquals(cube.getBoostTicks(), state.boostTicks);
        assertTrue(state.rollAngle > 0.01F);
        // Extracting the state on a server level sends no particles.
        assertEquals(List.of(), server.particles);

        List<Object> submitted = submit(dispatcher, state);
        assertInstanceOf(SulfurCubeModel.class, submitted.get(0));
        assertNotNull(((SulfurCubeModel) submitted.get(0)).root().getChild("body"));
        assertEquals(Identifier.fromNamespaceAndPath("drabevo", "textures/entity/sulfur_cube.png"), submitted.get(1));
        assertNotNull(getClass().getClassLoader().getResource("assets/drabevo/textures/entity/sulfur_cube.png"));
        Matrix4f yaw = new Matrix4f().rotate(Axis.YP.rotationDegrees(180.0F - state.bodyRot));
        // The submitted pose is a yaw turn of 180 minus bodyRot, then the roll about Z; a roll of
        // 0.005 leaves only the yaw, exactly.
        assertTrue(new Matrix4f(yaw).rotate(Axis.ZP.rotationDegrees(state.rollAngle)).equals((Matrix4f) submitted.get(2), 1.0E-5F));
        state.rollAngle = 0.005F;
        assertTrue(yaw.equals((Matrix4f) submit(dispatcher, state).get(2), 0.0F));

        // The client's copy gets the server's synched values, and its renderer sends the particles.
        SulfurCubeEntity copy = modCube(level);
        copy.getEntityData().assignValues(cube.getEntityData().getNonDefaultValues());
        dispatcher.extractEntity(copy, 0.0F);
        // Reverse portal particles are the stage-3 kind seen in the first test.
        assertTrue(level.particles.contains(ParticleTypes.REVERSE_PORTAL));
    }

    @Test
    void ridingEasesTheFieldOfViewOutWithSpeedUpToItsCapAndBackWhenOff() {
        SulfurCubeEntity cube = modCube(level);
        player.startRiding(cube);
        cube.setDeltaMovement(0.5, 0.0, 0.0);
        float fov = fov();
        for (int frame = 0; frame < 3; frame++) {
            float next = fov();
            // Each call eases the multiplier 15% of the way toward 1 plus 0.35 times the speed,
            // which at a speed of 0.5 is 1.175.
            assertEquals(fov + (1.0F + 0.5F * 0.35F - fov) * 0.15F, next, 1.0E-5F);
            fov = next;
        }
        cube.setDeltaMovement(3.0, 0.0, 0.0);
        for (int frame = 0; frame < 100; frame++) {
            fov = fov();
            // At speed 3 the target would be 2.05, so the cap of 1.45 holds it; after 100 frames
            // the gap is within 1.0E-4.
            assertTrue(fov <= 1.45F);
        }
        assertEquals(1.45F, fov, 1.0E-4F);
        player.stopRiding();
        // Off the cube, the next frame eases 15% of the way back toward 1.
        assertEquals(fov + (1.0F - fov) * 0.15F, fov(), 1.0E-5F);
    }

    private float fov() {
        return player.getFieldOfViewModifier(true, 1.0F);
    }

    private List<?> particlesNextTick() {
        // Clearing first leaves only the next tick's particles, and the copy keeps them when the
        // list is cleared again.
        level.particles.clear();
        tick(level, 1);
        return List.copyOf(level.particles);
    }

    /**
     * Returns the model, the texture and the pose the renderer submitted.
     */
    private static List<Object> submit(EntityRenderDispatcher dispatcher, EntityRenderState state) {
        List<Object> submitted = new ArrayList<>();
        dispatcher.submit(state, new PoseStack(), new SubmitNodeCollector() {
            @Override
            public <S extends EntityRenderState> void submitModel(EntityModel<? super S> model, S renderState, PoseStack poseStack, Identifier texture) {
                // Records the model, the texture and a copy of the last pose, in that order, which
                // is how callers index the list.
                submitted.addAll(List.of(model, texture, new Matrix4f(poseStack.last())));
            }
        }, new CameraRenderState());
        // An empty list would mean the renderer submitted no model.
        assertFalse(submitted.isEmpty());
        return submitted;
    }
}
