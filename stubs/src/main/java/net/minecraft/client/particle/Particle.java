// Stand-in for Minecraft's Particle, not rebuilt: nothing moves or renders here.
package net.minecraft.client.particle;

public class Particle {
}
