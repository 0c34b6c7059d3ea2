// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the volume channel a sound plays on.
package net.minecraft.sounds;

public enum SoundSource {
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS
}
