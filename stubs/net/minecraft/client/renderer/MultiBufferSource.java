// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): hands out a vertex buffer per render type; the
// buffers count the vertices put in and how high they reach, which is all the host shows of a drawing.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Counter> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, t -> new Counter());
        }

        /** A batch ends when drawn; the host keeps its count until takeCounts reads it. */
        public void endBatch(RenderType renderType) {
        }

        /** Host-only: what each render type received since the last call, in first-use order. */
        public Map<RenderType, Counter> takeCounts() {
            Map<RenderType, Counter> counts = new LinkedHashMap<>(buffers);
            buffers.clear();
            return counts;
        }
    }

    /** Takes vertices element by element and keeps only their number and their lowest and highest y. */
    class Counter implements VertexConsumer {
        private int vertices;
        private float minY = Float.MAX_VALUE;
        private float maxY = -Float.MAX_VALUE;

        @Override
        public VertexConsumer addVertex(float x, float y, float z) {
            vertices++;
            minY = Math.min(minY, y);
            maxY = Math.max(maxY, y);
            return this;
        }

        public int vertices() {
            return vertices;
        }

        /** From the lowest vertex to the highest, in blocks. */
        public float height() {
            return vertices == 0 ? 0.0f : maxY - minY;
        }

        @Override
        public VertexConsumer setColor(int r, int g, int b, int a) {
            return this;
        }

        @Override
        public VertexConsumer setUv(float u, float v) {
            return this;
        }

        @Override
        public VertexConsumer setUv1(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setUv2(int u, int v) {
            return this;
        }

        @Override
        public VertexConsumer setNormal(float x, float y, float z) {
            return this;
        }
    }
}
