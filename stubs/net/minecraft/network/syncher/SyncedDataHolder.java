// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): what owns synched data - an entity.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
}
