// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a block flying or falling as an entity; it becomes a
// block again where it lands, if that spot is free.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class FallingBlockEntity extends Entity {
    private BlockState blockState = Blocks.SAND.defaultBlockState();
    public int time;
    private float fallDamagePerDistance;
    private int fallDamageMax = 40;
    private double highestY;

    public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
        super(type, level);
    }

    private FallingBlockEntity(Level level, double x, double y, double z, BlockState state) {
        this(EntityType.FALLING_BLOCK, level);
        this.blockState = state;
        moveTo(x, y, z);
    }

    /** Takes the block out of the world at pos and sends it falling from there. */
    public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
        FallingBlockEntity entity = new FallingBlockEntity(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, state);
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        level.addFreshEntity(entity);
        return entity;
    }

    public BlockState getBlockState() {
        return blockState;
    }

    /** From now on it hurts the living things it lands on: so much per block fallen, at most max. */
    public void setHurtsEntities(float fallDamagePerDistance, int fallDamageMax) {
        this.fallDamagePerDistance = fallDamagePerDistance;
        this.fallDamageMax = fallDamageMax;
    }

    @Override
    protected double getDefaultGravity() {
        return 0.04;
    }

    @Override
    public void tick() {
        time++;
        highestY = time == 1 ? getY() : Math.max(highestY, getY());
        super.tick();
        if (isRemoved() || level().isClientSide()) return;
        if (onGround()) {
            BlockPos pos = blockPosition();
            discard();
            int fallen = (int) Math.ceil(highestY - getY() - 1.0);
            float damage = Math.min((float) Math.floor(fallen * fallDamagePerDistance), fallDamageMax);
            if (damage > 0.0F) {
                for (LivingEntity entity : level().getEntitiesOfClass(LivingEntity.class, getBoundingBox(), LivingEntity::isAlive)) {
                    entity.hurt(damageSources().fallingBlock(this), damage);
                }
            }
            if (level().getBlockState(pos).isAir()) {
                level().setBlock(pos, blockState, 3);
            }
        } else if (time > 600) {
            discard();
        }
    }
}
