// Stand-in for Minecraft's game client, not rebuilt: no window, world or rendering, only what the mod reads.
package net.minecraft.client;

import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Options options = new Options();
    public Entity player;
    public Object gameRenderer = new Object(); // the GameRenderer: the mod only checks it is there

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Always the player; Minecraft's can differ when spectating.
     */
    public Entity getCameraEntity() {
        return player;
    }
}
