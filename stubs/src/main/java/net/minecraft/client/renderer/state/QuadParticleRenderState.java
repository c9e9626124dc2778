// Stand-in for Minecraft's QuadParticleRenderState: nothing renders here; it keeps the colour of each quad.
package net.minecraft.client.renderer.state;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.particle.SingleQuadParticle;

public class QuadParticleRenderState {
    public final List<Integer> colors = new ArrayList<>();

    public void add(SingleQuadParticle.Layer layer, float x, float y, float z, float xRot, float yRot, float zRot, float wRot,
                    float size, float u0, float u1, float v0, float v1, int color, int light) {
        colors.add(color);
    }
}
