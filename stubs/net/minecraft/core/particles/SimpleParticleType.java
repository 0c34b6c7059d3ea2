// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a particle that needs no options but its type.
package net.minecraft.core.particles;

public class SimpleParticleType extends ParticleType<SimpleParticleType> implements ParticleOptions {
    protected SimpleParticleType() {
    }

    @Override
    public SimpleParticleType getType() {
        return this;
    }
}
