// Stand-in for the host (Minecraft 1.21.1 / NeoForge 21.1): a kind of particle, named by its registry id.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> {
    protected ParticleType() {
    }
}
