// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a block's sound set; nothing plays block sounds here.
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType GRASS = new SoundType();
    public static final SoundType DEEPSLATE = new SoundType();
    public static final SoundType SCULK = new SoundType();
    public static final SoundType AMETHYST = new SoundType();
}
