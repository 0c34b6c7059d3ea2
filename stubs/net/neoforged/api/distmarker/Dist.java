// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the two sides a class can be meant for.
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
