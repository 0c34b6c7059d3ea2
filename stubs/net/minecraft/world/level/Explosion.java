// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): one explosion. It carves a plain sphere of the
// blast's radius, but never more than MAX_CARVED_RADIUS blocks, so that any power finishes in well under a
// second; living entities within twice the power are hurt and pushed as the host does.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Explosion {
    public static final int MAX_CARVED_RADIUS = 16;

    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean fire;
    private final boolean breaksBlocks;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire,
            boolean breaksBlocks) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.breaksBlocks = breaksBlocks;
    }

    public Entity getDirectSourceEntity() {
        return source;
    }

    public Vec3 center() {
        return new Vec3(x, y, z);
    }

    // Picks the blocks to blow and hurts the living entities in reach, before any block goes.
    public void explode() {
        if (breaksBlocks) {
            int r = (int) Math.ceil(Math.min(radius, MAX_CARVED_RADIUS));
            double reach = Math.min(radius, MAX_CARVED_RADIUS);
            BlockPos c = BlockPos.containing(x, y, z);
            for (int i = -r; i <= r; i++)
                for (int j = -r; j <= r; j++)
                    for (int k = -r; k <= r; k++) {
                        BlockPos p = c.offset(i, j, k);
                        BlockState state = level.getBlockState(p);
                        if (!state.isAir() && state.getDestroySpeed(level, p) >= 0
                                && p.distToCenterSqr(center()) <= reach * reach) {
                            toBlow.add(p);
                        }
                    }
        }
        // The host's damage: full near the centre, falling to nothing at twice the power.
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach - 1, y - reach - 1, z - reach - 1, x + reach + 1, y + reach + 1, z + reach + 1);
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, box, e -> e != source && e.isAlive())) {
            double dist = Math.sqrt(e.distanceToSqr(x, y, z)) / reach;
            if (dist > 1.0) continue;
            double impact = 1.0 - dist;
            e.hurt(level.damageSources().explosion(this), (float) (int) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0));
            Vec3 push = e.position().subtract(center()).normalize().scale(impact);
            e.setDeltaMovement(e.getDeltaMovement().add(push));
        }
    }

    // Removes the picked blocks, telling each it was exploded, and sets fire on a third of the
    // cleared cells that stand on a solid block when the blast carries fire.
    public void finalizeExplosion() {
        level.playSound(null, x, y, z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.BLOCKS, 4.0F,
                (1.0F + (level.random.nextFloat() - level.random.nextFloat()) * 0.2F) * 0.7F);
        for (BlockPos p : toBlow) {
            BlockState state = level.getBlockState(p);
            if (state.isAir()) continue;
            level.setBlock(p, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            state.getBlock().wasExploded(level, p, this);
        }
        if (fire) {
            for (BlockPos p : toBlow) {
                if (level.random.nextInt(3) == 0 && level.getBlockState(p).isAir()
                        && level.getBlockState(p.below()).blocksMotion()) {
                    level.setBlockAndUpdate(p, Blocks.FIRE.defaultBlockState());
                }
            }
        }
    }
}
