// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a chat text.
package net.minecraft.network.chat;

public interface Component {
    // The text as shown, § codes included.
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    // The stand-in ships no language files, so a translated text shows its key.
    static MutableComponent translatable(String key) {
        return new MutableComponent(key);
    }
}
