/*
 * Checks the physics rules directly, without a world of blocks: the friction profile an item's
 * description id selects, the drift stage for a number of turning ticks or a stored level, and how
 * the biome changes the soul sand profile.
 */
package com.drabevo.physics;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biomes;

import org.junit.jupiter.api.Test;

class PhysicsRulesTest {
    @Test
    void theFirstKeywordOfTheDescriptionIdPicksTheProfile() {
        // ice_stone maps to ice and magma_wool to magma, so the first keyword in the id wins; an
        // id with no keyword, and an empty stack, both give DEFAULT.
        assertEquals(BlockFrictionModifier.ICE_SNOW, profile("ice_stone"));
        assertEquals(BlockFrictionModifier.MAGMA, profile("magma_wool"));
        assertEquals(BlockFrictionModifier.SOUL_SAND, profile("soul_sand"));
        assertEquals(BlockFrictionModifier.WOOD_LOG, profile("oak_planks"));
        assertEquals(BlockFrictionModifier.METAL_ORE, profile("iron_ore"));
        assertEquals(BlockFrictionModifier.DIRT_SAND_GRAVEL, profile("red_sand"));
        assertEquals(BlockFrictionModifier.STONE, profile("deepslate"));
        assertEquals(BlockFrictionModifier.DEFAULT, profile("glass"));
        assertEquals(BlockFrictionModifier.DEFAULT, BlockFrictionModifier.fromItemStack(ItemStack.EMPTY));
    }

    @Test
    void driftStagesChangeAtTheirTickEdgesAndUnknownLevelsAreNone() {
        // Stages change at 20, 40 and 60 ticks, and 1000 ticks stays at stage 3.
        int[] ticks = {0, 19, 20, 39, 40, 59, 60, 1000};
        DriftState[] stages = {DriftState.NONE, DriftState.NONE, DriftState.STAGE_1, DriftState.STAGE_1,
                DriftState.STAGE_2, DriftState.STAGE_2, DriftState.STAGE_3, DriftState.STAGE_3};
        for (int i = 0; i < ticks.length; i++) {
            assertEquals(stages[i], DriftState.getStageForTicks(ticks[i]), "ticks " + ticks[i]);
        }
        assertEquals(DriftState.STAGE_2, DriftState.fromLevel(2));
        // Levels 4 and -1 fall outside the stages and give NONE.
        assertEquals(DriftState.NONE, DriftState.fromLevel(4));
        assertEquals(DriftState.NONE, DriftState.fromLevel(-1));
    }

    @Test
    void soulSandIsFasterOnlyInASoulSandValley() {
        ServerLevel level = new ServerLevel();
        BlockPos pos = new BlockPos(0, 1, 0);
        // A fresh level is outside the soul sand valley, where soul sand's top speed is 0.35;
        // setting the biome raises it to 1.20.
        assertEquals(0.35, BlockFrictionModifier.SOUL_SAND.getMaxSpeed(level, pos));
        level.setBiome(Biomes.SOUL_SAND_VALLEY);
        assertEquals(1.20, BlockFrictionModifier.SOUL_SAND.getMaxSpeed(level, pos));
        assertEquals(0.60, BlockFrictionModifier.SOUL_SAND.getAcceleration(level, pos));
        assertEquals(0.65, BlockFrictionModifier.MAGMA.getMaxSpeed(level, pos));
    }

    private static BlockFrictionModifier profile(String path) {
        // Builds a throwaway item with id test:path, so its description id carries the path under
        // test.
        Item item = new Item(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath("test", path))));
        return BlockFrictionModifier.fromItemStack(new ItemStack(item));
    }
}
