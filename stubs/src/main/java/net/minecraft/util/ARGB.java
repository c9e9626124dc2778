// Stand-in for Minecraft's ARGB colour helpers.
package net.minecraft.util;

public class ARGB {
    /** The colour with its alpha channel scaled by the factor. */
    public static int multiplyAlpha(int color, float factor) {
        return (int) ((color >>> 24) * factor) << 24 | color & 0xFFFFFF;
    }
}
