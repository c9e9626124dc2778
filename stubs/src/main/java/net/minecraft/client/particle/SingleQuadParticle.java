// Stand-in for Minecraft's SingleQuadParticle: extractRotatedQuad runs the woven @ModifyArgs handlers on its add call.
package net.minecraft.client.particle;

import java.util.List;

import net.fabricmc.loader.impl.MixinWeaving;
import net.minecraft.client.renderer.state.QuadParticleRenderState;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

public class SingleQuadParticle extends Particle {
    private static final String STATE = "Lnet/minecraft/client/renderer/state/QuadParticleRenderState;";
    private static final List<MixinWeaving> AT_ADD = MixinWeaving.handlers(SingleQuadParticle.class, ModifyArgs.class,
            modifyArgs -> List.of(modifyArgs.method()).contains("extractRotatedQuad(" + STATE + "Lorg/joml/Quaternionf;FFFF)V")
                    && modifyArgs.at().target().equals(STATE + "add(Lnet/minecraft/client/particle/SingleQuadParticle$Layer;FFFFFFFFFFFFII)V"));

    public enum Layer { OPAQUE, TRANSLUCENT }

    private final int color;

    public SingleQuadParticle(int color) {
        this.color = color;
    }

    public void extractRotatedQuad(QuadParticleRenderState state, Quaternionf rotation, float x, float y, float z, float partialTick) {
        // Layer, size, UVs and light are fixed here and partialTick is ignored, where Minecraft
        // takes them from the particle's sprite, size, brightness and position.
        Args args = new MixinWeaving.CallArgs(Layer.TRANSLUCENT, x, y, z, rotation.x, rotation.y, rotation.z, rotation.w,
                0.1f, 0f, 1f, 0f, 1f, color, 0xF000F0);
        AT_ADD.forEach(woven -> woven.call(args));
        state.add(args.get(0), args.get(1), args.get(2), args.get(3), args.get(4), args.get(5), args.get(6), args.get(7),
                args.get(8), args.get(9), args.get(10), args.get(11), args.get(12), args.get(13), args.get(14));
    }
}
