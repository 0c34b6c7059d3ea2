// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the game modes.
package net.minecraft.world.level;

public enum GameType {
    SURVIVAL,
    CREATIVE,
    ADVENTURE,
    SPECTATOR;

    public String getName() {
        return name().toLowerCase();
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    // Null for a name that is no game mode.
    public static GameType byName(String name) {
        for (GameType type : values()) {
            if (type.getName().equals(name)) {
                return type;
            }
        }
        return null;
    }
}
