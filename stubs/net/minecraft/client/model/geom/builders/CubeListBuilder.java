// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): collects a part's boxes with their texture offsets.
package net.minecraft.client.model.geom.builders;

import java.util.ArrayList;
import java.util.List;

public class CubeListBuilder {
    final List<CubeDefinition> cubes = new ArrayList<>();
    private int u;
    private int v;
    private boolean mirror;

    public static CubeListBuilder create() {
        return new CubeListBuilder();
    }

    public CubeListBuilder texOffs(int u, int v) {
        this.u = u;
        this.v = v;
        return this;
    }

    public CubeListBuilder mirror() {
        this.mirror = true;
        return this;
    }

    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth) {
        return addBox(x, y, z, width, height, depth, CubeDeformation.NONE);
    }

    /**
     * One grow is kept for all axes, where the game's deformation and cube definitions carry one
     * per axis.
     */
    public CubeListBuilder addBox(float x, float y, float z, float width, float height, float depth, CubeDeformation grow) {
        cubes.add(new CubeDefinition(u, v, x, y, z, width, height, depth, grow.grow, mirror));
        return this;
    }

    record CubeDefinition(int u, int v, float x, float y, float z, float width, float height, float depth,
                          float grow, boolean mirror) {
    }
}
