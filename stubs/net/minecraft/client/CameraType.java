// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): where the camera sits relative to the player.
package net.minecraft.client;

public enum CameraType {
    FIRST_PERSON,
    THIRD_PERSON_BACK,
    THIRD_PERSON_FRONT
}
