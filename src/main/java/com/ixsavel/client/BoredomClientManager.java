/*
 * Keeps a static boredom value and its maximum, both written by update, where a non-positive
 * maximum falls back to BoredomManager.MAX_BOREDOM_TICKS, and reports a percentage clamped to
 * 0–100.
 */
package com.ixsavel.client;

import com.ixsavel.event.BoredomManager;

public class BoredomClientManager {
    private static int boredom = 0;
    private static int maxBoredom = BoredomManager.MAX_BOREDOM_TICKS;

    public static void update(int current, int max) {
        boredom = current;
        maxBoredom = (max > 0) ? max : BoredomManager.MAX_BOREDOM_TICKS;
    }

    public static int getBoredomPercent() {
        if (maxBoredom <= 0) return 0;
        // Example: boredom 30 of 120 gives 0.25 × 100 = 25, and boredom 150 of 120 is capped at
        // 100.
        return Math.min(100, Math.max(0, (int)((boredom / (float)maxBoredom) * 100f)));
    }

    public static int getBoredom() { return boredom; }
}
