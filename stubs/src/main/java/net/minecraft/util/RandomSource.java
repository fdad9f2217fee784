package net.minecraft.util;

import java.util.Random;

/**
 * Stand-in for the game's random source.
 */
public interface RandomSource {
    double nextDouble();

    float nextFloat();

    static RandomSource create() {
        Random random = new Random();
        return new RandomSource() {
            @Override
            public double nextDouble() {
                return random.nextDouble();
            }

            @Override
            public float nextFloat() {
                return random.nextFloat();
            }
        };
    }
}
