/*
 * Exercises the mod through the stub client in Main. start runs the client entrypoints against
 * config/cleanview.json, and run feeds text commands that open and save the settings screen, spawn
 * particles near the player and colour particle quads. Every test shares the file and the static
 * fields of CleanViewConfig. Each start reloads the file, so later tests see what earlier ones
 * wrote.
 */
package oblator.cleanview;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.main.Main;

import oblator.cleanview.config.CleanViewConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

// Feet at 0 64 0, eyes at 65.62, looking along +Z
class CleanViewTest {
    /**
     * Resolved against the working directory, which the FabricLoader stub also uses as the game
     * directory, so this is the file the mod reads and writes.
     */
    private static final Path FILE = Path.of("config", "cleanview.json");
    private static String writtenWithNoFile;

    @BeforeAll
    static void firstStart() throws Exception {
        // Deleting first makes this start the no-file case; writtenWithNoFile keeps what the mod
        // wrote then, before any later test changes the file.
        Files.deleteIfExists(FILE);
        Main.start();
        writtenWithNoFile = Files.readString(FILE);
    }

    @BeforeEach
    void start() {
        Main.start();
        // The reload in Main.start may bring back values a previous test saved, so the three
        // fields the particle tests depend on are forced to fixed values after it.
        CleanViewConfig.eatingVisibility = 0;
        CleanViewConfig.effectParticles = 0;
        CleanViewConfig.particleDistance = 1;
    }

    @Test
    void startWritesDefaultsWithNoFileThenReadsFallbackKeysAndClamps() throws Exception {
        // Whitespace is stripped from the file, so only keys, order and values are compared, not
        // the formatting.
        assertEquals("{\"eatingVisibility\":100,\"effectParticles\":0,\"particleDistance\":1,\"opacityEnabled\":false,"
                + "\"opacityPercent\":100,\"opacityDistance\":1}", writtenWithNoFile.replaceAll("\\s", ""));
        // The asserts below expect effectParticlesValue to fill in for the absent effectParticles,
        // 250 to come back as 100 with eatingVisibilityValue's 5 not used, and -4 to become 0.
        Files.writeString(FILE, "{\"effectParticlesValue\": 30, \"eatingVisibility\": 250, \"eatingVisibilityValue\": 5, \"opacityDistance\": -4}");
        Main.start();
        assertEquals(30, CleanViewConfig.effectParticles);
        assertEquals(100, CleanViewConfig.eatingVisibility);
        assertEquals(0, CleanViewConfig.opacityDistance);
        // A value that is not a number is expected to leave effectParticles at the 30 of the
        // previous load, not to reset it to a default.
        Files.writeString(FILE, "{\"effectParticles\": \"lots\"}");
        Main.start();
        assertEquals(30, CleanViewConfig.effectParticles);
    }

    @Test
    void modMenuScreenSavesEachSettingToTheFile() throws Exception {
        // set takes 1-based positions in screen order, and the saved JSON below shows that order:
        // 1 is eatingVisibility and 6 is opacityDistance; distinct values make a swapped mapping
        // visible.
        Main.run("config");
        String[] values = {"41", "42", "3", "true", "44", "5"};
        for (int i = 0; i < values.length; i++) {
            Main.run("set " + (i + 1) + " " + values[i]);
        }
        Main.run("save");
        assertEquals("{\"eatingVisibility\":41,\"effectParticles\":42,\"particleDistance\":3,\"opacityEnabled\":true,"
                + "\"opacityPercent\":44,\"opacityDistance\":5}", Files.readString(FILE).replaceAll("\\s", ""));
    }

    @Test
    void eatingAndEffectParticlesAtTheFaceAreBlockedInFirstPerson() {
        assertEquals("blocked item", Main.run("particle item 0 65.62 0.5"));
        assertEquals("blocked entity_effect", Main.run("particle entity_effect 0 65.62 0.3"));
        assertEquals("spawned effect", Main.run("particle effect 0 66.2 0.5")); // 2 blocks or more from the feet
        // flame maps to a fresh ParticleType in Main.run, so it is not one of the filtered types.
        assertEquals("spawned flame", Main.run("particle flame 0 65.62 0.5"));
        Main.run("camera third");
        // The same item particle that was blocked above passes once the camera is in third person.
        assertEquals("spawned item", Main.run("particle item 0 65.62 0.5"));
    }

    @Test
    void filterDistanceSetsTheZone() {
        assertEquals("spawned item", Main.run("particle item 0 64.5 0.5"));
        assertEquals("spawned item", Main.run("particle item 0.9 65.62 0.5"));
        CleanViewConfig.particleDistance = 2;
        // Raising the distance from 1 to 2 blocks the point 0.5 ahead at 64.5 that passed before,
        // and a point 1.5 ahead still passes.
        assertEquals("blocked item", Main.run("particle item 0 64.5 0.5"));
        assertEquals("spawned item", Main.run("particle item 0 64.5 1.5"));
        CleanViewConfig.particleDistance = 3;
        assertEquals("blocked item", Main.run("particle item 0 64.5 1.5"));
        assertEquals("spawned item", Main.run("particle item 0 64.5 2"));
        // At 0 even the eye-height point 0.5 ahead, blocked in the other test, passes.
        CleanViewConfig.particleDistance = 0;
        assertEquals("spawned item", Main.run("particle item 0 65.62 0.5"));
        // After turning to look along +Y, the point at 64.5 and 0.5 ahead is blocked, although at
        // distance 1 it spawned while looking along +Z.
        Main.run("player 0 64 0 0 1 0");
        CleanViewConfig.particleDistance = 1;
        assertEquals("blocked item", Main.run("particle item 0 64.5 0.5"));
        assertEquals("spawned item", Main.run("particle item 0 65.62 0"));
    }

    @Test
    void nearQuadsInFirstPersonGetTheirAlphaScaled() {
        CleanViewConfig.opacityEnabled = false;
        assertEquals("FFFFFFFF", Main.run("quad 1 0 1 FFFFFFFF"));
        CleanViewConfig.opacityEnabled = true;
        CleanViewConfig.opacityPercent = 50;
        CleanViewConfig.opacityDistance = 2;
        // The player stands at y 64, so the zone only separates 1 0 1 from 3 0 0 if quad
        // coordinates are camera-relative: 1 0 1 lies about 1.41 away, inside 2, and 3 0 0 is
        // outside. Alpha FF is 255, times 0.5 is 127.5, truncated to 127 = 7F, while RGB 123456 is
        // kept.
        assertEquals("7F123456", Main.run("quad 1 0 1 FF123456"));
        assertEquals("FFFFFFFF", Main.run("quad 3 0 0 FFFFFFFF"));
        CleanViewConfig.opacityDistance = 0;
        // A distance of 0 leaves even a quad at the camera itself untouched.
        assertEquals("FFFFFFFF", Main.run("quad 0 0 0 FFFFFFFF"));
        CleanViewConfig.opacityDistance = 2;
        Main.run("camera third");
        assertEquals("FFFFFFFF", Main.run("quad 1 0 1 FFFFFFFF"));
    }
}
