/*
 * Keeps four kinds of short-lived client-side effects in static lists: expanding ground rings,
 * glowing fissure cracks, tumbling debris cubes and forward-moving cones. The spawn methods add
 * entries, and tick() ages every entry and drops the ones whose own tick reports expiry. render()
 * draws what remains at its current age. Each entry's coordinates are world positions, and render
 * shifts the pose stack by the negative camera position so they land in the right place. All
 * effects write quads into one lightning-type buffer, which is flushed at the end of render.
 */
package com.ixsavel.client.vfx;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;

public class CustomVfxManager {
    /**
     * One shared generator for debris burst directions, fissure ray lengths, branch seeds and
     * debris spin rates.
     */
    private static final Random RANDOM = new Random();
    private static final List<ShockwaveRing> SHOCKWAVES = new ArrayList<>();
    private static final List<CataclysmCrater> CRATERS = new ArrayList<>();
    private static final List<KineticDebris> DEBRIS = new ArrayList<>();
    private static final List<SonicCone> SONIC_CONES = new ArrayList<>();

    public static void spawnShockwave(double x, double y, double z, float maxRadius, int durationTicks, float r, float g, float b) {
        SHOCKWAVES.add(new ShockwaveRing(new Vec3(x, y, z), maxRadius, durationTicks, r, g, b));
    }

    public static void spawnCataclysmCrater(double x, double y, double z, float radius, int durationTicks) {
        CRATERS.add(new CataclysmCrater(new Vec3(x, y, z), radius, durationTicks));
    }

    /**
     * Each piece gets a random horizontal heading and a horizontal speed of 0.4 to 1.3. Its upward
     * speed is 0.8 to 2.2 and its size is 0.25 to 0.7, and it starts 0.2 above y. A count of zero
     * or less adds nothing.
     */
    public static void spawnGroundDebrisBurst(double x, double y, double z, int count) {
        for (int i = 0; i < count; i++) {
            double angle = RANDOM.nextDouble() * Math.PI * 2;
            double speed = 0.4 + RANDOM.nextDouble() * 0.9;
            double vx = Math.cos(angle) * speed;
            double vz = Math.sin(angle) * speed;
            double vy = 0.8 + RANDOM.nextDouble() * 1.4;
            float size = 0.25f + RANDOM.nextFloat() * 0.45f;
            DEBRIS.add(new KineticDebris(new Vec3(x, y + 0.2, z), new Vec3(vx, vy, vz), size));
        }
    }

    public static void spawnSonicCone(double x, double y, double z, Vec3 dir, float length) {
        // The direction is normalized here because SonicCone.render scales it by a distance and
        // derives its yaw and pitch from it.
        SONIC_CONES.add(new SonicCone(new Vec3(x, y, z), dir.normalize(), length));
    }

    public static void tick() {
        // Every effect's tick increments its age and returns true once age reaches its lifetime,
        // so removeIf both advances and prunes in one pass.
        SHOCKWAVES.removeIf(ShockwaveRing::tick);
        CRATERS.removeIf(CataclysmCrater::tick);
        DEBRIS.removeIf(KineticDebris::tick);
        SONIC_CONES.removeIf(SonicCone::tick);
    }

    public static void render(PoseStack poseStack, Camera camera) {
        // Skipping early avoids fetching a buffer and flushing a batch when there is nothing to
        // draw.
        if (SHOCKWAVES.isEmpty() && CRATERS.isEmpty() && DEBRIS.isEmpty() && SONIC_CONES.isEmpty()) return;

        Vec3 camPos = camera.getPosition();
        MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
        VertexConsumer lightningConsumer = bufferSource.getBuffer(RenderType.lightning());

        poseStack.pushPose();
        // After this shift, each effect can translate by its absolute world origin and end up
        // camera-relative.
        poseStack.translate(-camPos.x, -camPos.y, -camPos.z);

        for (ShockwaveRing ring : SHOCKWAVES) {
            ring.render(poseStack, lightningConsumer);
        }
        for (CataclysmCrater crater : CRATERS) {
            crater.render(poseStack, lightningConsumer);
        }
        for (KineticDebris d : DEBRIS) {
            d.render(poseStack, lightningConsumer);
        }
        for (SonicCone cone : SONIC_CONES) {
            cone.render(poseStack, lightningConsumer);
        }

        poseStack.popPose();
        // Flushing the lightning batch here draws this frame's quads now, after the pose has been
        // restored.
        bufferSource.endBatch(RenderType.lightning());
    }

    public static class ShockwaveRing {
        private final Vec3 origin;
        private final float maxRadius;
        private final int maxAge;
        private int age = 0;
        private final float r, g, b;

        public ShockwaveRing(Vec3 origin, float maxRadius, int maxAge, float r, float g, float b) {
            this.origin = origin;
            this.maxRadius = maxRadius;
            this.maxAge = maxAge;
            this.r = r;
            this.g = g;
            this.b = b;
        }

        public boolean tick() {
            age++;
            return age >= maxAge;
        }

        public void render(PoseStack poseStack, VertexConsumer consumer) {
            float progress = (float) age / maxAge;
            // Cubic ease-out makes the ring grow fast and then slow down. At progress 0.5 the
            // radius is maxRadius * (1 - 0.125), or 0.875 of the maximum.
            float currentRadius = maxRadius * (1.0f - (float) Math.pow(1.0f - progress, 3.0));
            // The thickness shrinks from 0.6 to 0 and the alpha from 1 to 0 as the ring ages, so
            // it thins and fades together.
            float ringThickness = 0.6f * (1.0f - progress);
            float alpha = 1.0f - progress;

            poseStack.pushPose();
            poseStack.translate(origin.x, origin.y, origin.z);
            Matrix4f matrix = poseStack.last().pose();

            // 36 segments of 10 degrees each. Every segment adds two quads.
            int segments = 36;
            double step = (Math.PI * 2) / segments;
            for (int i = 0; i < segments; i++) {
                double a1 = i * step;
                double a2 = (i + 1) * step;

                float x1In = (float) (Math.cos(a1) * (currentRadius - ringThickness));
                float z1In = (float) (Math.sin(a1) * (currentRadius - ringThickness));
                float x1Out = (float) (Math.cos(a1) * (currentRadius + ringThickness));
                float z1Out = (float) (Math.sin(a1) * (currentRadius + ringThickness));

                float x2In = (float) (Math.cos(a2) * (currentRadius - ringThickness));
                float z2In = (float) (Math.sin(a2) * (currentRadius - ringThickness));
                float x2Out = (float) (Math.cos(a2) * (currentRadius + ringThickness));
                float z2Out = (float) (Math.sin(a2) * (currentRadius + ringThickness));

                // Colour inputs are taken in 0 to 1 and scaled to 0 to 255 bytes.
                int cr = (int) (r * 255);
                int cg = (int) (g * 255);
                int cb = (int) (b * 255);
                int ca = (int) (alpha * 255);

                // A flat quad from the inner edge to the outer edge. It is white and fully opaque
                // inside and tinted at half alpha outside, so the ring glows toward its centre.
                consumer.addVertex(matrix, x1In, 0f, z1In).setColor(255, 255, 255, ca);
                consumer.addVertex(matrix, x1Out, 0f, z1Out).setColor(cr, cg, cb, ca / 2);
                consumer.addVertex(matrix, x2Out, 0f, z2Out).setColor(cr, cg, cb, ca / 2);
                consumer.addVertex(matrix, x2In, 0f, z2In).setColor(255, 255, 255, ca);

                // A vertical band at the inner radius, spanning ±0.3 * alpha in height, so the
                // wall flattens as the ring fades.
                consumer.addVertex(matrix, x1In, -0.3f * alpha, z1In).setColor(cr, cg, cb, ca);
                consumer.addVertex(matrix, x1In, 0.3f * alpha, z1In).setColor(cr, cg, cb, ca);
                consumer.addVertex(matrix, x2In, 0.3f * alpha, z2In).setColor(cr, cg, cb, ca);
                consumer.addVertex(matrix, x2In, -0.3f * alpha, z2In).setColor(cr, cg, cb, ca);
            }

            poseStack.popPose();
        }
    }

    public static class CataclysmCrater {
        private final Vec3 center;
        private final float maxRadius;
        private final int maxAge;
        private int age = 0;
        private final List<FissureBranch> branches = new ArrayList<>();

        public CataclysmCrater(Vec3 center, float maxRadius, int maxAge) {
            this.center = center;
            this.maxRadius = maxRadius;
            this.maxAge = maxAge;

            // 16 rays spaced 22.5 degrees apart, each 65% to 110% of maxRadius long.
            int rayCount = 16;
            for (int i = 0; i < rayCount; i++) {
                double baseAngle = ((double) i / rayCount) * Math.PI * 2;
                double rayLen = maxRadius * (0.65 + RANDOM.nextDouble() * 0.45);
                branches.add(new FissureBranch(baseAngle, rayLen));
            }
        }

        public boolean tick() {
            age++;
            return age >= maxAge;
        }

        public void render(PoseStack poseStack, VertexConsumer consumer) {
            float progress = (float) age / maxAge;
            float alpha = 1.0f - progress;
            // The cracks grow to full length over the first 6 ticks. At age 3, expand is 0.5 and
            // each branch is drawn at half length.
            float expand = Math.min(1.0f, age / 6.0f);

            poseStack.pushPose();
            // The small lift of 0.08 keeps the flat cracks just above the ground plane at
            // center.y.
            poseStack.translate(center.x, center.y + 0.08, center.z);
            Matrix4f matrix = poseStack.last().pose();

            for (FissureBranch branch : branches) {
                double len = branch.length * expand;
                int points = 8;
                double step = len / points;

                double prevX = 0, prevZ = 0;
                for (int p = 1; p <= points; p++) {
                    double dist = p * step;
                    // Each point's angle wobbles up to 0.25 radians around the ray's base angle.
                    // The per-branch seed shifts the sine phase so no two rays bend alike.
                    double angle = branch.baseAngle + Math.sin(p * 1.5 + branch.seed) * 0.25;
                    double curX = Math.cos(angle) * dist;
                    double curZ = Math.sin(angle) * dist;

                    // Width tapers toward the tip and with age, floored at 0.05. Halfway along a
                    // fresh branch (alpha 1) it is 0.35 * 0.5 = 0.175.
                    float width = (float) (0.35 * (1.0 - (dist / branch.length)) * alpha);
                    if (width < 0.05f) width = 0.05f;

                    // The perpendicular of the segment direction is scaled to the width to give
                    // the quad's half-width offset.
                    double dx = curX - prevX, dz = curZ - prevZ;
                    double nLen = Math.sqrt(dx * dx + dz * dz);
                    // At age 0, expand is 0, so every point sits at the origin and dx and dz are
                    // zero. Using 1 avoids dividing by zero and yields a zero offset.
                    if (nLen == 0) nLen = 1;
                    double nx = -dz / nLen * width;
                    double nz = dx / nLen * width;

                    int ca = (int) (alpha * 240);
                    // One side of the strip is deep orange and the other pale yellow, giving a
                    // colour gradient across each crack.
                    consumer.addVertex(matrix, (float) (prevX - nx), 0f, (float) (prevZ - nz)).setColor(255, 60, 10, ca);
                    consumer.addVertex(matrix, (float) (prevX + nx), 0f, (float) (prevZ + nz)).setColor(255, 220, 80, ca);
                    consumer.addVertex(matrix, (float) (curX + nx), 0f, (float) (curZ + nz)).setColor(255, 220, 80, ca);
                    consumer.addVertex(matrix, (float) (curX - nx), 0f, (float) (curZ - nz)).setColor(255, 60, 10, ca);

                    prevX = curX;
                    prevZ = curZ;
                }
            }
            poseStack.popPose();
        }

        private static class FissureBranch {
            final double baseAngle, length, seed;
            FissureBranch(double baseAngle, double length) {
                this.baseAngle = baseAngle;
                this.length = length;
                this.seed = RANDOM.nextDouble() * 10.0;
            }
        }
    }

    public static class KineticDebris {
        private Vec3 pos;
        private Vec3 velocity;
        private final float size;
        private float pitch = 0, yaw = 0, roll = 0;
        private final float dPitch, dYaw, dRoll;
        private int age = 0;
        /**
         * Lifetime is fixed at 55 ticks regardless of spawn parameters.
         */
        private final int maxAge = 55;

        public KineticDebris(Vec3 pos, Vec3 velocity, float size) {
            this.pos = pos;
            this.velocity = velocity;
            this.size = size;
            // Per-tick spin rates are random in ±11, ±13 and ±9 degrees for pitch, yaw and roll.
            this.dPitch = (RANDOM.nextFloat() - 0.5f) * 22.0f;
            this.dYaw = (RANDOM.nextFloat() - 0.5f) * 26.0f;
            this.dRoll = (RANDOM.nextFloat() - 0.5f) * 18.0f;
        }

        public boolean tick() {
            age++;
            // Position moves before velocity changes, so each tick applies the velocity from the
            // previous tick.
            pos = pos.add(velocity);

            // Three phases follow. Ages 1 to 14 damp the motion, with horizontal speed at 0.92 and
            // vertical at 0.88 per tick. Ages 15 to 34 slow the horizontal motion slightly and
            // replace vertical speed with a ±0.02 sine bob so the piece hovers. From age 35 the
            // horizontal speed grows 5% plus 0.04 outward per axis, with a zero component pushed
            // negative, while vertical speed drops 0.06 per tick.
            if (age < 15) {
                velocity = new Vec3(velocity.x * 0.92, velocity.y * 0.88, velocity.z * 0.92);
            } else if (age < 35) {
                velocity = new Vec3(velocity.x * 0.96, Math.sin(age * 0.5) * 0.02, velocity.z * 0.96);
            } else {
                velocity = new Vec3(velocity.x * 1.05 + (velocity.x > 0 ? 0.04 : -0.04), velocity.y - 0.06, velocity.z * 1.05 + (velocity.z > 0 ? 0.04 : -0.04));
            }

            pitch += dPitch;
            yaw += dYaw;
            roll += dRoll;
            return age >= maxAge;
        }

        public void render(PoseStack poseStack, VertexConsumer consumer) {
            // Fully opaque until age 40, then linear fade to zero at 55. At age 50, alpha is 1 -
            // 10/15, about 0.33.
            float alpha = age > 40 ? 1.0f - ((age - 40) / 15.0f) : 1.0f;
            int ca = (int) (alpha * 255);

            poseStack.pushPose();
            poseStack.translate(pos.x, pos.y, pos.z);
            // Rotations are applied about X, then Y, then Z. The scale then turns the unit cube
            // (half-size 0.5) into one of edge length size.
            poseStack.mulPose(Axis.XP.rotationDegrees(pitch));
            poseStack.mulPose(Axis.YP.rotationDegrees(yaw));
            poseStack.mulPose(Axis.ZP.rotationDegrees(roll));
            poseStack.scale(size, size, size);

            Matrix4f matrix = poseStack.last().pose();
            float hs = 0.5f;

            // Six faces of the cube, each shaded differently. The top face (y = +hs) is brightest
            // and the bottom face (y = -hs) darkest, which fakes lighting.
            renderFace(matrix, consumer, -hs, -hs, hs, hs, -hs, hs, hs, hs, hs, -hs, hs, hs, 180, 80, 30, ca);
            renderFace(matrix, consumer, hs, -hs, -hs, -hs, -hs, -hs, -hs, hs, -hs, hs, hs, -hs, 140, 60, 25, ca);
            renderFace(matrix, consumer, -hs, hs, -hs, -hs, hs, hs, hs, hs, hs, hs, hs, -hs, 240, 160, 50, ca);
            renderFace(matrix, consumer, -hs, -hs, hs, -hs, -hs, -hs, hs, -hs, -hs, hs, -hs, hs, 100, 40, 15, ca);
            renderFace(matrix, consumer, -hs, -hs, -hs, -hs, -hs, hs, -hs, hs, hs, -hs, hs, -hs, 160, 70, 25, ca);
            renderFace(matrix, consumer, hs, -hs, hs, hs, -hs, -hs, hs, hs, -hs, hs, hs, hs, 170, 75, 28, ca);

            poseStack.popPose();
        }

        /**
         * Emits the four given corners in order as one quad, all in the same colour.
         */
        private void renderFace(Matrix4f m, VertexConsumer c, float x1, float y1, float z1, float x2, float y2, float z2, float x3, float y3, float z3, float x4, float y4, float z4, int cr, int cg, int cb, int ca) {
            c.addVertex(m, x1, y1, z1).setColor(cr, cg, cb, ca);
            c.addVertex(m, x2, y2, z2).setColor(cr, cg, cb, ca);
            c.addVertex(m, x3, y3, z3).setColor(cr, cg, cb, ca);
            c.addVertex(m, x4, y4, z4).setColor(cr, cg, cb, ca);
        }
    }

    public static class SonicCone {
        private final Vec3 origin;
        private final Vec3 dir;
        private final float length;
        private int age = 0;
        /**
         * Lifetime is fixed at 14 ticks.
         */
        private final int maxAge = 14;

        public SonicCone(Vec3 origin, Vec3 dir, float length) {
            this.origin = origin;
            this.dir = dir;
            this.length = length;
        }

        public boolean tick() {
            age++;
            return age >= maxAge;
        }

        public void render(PoseStack poseStack, VertexConsumer consumer) {
            float progress = (float) age / maxAge;
            float alpha = 1.0f - progress;
            // The base widens from 2.2 to 6.7 and travels forward up to 1.8 times length over the
            // cone's life.
            float baseRadius = 2.2f + progress * 4.5f;
            float coneDist = progress * length * 1.8f;

            // The base sits 2.5 behind the travel point, and the tip is drawn 2.5 ahead of the
            // base along local +Z, so the tip lands at origin + dir * coneDist. With length 10 at
            // progress 0.5, that is 9 blocks along dir.
            Vec3 base = origin.add(dir.scale(coneDist - 2.5));

            poseStack.pushPose();
            poseStack.translate(base.x, base.y, base.z);

            // The yaw about Y and the pitch about X, applied in this order, turn local +Z onto
            // dir. The base circle then lies in the local X-Y plane, facing along dir.
            float yaw = (float) (Mth.atan2(dir.z, dir.x) * (180 / Math.PI)) - 90F;
            float pitch = (float) -(Mth.atan2(dir.y, Math.sqrt(dir.x * dir.x + dir.z * dir.z)) * (180 / Math.PI));
            poseStack.mulPose(Axis.YP.rotationDegrees(-yaw));
            poseStack.mulPose(Axis.XP.rotationDegrees(pitch));

            Matrix4f matrix = poseStack.last().pose();

            int segments = 24;
            double step = (Math.PI * 2) / segments;
            // Peak alpha is 220. The base edge uses half of it, so the cone is brightest at its
            // tip.
            int ca = (int) (alpha * 220);

            for (int i = 0; i < segments; i++) {
                double a1 = i * step;
                double a2 = (i + 1) * step;

                float x1 = (float) (Math.cos(a1) * baseRadius);
                float y1 = (float) (Math.sin(a1) * baseRadius);
                float x2 = (float) (Math.cos(a2) * baseRadius);
                float y2 = (float) (Math.sin(a2) * baseRadius);

                // Cone wall segment from the base edge to the tip
                consumer.addVertex(matrix, x1, y1, 0).setColor(240, 240, 255, ca / 2);
                consumer.addVertex(matrix, x2, y2, 0).setColor(240, 240, 255, ca / 2);
                // Repeating the tip vertex collapses each quad into a triangle from the base edge
                // to the tip.
                consumer.addVertex(matrix, 0, 0, 2.5f).setColor(255, 255, 255, ca);
                consumer.addVertex(matrix, 0, 0, 2.5f).setColor(255, 255, 255, ca);
            }

            poseStack.popPose();
        }
    }
}
