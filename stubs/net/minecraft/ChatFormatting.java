// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the chat formatting codes.
package net.minecraft;

public enum ChatFormatting {
    BOLD('l'),
    ITALIC('o');

    private final char code;

    ChatFormatting(char code) {
        this.code = code;
    }

    // The § code the host's chat reads, e.g. "§l" for bold.
    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
