// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the game's source of random numbers.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    static RandomSource create() {
        return new LegacyRandomSource(System.nanoTime());
    }

    static RandomSource create(long seed) {
        return new LegacyRandomSource(seed);
    }

    int nextInt(int bound);

    double nextDouble();

    float nextFloat();

    boolean nextBoolean();
}
