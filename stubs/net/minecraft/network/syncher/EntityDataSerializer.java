// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the kind of value a synched data slot holds. Client and
// server share one process here, so nothing is written to the wire.
package net.minecraft.network.syncher;

public interface EntityDataSerializer<T> {
}
