package net.fabricmc.loader.impl.launch;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;

/**
 * The start's default scenario, standing in for a short play session: a flat world, a player, the
 * game's sulfur cube and the mod's, a few uses and rides, and what came back.
 */
public class Example {
    public static void main(String[] args) {
        ServerLevel level = new ServerLevel();
        for (int x = -32; x <= 32; x++) {
            for (int z = -32; z <= 32; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState());
            }
        }
        ServerPlayer player = new ServerPlayer(level);
        player.setPos(0, 1, -2);
        level.addFreshEntity(player);

        EntityType<?> modCubeType = BuiltInRegistries.ENTITY_TYPE.getValue(Identifier.fromNamespaceAndPath("drabevo", "sulfur_cube"));
        Entity modCube = spawn(level, modCubeType, 0);
        use(player, modCube, new ItemStack(Items.ICE));
        use(player, modCube, new ItemStack(Items.SADDLE));
        use(player, modCube, ItemStack.EMPTY);
        player.setLastClientInput(new Input(true, false, false, false, false, false, false));
        for (int tick = 1; tick <= 20; tick++) {
            level.tick();
            if (tick % 5 == 0) {
                System.out.printf("mod cube, forward tick %d: speed %.3f at %s%n", tick, modCube.getDeltaMovement().horizontalDistance(), modCube.position());
            }
        }
        player.setLastClientInput(new Input(false, false, false, false, false, false, false));
        player.stopRiding();

        Entity gameCube = spawn(level, EntityType.SULFUR_CUBE, 10);
        LivingEntity livingCube = (LivingEntity) gameCube;
        livingCube.hurt(livingCube.damageSources().mobAttack(player), 5.0F);
        System.out.printf("game cube hit for 5: health %.1f of %.1f%n", livingCube.getHealth(), livingCube.getMaxHealth());
        use(player, gameCube, new ItemStack(BuiltInRegistries.ITEM.getValue(Identifier.fromNamespaceAndPath("drabevo", "nitroberry"))));
        use(player, gameCube, ItemStack.EMPTY);
        level.tick();
        System.out.printf("game cube after the nitroberry launch: motion %s%n", gameCube.getDeltaMovement());
        player.overlayMessages.forEach(message -> System.out.println("HUD: " + message.getString()));
        System.out.println("sounds: " + level.sounds + ", particles: " + level.particles);
    }

    private static Entity spawn(ServerLevel level, EntityType<?> type, double x) {
        Entity entity = type.create(level, EntitySpawnReason.COMMAND);
        entity.setPos(x, 1, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    private static void use(ServerPlayer player, Entity target, ItemStack stack) {
        String held = stack.toString();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        System.out.printf("use %s on %s: %s%n", held, target.getType(), player.interactOn(target, InteractionHand.MAIN_HAND));
    }
}
