/*
 * Fades first-person particles near the camera by rewriting the colour argument that
 * SingleQuadParticle.extractRotatedQuad passes to QuadParticleRenderState.add. Two handlers target
 * that class in either of two packages. Because require is 0, a missing target is skipped instead
 * of failing. Both handlers delegate to applyParticleOpacity, which reads the offset, checks the
 * distance and scales the alpha.
 */
package oblator.cleanview.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.util.ARGB;

import oblator.cleanview.config.CleanViewConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArgs;
import org.spongepowered.asm.mixin.injection.invoke.arg.Args;

@Mixin(SingleQuadParticle.class)
public class ParticleOpacityMixin {

    // Targets QuadParticleRenderState in the state.level package.
    @ModifyArgs(
            method = {
                    "extractRotatedQuad(Lnet/minecraft/client/renderer/state/level/QuadParticleRenderState;Lorg/joml/Quaternionf;FFFF)V",
                    "extractRotatedQuad(Lnet/minecraft/client/renderer/state/QuadParticleRenderState;Lorg/joml/Quaternionf;FFFF)V"
            },
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/state/level/QuadParticleRenderState;add(Lnet/minecraft/client/particle/SingleQuadParticle$Layer;FFFFFFFFFFFFII)V"),
            require = 0
    )
    private void cleanview_applyParticleOpacityModern(Args args) {
        applyParticleOpacity(args);
    }

    // Targets QuadParticleRenderState in the state package.
    @ModifyArgs(
            method = {
                    "extractRotatedQuad(Lnet/minecraft/client/renderer/state/level/QuadParticleRenderState;Lorg/joml/Quaternionf;FFFF)V",
                    "extractRotatedQuad(Lnet/minecraft/client/renderer/state/QuadParticleRenderState;Lorg/joml/Quaternionf;FFFF)V"
            },
            at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/state/QuadParticleRenderState;add(Lnet/minecraft/client/particle/SingleQuadParticle$Layer;FFFFFFFFFFFFII)V"),
            require = 0
    )
    private void cleanview_applyParticleOpacityLegacy(Args args) {
        applyParticleOpacity(args);
    }

    private void applyParticleOpacity(Args args) {
        // The method returns early at 100%, since scaling alpha by 1 would change nothing.
        if (!CleanViewConfig.opacityEnabled || CleanViewConfig.opacityPercent >= 100) return;

        // Arguments 1 to 3 are read as the quad's offset; only their squared length is used.
        float dx = args.get(1);
        float dy = args.get(2);
        float dz = args.get(3);
        if (!isWithinOpacityDistance(dx, dy, dz)) return;

        int color = args.get(13);
        // Argument 13 is the packed ARGB colour. At 40%, an alpha of 255 becomes about 102, and
        // the RGB channels stay as they are.
        args.set(13, ARGB.multiplyAlpha(color, CleanViewConfig.opacityPercent / 100.0f));
    }

    private boolean isWithinOpacityDistance(float dx, float dy, float dz) {
        Minecraft client = Minecraft.getInstance();
        if (client.player == null || !client.options.getCameraType().isFirstPerson()) return false;

        int maxDistance = CleanViewConfig.opacityDistance;
        // A distance of 0 or below disables fading even when the toggle is on.
        if (maxDistance <= 0) return false;

        // Squared lengths are compared to avoid a square root. A distance of 3 gives 9, so an
        // offset of (2, 2, 0), whose squared length is 8, is faded.
        double maxDistanceSq = (double) maxDistance * maxDistance;
        return dx * dx + dy * dy + dz * dz <= maxDistanceSq;
    }
}
