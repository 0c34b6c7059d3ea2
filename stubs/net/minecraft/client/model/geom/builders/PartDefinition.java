// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): one node of a model's definition tree.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;

public class PartDefinition {
    private final List<CubeListBuilder.CubeDefinition> cubes;
    private final PartPose pose;
    private final Map<String, PartDefinition> children = new LinkedHashMap<>();

    PartDefinition(List<CubeListBuilder.CubeDefinition> cubes, PartPose pose) {
        this.cubes = cubes;
        this.pose = pose;
    }

    public PartDefinition addOrReplaceChild(String name, CubeListBuilder cubes, PartPose pose) {
        PartDefinition child = new PartDefinition(cubes.cubes, pose);
        PartDefinition old = children.put(name, child);
        // A replaced part keeps the children already hung under it.
        if (old != null) {
            child.children.putAll(old.children);
        }
        return child;
    }

    ModelPart bake(int texWidth, int texHeight) {
        List<ModelPart.Cube> baked = new ArrayList<>();
        for (CubeListBuilder.CubeDefinition c : cubes) {
            baked.add(new ModelPart.Cube(c.u(), c.v(), c.x(), c.y(), c.z(), c.width(), c.height(), c.depth(),
                    c.grow(), c.mirror(), texWidth, texHeight));
        }
        Map<String, ModelPart> bakedChildren = new LinkedHashMap<>();
        children.forEach((name, child) -> bakedChildren.put(name, child.bake(texWidth, texHeight)));
        ModelPart part = new ModelPart(baked, bakedChildren);
        // Here this call alone sets the live pose, while the game's bake follows setInitialPose
        // with loadPose to do that.
        part.setInitialPose(pose);
        return part;
    }
}
