// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the kinds of input a key mapping binds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type {
        KEYSYM
    }
}
