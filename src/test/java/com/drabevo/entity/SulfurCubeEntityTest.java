/*
 * Tests the mod's own cube on a server level: installing a block, saddling and mounting by use,
 * sneak-use dropping both back, driving by the installed block's profile, drift stages and the
 * release boost, bouncing off a wall with a log body, and saving the saddle and block.
 */
package com.drabevo.entity;

import static com.drabevo.TestWorld.flat;
import static com.drabevo.TestWorld.keys;
import static com.drabevo.TestWorld.modCube;
import static com.drabevo.TestWorld.player;
import static com.drabevo.TestWorld.tick;
import static com.drabevo.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.drabevo.physics.DriftState;
import com.drabevo.registry.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;

import org.junit.jupiter.api.Test;

class SulfurCubeEntityTest {
    private final ServerLevel level = flat(new ServerLevel());
    private final ServerPlayer player = player(level);
    private final SulfurCubeEntity cube = modCube(level);

    @Test
    void usingItemsInstallsABlockSaddlesAndMountsThenSneakUseDropsThemBack() {
        ItemStack ice = new ItemStack(Items.ICE, 3);
        assertEquals(InteractionResult.SUCCESS, use(player, cube, ice));
        assertTrue(cube.getInstalledBlock().is(Items.ICE));
        // Installing takes one block from a stack of 3; in creative the saddle stack is kept.
        assertEquals(2, ice.getCount());
        player.getAbilities().instabuild = true;
        ItemStack saddle = new ItemStack(Items.SADDLE);
        use(player, cube, saddle);
        assertTrue(cube.isSaddled());
        assertEquals(1, saddle.getCount());

        // A second block falls through to riding.
        use(player, cube, new ItemStack(Items.STONE));
        assertTrue(cube.getInstalledBlock().is(Items.ICE));
        assertSame(cube, player.getVehicle());
        player.stopRiding();

        keys(player, "s");
        use(player, cube, ItemStack.EMPTY);
        use(player, cube, ItemStack.EMPTY);
        // Two sneak-uses with an empty hand remove the block and the saddle, each dropped as one
        // item; the third has nothing left to remove and passes.
        assertEquals(InteractionResult.PASS, use(player, cube, ItemStack.EMPTY));
        assertTrue(cube.getInstalledBlock().isEmpty());
        assertFalse(cube.isSaddled());
        List<String> dropped = level.getEntities().stream().filter(ItemEntity.class::isInstance)
                .map(e -> ((ItemEntity) e).getItem().toString()).toList();
        assertEquals(List.of("1 minecraft:ice", "1 minecraft:saddle"), dropped);
    }

    @Test
    void theRiderDrivesByTheInstalledBlocksProfileAndSitsHigher() {
        cube.setInstalledBlock(new ItemStack(Items.ICE));
        // Spawned 2 blocks up, the cube has fallen to the floor at y 1 by the end of the test.
        cube.setPos(0.5, 3.0, 0.5);
        use(player, cube, ItemStack.EMPTY);
        assertEquals(0.9 + 0.65, player.getY() - cube.getY(), 1.0E-6);
        player.setYRot(-90.0F);
        player.setXRot(40.0F);
        keys(player, "f");
        tick(level, 1);
        assertEquals(-90.0F, cube.getYRot());
        assertEquals(20.0F, cube.getXRot());
        // Yaw -90 faces +x; the cube takes half the rider's pitch, 20 degrees, and its first push
        // is 0.4 times cos 20, scaled by 0.98.
        assertEquals(0.4 * Math.cos(Math.toRadians(20)) * 0.98, cube.getDeltaMovement().x, 1.0E-6);
        tick(level, 10);
        // After 10 more ticks the speed is 0.98 squared, and the cube is past x 5.
        assertEquals(0.98 * 0.98, cube.getDeltaMovement().horizontalDistance(), 1.0E-6);
        assertTrue(cube.getX() > 5.0);
        assertEquals(1.0, cube.getY());

        keys(player, "");
        double speed = cube.getDeltaMovement().horizontalDistance();
        tick(level, 1);
        // With the keys released, ice keeps 0.85 of the speed each tick.
        assertEquals(speed * 0.85, cube.getDeltaMovement().horizontalDistance(), 1.0E-6);
    }

    @Test
    void holdingATurnClimbsTheDriftStagesAndLettingGoBoosts() {
        use(player, cube, ItemStack.EMPTY);
        keys(player, "fl");
        tick(level, 25);
        assertEquals(DriftState.STAGE_1, cube.getDriftState());
        // 25 ticks of forward and left reach stage 1 with more than 5 degrees of roll; 70 ticks
        // reach stage 3.
        assertTrue(cube.getRollAngle() > 5.0F);
        tick(level, 45);
        assertEquals(DriftState.STAGE_3, cube.getDriftState());

        keys(player, "");
        double before = cube.getDeltaMovement().horizontalDistance();
        tick(level, 1);
        assertEquals(DriftState.NONE, cube.getDriftState());
        // Release from stage 3 ends the drift and starts a boost of (int) 33.75 = 33 ticks, with
        // one already used, and adds more than 1 to the speed.
        assertEquals((int) (1.35F * 25) - 1, cube.getBoostTicks());
        assertTrue(cube.getDeltaMovement().horizontalDistance() > before + 1.0);
    }

    @Test
    void aWoodLogCubeBouncesOffWalls() {
        for (int y = 1; y <= 3; y++) {
            level.setBlockAndUpdate(new BlockPos(0, y, 3), Blocks.STONE.defaultBlockState());
        }
        cube.setInstalledBlock(new ItemStack(Items.OAK_LOG));
        use(player, cube, ItemStack.EMPTY);
        keys(player, "f");
        // The cube drives along +z into the stone column at z 3; the 10-tick limit stops the loop
        // if it never collides.
        while (!cube.horizontalCollision && cube.tickCount < 10) {
            tick(level, 1);
        }
        keys(player, "");
        tick(level, 1);
        assertTrue(cube.getDeltaMovement().z < -0.3);
        // One tick after release, the log body has turned the cube back along -z faster than 0.3,
        // and hurtMarked is set so the new motion is sent to clients.
        assertTrue(cube.hurtMarked);
    }

    @Test
    void savingKeepsTheSaddleAndTheBlock() {
        TagValueOutput empty = TagValueOutput.createWithoutContext();
        cube.saveWithoutId(empty);
        // A cube with no block writes no InstalledBlock key.
        assertFalse(empty.buildResult().has("InstalledBlock"));

        cube.setSaddled(true);
        cube.setInstalledBlock(new ItemStack(Items.MAGMA_BLOCK));
        TagValueOutput output = TagValueOutput.createWithoutContext();
        cube.saveWithoutId(output);
        SulfurCubeEntity loaded = ModEntities.SULFUR_CUBE.create(level, EntitySpawnReason.COMMAND);
        loaded.load(TagValueInput.create(output.buildResult()));
        assertTrue(loaded.isSaddled());
        assertEquals("1 minecraft:magma_block", loaded.getInstalledBlock().toString());
    }
}
