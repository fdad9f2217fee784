/*
 * Tests the game's own sulfur cube as the mod changes it, in a flat world with one player: its
 * immunities, feeding and mounting, driving by the rider's keys with the body block setting speed,
 * step height and jump, what a full drive charge does for each body block, and each berry's power.
 * Every test gets a fresh level, player and cube from the field initialisers, which run in order,
 * so the floor is laid before anything spawns.
 */
package com.drabevo;

import static com.drabevo.TestWorld.flat;
import static com.drabevo.TestWorld.gameCube;
import static com.drabevo.TestWorld.keys;
import static com.drabevo.TestWorld.player;
import static com.drabevo.TestWorld.spawn;
import static com.drabevo.TestWorld.tick;
import static com.drabevo.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.drabevo.registry.ModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.minecraft.world.entity.projectile.SmallFireball;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameSulfurCubeTest {
    private final ServerLevel level = flat(new ServerLevel());
    private final ServerPlayer player = player(level);
    private final SulfurCube cube = gameCube(level);

    @BeforeEach
    void land() {
        // The cube spawns on the floor top at y 1; two ticks let it settle before a test reads its
        // motion or position.
        tick(level, 2);
    }

    @Test
    void theCubeIsSafeToRide() {
        // A player's melee hit is refused and fire is ignored, and neither the cube nor its rider
        // takes damage from a 10-block fall, so both stay at 20 health.
        assertFalse(cube.hurt(cube.damageSources().mobAttack(player), 5.0F));
        assertEquals(20.0F, cube.getHealth());
        assertTrue(cube.isInvulnerableTo(level, cube.damageSources().inFire()));
        use(player, cube, ItemStack.EMPTY);
        assertSame(player, cube.getControllingPassenger());
        // With no body block the rider sits 1.45 above the cube's feet.
        assertEquals(1.0 + 0.45, player.getY() - cube.getY(), 1.0E-6);
        assertFalse(cube.causeFallDamage(10.0, 1.0F, cube.damageSources().fall()));
        assertFalse(player.causeFallDamage(10.0, 1.0F, cube.damageSources().fall()));
        assertEquals(20.0F, player.getHealth());
    }

    @Test
    void feedingHealsAndUsesBerriesWhileToolsAndSneakingGoToTheGame() {
        cube.setHealth(10.0F);
        ItemStack berries = new ItemStack(Items.SWEET_BERRIES, 2);
        assertEquals(InteractionResult.SUCCESS, use(player, cube, berries));
        // Sweet berries at 10 health heal 4 and use one berry, with one heart particle and the
        // eating sound.
        assertEquals(14.0F, cube.getHealth());
        assertEquals(1, berries.getCount());
        assertEquals(List.of(ParticleTypes.HEART), level.particles);
        assertEquals(List.of(SoundEvents.GENERIC_EAT.value()), level.sounds);

        // instabuild is creative mode, so feeding the frostberry leaves its stack at 1.
        player.getAbilities().instabuild = true;
        ItemStack frost = new ItemStack(ModItems.FROSTBERRY);
        use(player, cube, frost);
        assertEquals(1, frost.getCount());
        // Shears, and sneaking with an empty hand, return PASS and leave the interaction to the
        // game; once shift is released the same empty-hand use mounts.
        assertEquals(InteractionResult.PASS, use(player, cube, new ItemStack(Items.SHEARS)));
        keys(player, "s");
        assertEquals(InteractionResult.PASS, use(player, cube, ItemStack.EMPTY));
        assertFalse(cube.isVehicle());
        keys(player, "");
        use(player, cube, ItemStack.EMPTY);
        assertSame(cube, player.getVehicle());
    }

    @Test
    void theRidersKeysDriveTheCubeByItsBodyBlock() {
        ride(Items.ICE);
        player.setYRot(90.0F);
        player.setXRot(30.0F);
        keys(player, "f");
        tick(level, 1);
        // Yaw 90 faces -x; the cube takes the rider's yaw and half its pitch, and its first tick
        // gives 0.4 along -x, scaled by 0.98.
        assertEquals(90.0F, cube.getYRot());
        assertEquals(15.0F, cube.getXRot());
        assertEquals(-0.4 * 0.98, cube.getDeltaMovement().x, 1.0E-6);
        // Riding with ice raises step height to 1.25, and it returns to 0.6 once the rider leaves.
        assertEquals(1.25, cube.getAttribute(Attributes.STEP_HEIGHT).getBaseValue());
        tick(level, 20);
        assertEquals(0.98 * 0.98, cube.getDeltaMovement().horizontalDistance(), 1.0E-6);
        // A one-block stone step lies across the path from the floor edge to x -22; step height
        // 1.25 lets the cube climb onto it and keep going, ending at y 2.
        for (int x = -64; x <= -22; x++) {
            level.setBlockAndUpdate(new BlockPos(x, 1, 0), Blocks.STONE.defaultBlockState());
        }
        tick(level, 5);
        assertEquals(2.0, cube.getY());
        assertTrue(cube.getX() < -22);

        keys(player, "");
        tick(level, 1);
        // Releasing the keys cuts the speed by a factor of 0.82 in one tick.
        assertEquals(0.98 * 0.98 * 0.82, cube.getDeltaMovement().horizontalDistance(), 1.0E-6);
        player.stopRiding();
        tick(level, 1);
        assertEquals(0.6, cube.getAttribute(Attributes.STEP_HEIGHT).getBaseValue());
    }

    @Test
    void aJumpUsesTheBodysJumpPowerAndAMushroomBodyCannotJump() {
        ride(Items.STONE);
        keys(player, "j");
        tick(level, 1);
        // A stone body jumps with 0.35 upward speed; the 40 ticks let it land before the mushroom
        // body is tried, which for two ticks gives no upward speed at all.
        assertEquals(0.35, cube.getDeltaMovement().y, 1.0E-6);
        keys(player, "");
        tick(level, 40);
        cube.setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.RED_MUSHROOM_BLOCK));
        keys(player, "j");
        for (int i = 0; i < 2; i++) {
            tick(level, 1);
            assertTrue(cube.getDeltaMovement().y <= 0.0);
        }
    }

    @Test
    void aFullMagmaChargeLeavesFireAndBurnsNeighbours() {
        ServerPlayer bystander = player(level);
        bystander.setPos(2.5, 1, 0.5);
        charge(Items.MAGMA_BLOCK);
        // The bystander two blocks east, beyond the pit wall, is hurt while the magma charge
        // fills; forward with sprint then fires it and leaves fire in the cube's own block.
        assertEquals("Drive charge ready! Sprint or sneak to fire", lastMessage());
        assertTrue(bystander.getHealth() < 20.0F);
        keys(player, "fp");
        tick(level, 1);
        assertTrue(level.getBlockState(new BlockPos(0, 1, 0)).is(Blocks.FIRE));
    }

    @Test
    void aFullTntChargeExplodesAndLaunches() {
        charge(Items.TNT);
        keys(player, "fs");
        tick(level, 1);
        // A TNT charge fired with forward and shift records one explosion of radius 2.5.
        assertEquals(2.5F, level.explosions.get(0).radius());
        // On the ground every other tick, so the launch may already have met gravity.
        assertTrue(cube.getDeltaMovement().y >= 1.45 - 0.08 - 1.0E-6);
    }

    @Test
    void anyOtherBodySpendsAFullChargeWithNoEffect() {
        charge(Items.STONE);
        keys(player, "fp");
        tick(level, 1);
        assertTrue(level.explosions.isEmpty());
        assertTrue(level.getBlockState(new BlockPos(0, 1, 0)).isAir());
        cube.setItemSlot(EquipmentSlot.BODY, new ItemStack(Items.TNT));
        keys(player, "f");
        tick(level, 1);
        // Forward alone now fires nothing, and the overlay shows that the stone charge was spent.
        assertEquals("Drive charge: 0%", lastMessage());
    }

    @Test
    void nitroLaunchesOnceAlongTheRidersLook() {
        feedAndRide(ModItems.NITROBERRY);
        tick(level, 1);
        // The rider's default yaw of 0 looks along +z; the launch gives 1.45 up and 2.2 along it,
        // scaled by the 0.82 seen when no key is held.
        assertEquals(1.45, cube.getDeltaMovement().y, 1.0E-6);
        assertEquals(2.2 * 0.82, cube.getDeltaMovement().z, 1.0E-6);
        assertTrue(level.sounds.contains(SoundEvents.FIREWORK_ROCKET_LAUNCH) && level.particles.contains(ParticleTypes.FIREWORK));
        assertEquals("Nitroberry launch!", lastMessage());
    }

    @Test
    void blazeFiresOneFireballPerSwing() {
        feedAndRide(ModItems.BLAZEBERRY);
        player.swing(InteractionHand.MAIN_HAND);
        tick(level, 20);
        // One swing spawns one fireball over 20 ticks, and the overlay then shows 2 left.
        assertEquals(1, level.getEntities().stream().filter(SmallFireball.class::isInstance).count());
        assertTrue(level.sounds.contains(SoundEvents.BLAZE_SHOOT));
        assertEquals("Blazeberry fireballs: 2", lastMessage());
    }

    @Test
    void ironRamsWhatTheMovingCubeTouches() {
        ServerPlayer target = player(level);
        target.setPos(0.5, 1, 2.0);
        feedAndRide(ModItems.IRONBERRY);
        keys(player, "f");
        tick(level, 3);
        // The target stands 1.5 blocks ahead along +z; three ticks of forward reach it and take at
        // least 5 health.
        assertTrue(target.getHealth() <= 15.0F);
        assertTrue(level.sounds.contains(SoundEvents.ANVIL_LAND) && level.particles.contains(ParticleTypes.EXPLOSION));
    }

    @Test
    void featherCapsTheFallWithSnowflakes() {
        cube.setPos(0.5, 30, 0.5);
        feedAndRide(ModItems.FEATHERBERRY);
        tick(level, 10);
        // Falling from y 30, the speed after 10 ticks is the 0.12 cap plus one tick of 0.08
        // gravity, -0.2 in all.
        assertEquals(-0.12 - 0.08, cube.getDeltaMovement().y, 1.0E-6);
        assertTrue(level.particles.contains(ParticleTypes.SNOWFLAKE));
    }

    @Test
    void bounceTurnsAJumpIntoALeap() {
        feedAndRide(ModItems.BOUNCEBERRY);
        keys(player, "j");
        tick(level, 1);
        // A bounce jump gives 1.65 upward speed, against 0.35 for a plain stone body.
        assertEquals(1.65, cube.getDeltaMovement().y, 1.0E-6);
        assertTrue(level.sounds.contains(SoundEvents.SLIME_JUMP) && level.particles.contains(ParticleTypes.ITEM_SLIME));
    }

    @Test
    void frostLeavesFrostedIceAndSetsNeighboursSliding() {
        level.setBlockAndUpdate(new BlockPos(0, 1, 0), Blocks.SNOW.defaultBlockState());
        // The neighbour is a second game cube one block east, given two ticks to settle before the
        // rider is fed.
        SulfurCube neighbour = spawn(level, EntityType.SULFUR_CUBE, 1);
        neighbour.setPos(1.5, 1, 0.5);
        tick(level, 2);
        feedAndRide(ModItems.FROSTBERRY);
        neighbour.setDeltaMovement(1.0, 0, 0);
        tick(level, 1);
        // The snow in the riding cube's own block turns to frosted ice within one tick.
        assertTrue(level.getBlockState(new BlockPos(0, 1, 0)).is(Blocks.FROSTED_ICE));
        // 2.2 times faster, less up to 0.2 of jitter, before its own ground drag of 0.546.
        assertTrue(neighbour.getDeltaMovement().x > 1.0);
        keys(player, "f");
        tick(level, 20);
        assertTrue(cube.getZ() > 3.0);
        int iced = 0;
        // Counts frosted ice along the driven line, from z 1 to a block short of the cube, and
        // expects at least 3.
        for (int z = 1; z < cube.getZ() - 1; z++) {
            iced += level.getBlockState(new BlockPos(0, 1, z)).is(Blocks.FROSTED_ICE) ? 1 : 0;
        }
        assertTrue(iced >= 3);
    }

    private void ride(Item body) {
        cube.setItemSlot(EquipmentSlot.BODY, new ItemStack(body));
        use(player, cube, ItemStack.EMPTY);
    }

    private void feedAndRide(Item berry) {
        use(player, cube, new ItemStack(berry));
        // An air stack is empty, so the cube is ridden with no body block.
        ride(Items.AIR);
    }

    /**
     * Holds forward in a pit, so the cube stays put, until the charge is full.
     */
    private void charge(Item body) {
        // Stone three high on each of the four sides of the cube's column walls it in, so holding
        // forward builds the charge without moving the cube.
        for (BlockPos wall : List.of(new BlockPos(1, 0, 0), new BlockPos(-1, 0, 0), new BlockPos(0, 0, 1), new BlockPos(0, 0, -1))) {
            for (int y = 1; y <= 3; y++) {
                level.setBlockAndUpdate(wall.above(y), Blocks.STONE.defaultBlockState());
            }
        }
        ride(body);
        keys(player, "f");
        tick(level, 1251);
    }

    private String lastMessage() {
        List<Component> messages = player.overlayMessages;
        // Throws if no overlay message has been sent yet.
        return messages.get(messages.size() - 1).getString();
    }
}
