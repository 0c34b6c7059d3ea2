package com.ixsavel.entity;

import com.ixsavel.block.CustomTntBlock;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The lit form of a CustomTntBlock. The fuse counts down as vanilla TNT does, and the blast it
 * ends in is the block's own effect instead of the plain TNT explosion.
 */
public class CustomPrimedTnt extends PrimedTnt {
    private Player igniter;
    private CustomTntBlock block;

    public CustomPrimedTnt(EntityType<CustomPrimedTnt> type, Level level) {
        super(type, level);
    }

    public CustomPrimedTnt(ServerLevel level, double x, double y, double z, Player igniter,
            CustomTntBlock block, BlockState state) {
        this(ModEntities.CUSTOM_PRIMED_TNT.get(), level);
        this.moveTo(x, y, z, 0.0f, 0.0f);
        // 80 ticks is the usual 4 second fuse. tnt_delayed (type 29) waits twice as long.
        this.setFuse(block.tntType == 29 ? 160 : 80);
        // The carried state is what the renderer draws. A blast has already cleared the cell when
        // it sets the block off, so air is read there; then the block's own state is carried.
        this.setBlockState(state.isAir() ? block.defaultBlockState() : state);
        this.igniter = igniter;
        this.block = block;
    }

    /**
     * Called by the fuse countdown on the server only, once the fuse reaches zero.
     */
    @Override
    protected void explode() {
        if (this.block != null && this.level() instanceof ServerLevel sl) {
            block.explode(sl, this.getX(), this.getY(), this.getZ(), this.igniter);
        }
    }
}
