/*
 * Holds fixed movement tuning for each kind of held block and picks the kind by substring matching
 * on the item's description id. fromItemStack maps a stack to a constant, and the getters read
 * that constant's values. The overloads that take a level and position raise soul sand's
 * acceleration and top speed when the biome key path contains soul_sand_valley.
 * DriftMechanicHandler resolves the profile on each updatePhysics call and reads its turn rate,
 * bounce flag and bounce damping.
 */
package com.drabevo.physics;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

/**
 * Defines physical movement, steering, and bounce characteristics based on the block it holds.
 */
public enum BlockFrictionModifier {

    /**
     * Used for a null or empty stack and for any id that matches none of the keywords. Its jump
     * power comes from the switch default of 0.30.
     */
    DEFAULT(
        0.880,  // friction
        0.080,  // acceleration
        0.220,  // maxSpeed
        3.50f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.080f  // gravity
    ),
    /**
     * The only profile with wall bouncing turned on. Its 0.95 damping keeps 95% of horizontal
     * speed, reversed, on each bounce.
     */
    WOOD_LOG(
        0.930,  // friction
        0.350,  // acceleration
        0.700,  // maxSpeed
        6.00f,  // turnRate
        true,   // bouncesOnWall
        0.950,  // bounceDamping
        0.080f  // gravity
    ),
    /**
     * Gravity of 0.020 is a quarter of the usual 0.080 and the lowest of all profiles.
     */
    WOOL(
        0.900,  // friction
        0.250,  // acceleration
        0.600,  // maxSpeed
        4.50f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.020f  // gravity
    ),
    DIRT_SAND_GRAVEL(
        0.880,  // friction
        0.220,  // acceleration
        0.500,  // maxSpeed
        4.00f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.080f  // gravity
    ),
    /**
     * Doubles gravity to 0.160 and has the lowest friction, 0.800. Like MUSHROOM, its jump power
     * is 0.
     */
    METAL_ORE(
        0.800,  // friction
        0.150,  // acceleration
        0.280,  // maxSpeed
        2.50f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.160f  // gravity
    ),
    /**
     * Has the highest friction and top speed of all profiles, 0.980 each.
     */
    ICE_SNOW(
        0.980,  // friction
        0.400,  // acceleration
        0.980,  // maxSpeed
        3.50f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.080f  // gravity
    ),
    MUSHROOM(
        0.970,  // friction
        0.180,  // acceleration
        0.820,  // maxSpeed
        3.00f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.080f  // gravity
    ),
    MAGMA(
        0.900,  // friction
        0.300,  // acceleration
        0.650,  // maxSpeed
        5.00f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.080f  // gravity
    ),
    /**
     * Same values as MAGMA, and both also share the default jump power of 0.30.
     */
    TNT(
        0.900,  // friction
        0.300,  // acceleration
        0.650,  // maxSpeed
        5.00f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.080f  // gravity
    ),
    STONE(
        0.850,  // friction
        0.200,  // acceleration
        0.450,  // maxSpeed
        4.00f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.100f  // gravity
    ),
    /**
     * Has the largest turn rate, 8.00. In the soul sand valley its acceleration and max speed are
     * replaced by 0.60 and 1.20.
     */
    SOUL_SAND(
        0.700,  // friction
        0.150,  // acceleration
        0.350,  // maxSpeed
        8.00f,  // turnRate
        false,  // bouncesOnWall
        0.850,  // bounceDamping
        0.080f  // gravity
    );

    private final double friction;
    private final double acceleration;
    private final double maxSpeed;
    /**
     * Degrees of yaw per update at full sideways input. DriftMechanicHandler multiplies it by the
     * input, so an input of 0.5 on DEFAULT turns 1.75 degrees.
     */
    private final float turnRate;
    private final boolean bouncesOnWall;
    /**
     * Read only while bouncing is on. The handler multiplies the reversed horizontal velocity by
     * it, so 0.95 turns an x speed of 0.4 into -0.38.
     */
    private final double bounceDamping;
    private final float gravity;

    BlockFrictionModifier(double friction, double acceleration, double maxSpeed, float turnRate, boolean bouncesOnWall, double bounceDamping, float gravity) {
        this.friction = friction;
        this.acceleration = acceleration;
        this.maxSpeed = maxSpeed;
        this.turnRate = turnRate;
        this.bouncesOnWall = bouncesOnWall;
        this.bounceDamping = bounceDamping;
        this.gravity = gravity;
    }

    public double getFriction() {
        return friction;
    }

    public double getAcceleration() {
        return acceleration;
    }

    public double getAcceleration(Level level, BlockPos pos) {
        // Needs both a level and a position to check the biome; if either is null, the plain field
        // value is returned. The boost is four times the normal 0.15.
        if (this == SOUL_SAND && isSoulSandValley(level, pos)) {
            return 0.60; // Boosted acceleration in Soul Sand Valley
        }
        return acceleration;
    }

    public double getMaxSpeed() {
        return maxSpeed;
    }

    public double getMaxSpeed(Level level, BlockPos pos) {
        if (this == SOUL_SAND && isSoulSandValley(level, pos)) {
            return 1.20; // Higher top speed in Soul Sand Valley
        }
        return maxSpeed;
    }

    public float getTurnRate() {
        return turnRate;
    }

    public boolean isBouncingEnabled() {
        return bouncesOnWall;
    }

    public float getBounceDamping() {
        return (float) bounceDamping;
    }

    public float getGravity() {
        return gravity;
    }

    public float getJumpPower() {
        // MAGMA, TNT and DEFAULT all fall to the default of 0.30, while MUSHROOM and METAL_ORE get
        // 0.
        return switch (this) {
            case WOOD_LOG -> 0.85f;
            case MUSHROOM -> 0.0f;
            case SOUL_SAND -> 0.38f;
            case WOOL -> 0.65f;
            case STONE -> 0.35f;
            case DIRT_SAND_GRAVEL -> 0.40f;
            case ICE_SNOW -> 0.56f;
            case METAL_ORE -> 0.0f;
            default -> 0.30f;
        };
    }

    private static boolean isSoulSandValley(Level level, BlockPos pos) {
        if (level == null || pos == null) return false;
        Holder<Biome> biome = level.getBiome(pos);
        // Matches on a substring of the key path in any namespace, so any biome whose path
        // contains soul_sand_valley counts.
        return biome.unwrapKey().isPresent() && 
               biome.unwrapKey().get().identifier().getPath().contains("soul_sand_valley");
    }

    /**
     * Resolves the physical movement modifier based on the name of a placed ItemStack block.
     */
    public static BlockFrictionModifier fromItemStack(ItemStack stack) {
        if (stack == null || stack.isEmpty()) return DEFAULT;
        // Description ids are translation keys such as block.minecraft.stone, so each test below
        // is a substring check against the whole lowercased key.
        String itemId = stack.getItem().getDescriptionId().toLowerCase();

        // The tests run in this order and the first hit wins. soul_sand contains sand but returns
        // SOUL_SAND because that test comes first, while sandstone reaches the sand test before
        // the stone test and returns DIRT_SAND_GRAVEL.
        if (itemId.contains("ice") || itemId.contains("snow")) {
            return ICE_SNOW;
        } else if (itemId.contains("magma")) {
            return MAGMA;
        } else if (itemId.contains("tnt")) {
            return TNT;
        } else if (itemId.contains("soul_sand") || itemId.contains("soul_soil")) {
            return SOUL_SAND;
        } else if (itemId.contains("log") || itemId.contains("planks") || itemId.contains("wood")) {
            return WOOD_LOG;
        } else if (itemId.contains("wool")) {
            return WOOL;
        } else if (itemId.contains("iron") || itemId.contains("gold") || itemId.contains("diamond") || itemId.contains("netherite") || itemId.contains("copper") || itemId.contains("raw_") || itemId.contains("ore") || itemId.contains("anvil")) {
            return METAL_ORE;
        } else if (itemId.contains("mushroom")) {
            return MUSHROOM;
        } else if (itemId.contains("dirt") || itemId.contains("sand") || itemId.contains("gravel") || itemId.contains("clay")) {
            return DIRT_SAND_GRAVEL;
        } else if (itemId.contains("stone") || itemId.contains("cobblestone") || itemId.contains("deepslate")) {
            return STONE;
        }
        return DEFAULT;
    }
}
