// Stand-in for Minecraft's ParticleEngine: createParticle runs the woven @Inject handlers at its head.
package net.minecraft.client.particle;

import java.util.List;

import net.fabricmc.loader.impl.MixinWeaving;
import net.minecraft.core.particles.ParticleOptions;

import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ParticleEngine {
    private static final List<MixinWeaving> AT_HEAD = MixinWeaving.handlers(ParticleEngine.class, Inject.class,
            inject -> List.of(inject.method()).contains("createParticle") && inject.at()[0].value().equals("HEAD"));

    public Particle createParticle(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        CallbackInfoReturnable<Particle> callback = new CallbackInfoReturnable<>("createParticle", true);
        for (MixinWeaving woven : AT_HEAD) {
            woven.call(options, x, y, z, xSpeed, ySpeed, zSpeed, callback);
            if (callback.isCancelled()) return callback.getReturnValue();
        }
        // Any type that no handler cancels gives a new Particle here, unlike Minecraft, which
        // gives null for a type with no registered provider.
        return new Particle();
    }
}
