// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a kind of status effect. Effects here only run out;
// none acts on the entity while it lasts.
package net.minecraft.world.effect;

public class MobEffect {
    private final String descriptionId;

    protected MobEffect(String descriptionId) {
        this.descriptionId = descriptionId;
    }

    public String getDescriptionId() {
        return descriptionId;
    }
}
