/*
 * Cancels creation of nearby first-person particles by making ParticleEngine.createParticle return
 * null before it runs. A particle must first fall inside the configured region around the camera
 * entity. Item particles are then dropped with a probability taken from the eating setting. Effect
 * particles within two blocks are dropped with a probability taken from the status effect setting.
 * getKeepChance turns percentages into probabilities, and shouldFilterParticle draws one random
 * number per check.
 */
package oblator.cleanview.mixin;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import oblator.cleanview.config.CleanViewConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ParticleEngine.class)
public class ParticleManagerMixin {
    @Inject(method = "createParticle", at = @At("HEAD"), cancellable = true)
    private void cleanview_filterParticles(ParticleOptions effect, double x, double y, double z, double velocityX, double velocityY, double velocityZ, CallbackInfoReturnable<Particle> cir) {
        Minecraft client = Minecraft.getInstance();
        // With no player, or in third person, every particle is created unchanged.
        if (client.player == null || client.gameRenderer == null || !client.options.getCameraType().isFirstPerson()) return;

        if (!isWithinFilterDistance(client, x, y, z)) return;

        ParticleType<?> type = effect.getType();

        // The random draw happens before the type test, and it matches every ITEM particle in the
        // region.
        if (shouldFilterParticle(CleanViewConfig.eatingVisibility) && type == ParticleTypes.ITEM) {
            // Setting a return value cancels the method, so no particle is created.
            cir.setReturnValue(null);
            return;
        }

        if (shouldFilterStatusEffectParticle(client, type, x, y, z)) {
            cir.setReturnValue(null);
        }
    }

    private boolean shouldFilterStatusEffectParticle(Minecraft client, ParticleType<?> type, double x, double y, double z) {
        if (type != ParticleTypes.ENTITY_EFFECT && type != ParticleTypes.EFFECT && type != ParticleTypes.INSTANT_EFFECT) {
            return false;
        }

        Entity cameraEntity = client.getCameraEntity();
        // The value is squared, so 4.0 means within 2 blocks of the camera entity's position.
        if (cameraEntity == null || cameraEntity.distanceToSqr(x, y, z) >= 4.0) {
            return false;
        }

        return shouldFilterParticle(CleanViewConfig.effectParticles);
    }

    private boolean isWithinFilterDistance(Minecraft client, double x, double y, double z) {
        Entity cameraEntity = client.getCameraEntity();
        if (cameraEntity == null) return false;

        Vec3 view = cameraEntity.getViewVector(1.0f);
        // Length of the view direction projected onto the horizontal plane; it is near zero when
        // looking straight up or down.
        double dirLength = Math.sqrt(view.x * view.x + view.z * view.z);
        // With no usable horizontal heading, this falls back to a 1-block sphere around the entity
        // position instead of the boxes below.
        if (dirLength < 0.0001) return CleanViewConfig.particleDistance >= 1 && cameraEntity.distanceToSqr(x, y, z) < 1.0;

        int filterDistance = CleanViewConfig.particleDistance;
        if (filterDistance <= 0) return false;

        double dirX = view.x / dirLength;
        double dirZ = view.z / dirLength;
        double relX = x - cameraEntity.getX();
        double relZ = z - cameraEntity.getZ();
        // ahead is the distance along the horizontal heading and side the signed distance across
        // it. For example, facing +Z, a particle at relX 0.5, relZ 2 gives ahead 2 and side 0.5.
        double ahead = relX * dirX + relZ * dirZ;
        double side = relX * dirZ - relZ * dirX;

        // Every region lies in a strip 1.7 blocks wide centred on the heading.
        if (Math.abs(side) > 0.85) return false;

        double feetY = cameraEntity.getY();
        double eyeY = cameraEntity.getEyeY();

        // Basis: closer to first-person = narrower cleaning.
        // 1: eyes/head/face only.
        // 2: body + face/eyes only.
        // 3+: body + face/eyes + a forward block, increasing with distance.
        boolean inBodyBox = ahead >= -0.75 && ahead <= 0.85;
        // The face box spans from 0.75 behind to 0.85 ahead, and from 0.9 below to 0.75 above eye
        // height.
        boolean inFaceBox = inBodyBox && y - eyeY >= -0.9 && y - eyeY <= 0.75;

        if (filterDistance == 1) return inFaceBox;

        boolean inBodyArea = inBodyBox && y >= feetY - 1.1 && y <= feetY + 2.1;

        if (filterDistance == 2) return inFaceBox || inBodyArea;

        // Each level above 2 adds one block ahead. Level 4 gives a limit of 2.85, so the block
        // covers 0.85 < ahead <= 2.85 within the body height band.
        double forwardLimit = 0.85 + filterDistance - 2.0;
        boolean inForwardBlock = ahead > 0.85 && ahead <= forwardLimit && y >= feetY - 1.1 && y <= feetY + 2.1;

        return inFaceBox || inBodyArea || inForwardBlock;
    }

    private boolean shouldFilterParticle(int percentage) {
        double chance = getKeepChance(percentage);
        if (chance >= 1.0) return false;
        if (chance <= 0.0) return true;
        // Math.random returns a value in [0,1), so a keep chance of 0.7 filters about 30% of
        // checks.
        return Math.random() >= chance;
    }

    private double getKeepChance(int percentage) {
        if (percentage >= 100) return 1.0;
        if (percentage <= 0) return 0.0;

        double percentKeepChance = percentage / 100.0;
        // At 50 or below the fraction is squared: 50 keeps 25% and 20 keeps 4%, while 51 keeps
        // 51%.
        return percentage <= 50 ? percentKeepChance * percentKeepChance : percentKeepChance;
    }
}
