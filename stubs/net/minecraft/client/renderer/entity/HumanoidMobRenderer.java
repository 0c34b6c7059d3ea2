// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): the renderer base for humanoid mobs. Their held items
// and worn heads are drawn by the host's item renderer, which the stand-in does not rebuild.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.Mob;

public abstract class HumanoidMobRenderer<T extends Mob, M extends HumanoidModel<T>> extends MobRenderer<T, M> {
    public HumanoidMobRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context, model, shadowRadius);
    }
}
