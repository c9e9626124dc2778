// Stand-in for Minecraft's game client, the start. As Fabric does in the game, it calls every `client` entrypoint
// of fabric.mod.json; then, for the player and the game, it runs one command a line from standard input.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Scanner;

import me.shedaniel.clothconfig2.api.ConfigBuilder.ClothConfigScreen;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.CameraType;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.particle.SingleQuadParticle;
import net.minecraft.client.renderer.state.QuadParticleRenderState;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Main {
    private static final ParticleEngine PARTICLE_ENGINE = new ParticleEngine();
    private static ClothConfigScreen screen;

    /**
     * args are ignored here, unlike Minecraft's main, which parses its launch options.
     */
    public static void main(String[] args) {
        start();
        Scanner in = new Scanner(System.in);
        while (in.hasNextLine()) {
            System.out.println(run(in.nextLine()));
        }
    }

    public static void start() {
        Minecraft client = Minecraft.getInstance();
        client.player = new Entity(0, 64, 0, new Vec3(0, 0, 1));
        client.options.cameraType = CameraType.FIRST_PERSON;
        // Each call resets the player and camera and runs the client entrypoints again, unlike
        // Fabric, which runs each entrypoint once per launch.
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
    }

    public static String run(String line) {
        String[] words = line.trim().split("\\s+");
        Minecraft client = Minecraft.getInstance();
        try {
            switch (words[0]) {
                case "config":
                    ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
                    screen = (ClothConfigScreen) modMenu.getModConfigScreenFactory().create(null); // as Mod Menu does
                    String text = screen.getTitle().getString();
                    for (int i = 0; i < screen.entries.size(); i++) {
                        text += "\n" + (i + 1) + " " + screen.entries.get(i);
                    }
                    return text;
                case "set":
                    if (screen == null) return "no settings screen is open";
                    int index = Integer.parseInt(words[1]) - 1;
                    screen.entries.get(index).setValue(words[2]);
                    return words[1] + " " + screen.entries.get(index);
                case "save":
                    if (screen == null) return "no settings screen is open";
                    screen.save();
                    return "saved";
                case "player":
                    client.player = new Entity(number(words[1]), number(words[2]), number(words[3]),
                            new Vec3(number(words[4]), number(words[5]), number(words[6])));
                    return "player moved";
                case "camera":
                    if (!words[1].matches("first|third")) break;
                    client.options.cameraType = words[1].equals("first") ? CameraType.FIRST_PERSON : CameraType.THIRD_PERSON_BACK;
                    return "camera " + words[1];
                case "particle":
                    ParticleType<?> type = switch (words[1]) {
                        case "item" -> ParticleTypes.ITEM;
                        case "entity_effect" -> ParticleTypes.ENTITY_EFFECT;
                        case "effect" -> ParticleTypes.EFFECT;
                        case "instant_effect" -> ParticleTypes.INSTANT_EFFECT;
                        default -> new ParticleType<>();
                    };
                    boolean made = PARTICLE_ENGINE.createParticle(type, number(words[2]), number(words[3]), number(words[4]), 0, 0, 0) != null;
                    return (made ? "spawned " : "blocked ") + words[1];
                case "quad":
                    QuadParticleRenderState state = new QuadParticleRenderState();
                    new SingleQuadParticle(Integer.parseUnsignedInt(words[4], 16)).extractRotatedQuad(state, new Quaternionf(),
                            (float) number(words[1]), (float) number(words[2]), (float) number(words[3]), 1.0f);
                    return String.format("%08X", state.colors.get(0));
            }
        } catch (IllegalArgumentException | IndexOutOfBoundsException e) {
            // falls through to the usage line
        }
        return "cannot read '" + line.trim() + "'; usage: config | set N VALUE | save | player X Y Z DX DY DZ"
                + " | camera first|third | particle TYPE X Y Z | quad X Y Z COLOR";
    }

    private static double number(String word) {
        return Double.parseDouble(word);
    }
}
