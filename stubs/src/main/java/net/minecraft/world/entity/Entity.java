// Stand-in for Minecraft's Entity, as the camera entity: a standing player's feet, eyes and view vector.
package net.minecraft.world.entity;

import net.minecraft.world.phys.Vec3;

public class Entity {
    private final double x, y, z;
    private final Vec3 viewVector;

    public Entity(double x, double y, double z, Vec3 viewVector) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.viewVector = viewVector;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public double getEyeY() {
        // Always 1.62 above the feet, where Minecraft uses the entity's pose-dependent eye height.
        return y + 1.62;
    }

    public Vec3 getViewVector(float partialTick) {
        return viewVector;
    }

    public double distanceToSqr(double x, double y, double z) {
        return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
    }
}
