// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the client's settings that the game reads.
package net.minecraft.client;

public class Options {
    /** The key mappings the game listens to; registration appends the mod's. */
    public KeyMapping[] keyMappings = new KeyMapping[0];
    public boolean hideGui;
    private CameraType cameraType = CameraType.FIRST_PERSON;

    public CameraType getCameraType() {
        return cameraType;
    }

    public void setCameraType(CameraType cameraType) {
        this.cameraType = cameraType;
    }
}
