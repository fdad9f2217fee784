/*
 * Sets up the shared test world: it launches the game, lays a stone floor, spawns entities and a
 * player near the centre, and drives the player's hand, keys and the clock. Tests call flat from a
 * field initialiser before they create a player or cube, so the game is launched and the floor
 * laid first.
 */
package com.drabevo;

import com.drabevo.entity.SulfurCubeEntity;
import com.drabevo.registry.ModEntities;

import net.fabricmc.loader.impl.launch.Start;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.cubemob.SulfurCube;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;

/**
 * Test helper: the game started with the mod as the start does, a stone floor at y 0, and the
 * player's actions.
 */
public final class TestWorld {
    private TestWorld() {
    }

    public static <L extends Level> L flat(L level) {
        Start.launch();
        // Stone at y 0 covers x and z from -64 to 64, 129 blocks a side, so entities spawned at y
        // 1 stand on it.
        for (int x = -64; x <= 64; x++) {
            for (int z = -64; z <= 64; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState());
            }
        }
        return level;
    }

    public static <T extends Entity> T spawn(Level level, EntityType<T> type, double y) {
        T entity = type.create(level, EntitySpawnReason.COMMAND);
        // Spawns at the centre of block 0, y, 0.
        entity.setPos(0.5, y, 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    public static SulfurCubeEntity modCube(Level level) {
        return spawn(level, ModEntities.SULFUR_CUBE, 1);
    }

    public static SulfurCube gameCube(Level level) {
        return spawn(level, EntityType.SULFUR_CUBE, 1);
    }

    public static ServerPlayer player(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        // The player stands two blocks north of the cube's column and faces it at the default yaw
        // of 0.
        player.setPos(0.5, 1, -1.5);
        level.addFreshEntity(player);
        return player;
    }

    public static InteractionResult use(Player player, Entity target, ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        // Tests read the passed stack's count afterwards, so they rely on the hand holding that
        // same stack.
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    /**
     * Sends the keys named by letters: f forward, b back, l left, r right, j jump, s shift, p sprint.
     */
    public static void keys(ServerPlayer player, String keys) {
        // Letters map to the Input record's fields in order; an empty string releases every key.
        player.setLastClientInput(new Input(keys.contains("f"), keys.contains("b"), keys.contains("l"),
                keys.contains("r"), keys.contains("j"), keys.contains("s"), keys.contains("p")));
    }

    public static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
