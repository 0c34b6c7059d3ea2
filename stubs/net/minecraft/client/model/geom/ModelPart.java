// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a baked model part - its pose, its cubes and its
// children; rendering walks the tree and writes four vertices per cube face.
package net.minecraft.client.model.geom;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Unlike the game's part, this one has no scale fields, no skipDraw flag and no stored initial
 * pose.
 */
public final class ModelPart {
    public float x;
    public float y;
    public float z;
    public float xRot;
    public float yRot;
    public float zRot;
    public boolean visible = true;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(List<Cube> cubes, Map<String, ModelPart> children) {
        this.cubes = cubes;
        this.children = children;
    }

    /**
     * This writes the pose straight into the live fields. The game's setInitialPose only stores
     * the pose for resetPose, and its bake sets the fields through loadPose.
     */
    public void setInitialPose(PartPose pose) {
        x = pose.x;
        y = pose.y;
        z = pose.z;
        xRot = pose.xRot;
        yRot = pose.yRot;
        zRot = pose.zRot;
    }

    /**
     * This copies offset and rotation only, where the game's copyFrom also copies the three scale
     * fields.
     */
    public void copyFrom(ModelPart other) {
        x = other.x;
        y = other.y;
        z = other.z;
        xRot = other.xRot;
        yRot = other.yRot;
        zRot = other.zRot;
    }

    public ModelPart getChild(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    /** Moves to the part's pivot (model units are sixteenths of a block) and turns by its rotation. */
    public void translateAndRotate(PoseStack poseStack) {
        poseStack.translate(x / 16.0f, y / 16.0f, z / 16.0f);
        if (xRot != 0.0f || yRot != 0.0f || zRot != 0.0f) {
            poseStack.mulPose(new Quaternionf().rotationZYX(zRot, yRot, xRot));
        }
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay) {
        render(poseStack, consumer, packedLight, packedOverlay, 0xFFFFFFFF);
    }

    public void render(PoseStack poseStack, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
        if (!visible) {
            return;
        }
        poseStack.pushPose();
        translateAndRotate(poseStack);
        for (Cube cube : cubes) {
            cube.emit(poseStack.last(), consumer, packedLight, packedOverlay, color);
        }
        for (ModelPart child : children.values()) {
            child.render(poseStack, consumer, packedLight, packedOverlay, color);
        }
        poseStack.popPose();
    }

    public static final class Cube {
        // Corner bits: 1 = max x, 2 = max y, 4 = max z; each face lists its corners going round it.
        private static final int[][] FACES = {
                {5, 4, 0, 1}, {3, 2, 6, 7}, {0, 4, 6, 2}, {1, 0, 2, 3}, {5, 1, 3, 7}, {4, 5, 7, 6}};
        private static final float[][] NORMALS = {
                {0, -1, 0}, {0, 1, 0}, {-1, 0, 0}, {0, 0, -1}, {1, 0, 0}, {0, 0, 1}};

        private final float[] min;
        private final float[] max;
        // Per face: u0, v0, u1, v1 on the texture, as fractions of its size.
        private final float[][] uvs;

        /**
         * One grow serves all three axes and every face is kept, where the game's cube takes a
         * grow per axis and a set of visible faces.
         */
        public Cube(int u, int v, float x, float y, float z, float width, float height, float depth, float grow,
                    boolean mirror, int texWidth, int texHeight) {
            min = new float[] {x - grow, y - grow, z - grow};
            max = new float[] {x + width + grow, y + height + grow, z + depth + grow};
            // The box is unfolded round its sides: top and bottom above, then the four sides in a row.
            float w = width;
            float h = height;
            float d = depth;
            float[][] texels = {
                    {u + d + w, v, u + d + w + w, v + d},
                    {u + d, v, u + d + w, v + d},
                    {u, v + d, u + d, v + d + h},
                    {u + d, v + d, u + d + w, v + d + h},
                    {u + d + w, v + d, u + d + w + d, v + d + h},
                    {u + d + w + d, v + d, u + d + w + d + w, v + d + h}};
            uvs = new float[6][];
            for (int i = 0; i < 6; i++) {
                float[] t = texels[i];
                uvs[i] = mirror
                        ? new float[] {t[2] / texWidth, t[1] / texHeight, t[0] / texWidth, t[3] / texHeight}
                        : new float[] {t[0] / texWidth, t[1] / texHeight, t[2] / texWidth, t[3] / texHeight};
            }
        }

        void emit(PoseStack.Pose pose, VertexConsumer consumer, int packedLight, int packedOverlay, int color) {
            Matrix4f matrix = pose.pose();
            Matrix3f normalMatrix = pose.normal();
            Vector3f p = new Vector3f();
            Vector3f n = new Vector3f();
            for (int f = 0; f < 6; f++) {
                normalMatrix.transform(NORMALS[f][0], NORMALS[f][1], NORMALS[f][2], n);
                float[] uv = uvs[f];
                for (int i = 0; i < 4; i++) {
                    int corner = FACES[f][i];
                    matrix.transformPosition(((corner & 1) != 0 ? max[0] : min[0]) / 16.0f,
                            ((corner & 2) != 0 ? max[1] : min[1]) / 16.0f,
                            ((corner & 4) != 0 ? max[2] : min[2]) / 16.0f, p);
                    float tu = i == 0 || i == 3 ? uv[2] : uv[0];
                    float tv = i < 2 ? uv[1] : uv[3];
                    consumer.addVertex(p.x(), p.y(), p.z(), color, tu, tv, packedOverlay, packedLight, n.x(), n.y(), n.z());
                }
            }
        }
    }
}
