// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the frame's timing handed to GUI layers.
package net.minecraft.client;

public interface DeltaTracker {
    /** The host draws frames between whole ticks, so the tracker it hands on carries no part-tick. */
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
