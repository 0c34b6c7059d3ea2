// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a chat text whose style can be changed.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private String style = "";

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        for (ChatFormatting format : formats) {
            style += format;
        }
        return this;
    }

    // Nothing draws styled text here, so the style leads the text as the § codes it stands for.
    @Override
    public String getString() {
        return style + text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
