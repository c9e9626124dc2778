// Stand-in for Minecraft's ParticleTypes: the types that the mod filters.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleType<?> ITEM = new ParticleType<>();
    public static final ParticleType<?> ENTITY_EFFECT = new ParticleType<>();
    public static final ParticleType<?> EFFECT = new ParticleType<>();
    public static final ParticleType<?> INSTANT_EFFECT = new ParticleType<>();
}
