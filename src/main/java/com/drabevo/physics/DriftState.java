/*
 * Lists the drift charge stages, with the hold time each needs and the boost it releases.
 * getStageForTicks turns a running tick count into a stage, and fromLevel looks a stage up by its
 * number.
 */
package com.drabevo.physics;

/**
 * Defines the physics states for the drifter mechanic based on how long the player has held a turn.
 */
public enum DriftState {
    NONE(0, 0, 0.0f, "none"),
    /**
     * DriftMechanicHandler sets the boost length to power times 25 ticks, truncated, so 0.45 gives
     * 11 ticks and 1.35 gives 33.
     */
    STAGE_1(1, 20, 0.45f, "stage_1_grey_smoke"),
    STAGE_2(2, 40, 0.85f, "stage_2_yellow_spark"),
    STAGE_3(3, 60, 1.35f, "stage_3_blue_flame");

    private final int level;
    private final int requiredTicks;
    private final float boostPower;
    private final String debugName;

    DriftState(int level, int requiredTicks, float boostPower, String debugName) {
        this.level = level;
        this.requiredTicks = requiredTicks;
        this.boostPower = boostPower;
        this.debugName = debugName;
    }

    public int getLevel() {
        return level;
    }

    public int getRequiredTicks() {
        return requiredTicks;
    }

    public float getBoostPower() {
        return boostPower;
    }

    public String getDebugName() {
        return debugName;
    }

    /**
     * A level that matches no stage returns NONE instead of failing.
     */
    public static DriftState fromLevel(int level) {
        for (DriftState state : values()) {
            if (state.getLevel() == level) {
                return state;
            }
        }
        return NONE;
    }

    /**
     * Tests the highest threshold first, so 45 ticks returns STAGE_2 and anything under 20 returns
     * NONE.
     */
    public static DriftState getStageForTicks(int driftTicks) {
        if (driftTicks >= STAGE_3.requiredTicks) return STAGE_3;
        if (driftTicks >= STAGE_2.requiredTicks) return STAGE_2;
        if (driftTicks >= STAGE_1.requiredTicks) return STAGE_1;
        return NONE;
    }
}
