// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a particle drawn from a block state, such as falling dust.
package net.minecraft.core.particles;

import net.minecraft.world.level.block.state.BlockState;

public class BlockParticleOption implements ParticleOptions {
    private final ParticleType<BlockParticleOption> type;

    // The state is what the host would draw the particle from; nothing draws here, so it is not kept.
    public BlockParticleOption(ParticleType<BlockParticleOption> type, BlockState state) {
        this.type = type;
    }

    @Override
    public ParticleType<BlockParticleOption> getType() {
        return type;
    }
}
