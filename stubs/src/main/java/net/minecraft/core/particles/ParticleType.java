// Stand-in for Minecraft's ParticleType; like SimpleParticleType, it serves as its own options.
package net.minecraft.core.particles;

public class ParticleType<T extends ParticleOptions> implements ParticleOptions {
    @Override
    public ParticleType<?> getType() {
        return this;
    }
}
