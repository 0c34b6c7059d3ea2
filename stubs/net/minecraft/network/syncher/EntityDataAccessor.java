// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the key of one synched data slot.
package net.minecraft.network.syncher;

public record EntityDataAccessor<T>(int id, EntityDataSerializer<T> serializer) {
}
