/*
 * Keeps six display settings in public static fields and stores them as a pretty-printed JSON
 * object in cleanview.json under the Fabric config directory. load fills the fields from that
 * file, clamping each integer to its range and keeping the current value for any absent key; when
 * no file exists it writes the current defaults through save. Both methods log failures instead of
 * throwing, so callers always continue with whatever values the fields hold.
 */
package oblator.cleanview.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import net.fabricmc.loader.api.FabricLoader;

public class CleanViewConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final File FILE = new File(FabricLoader.getInstance().getConfigDir().toFile(), "cleanview.json");
    
    /**
     * These defaults apply when the file is missing or lacks a key; load keeps the percentages
     * within 0 to 100 and the two distances within 0 to 16.
     */
    public static int eatingVisibility = 100;
    public static int effectParticles = 0;
    public static int particleDistance = 1;
    public static boolean opacityEnabled = false;
    public static int opacityPercent = 100;
    public static int opacityDistance = 1;

    public static void load() {
        try {
            if (FILE.exists()) {
                try (FileReader reader = new FileReader(FILE)) {
                    JsonObject config = GSON.fromJson(reader, JsonObject.class);
                    // An empty file parses to null, in which case every field keeps its value.
                    if (config != null) {
                        // Try the primary field names first, then the "...Value" fallback names
                        eatingVisibility = clamp(getInt(config, "eatingVisibility", "eatingVisibilityValue", eatingVisibility), 0, 100);
                        effectParticles = clamp(getInt(config, "effectParticles", "effectParticlesValue", effectParticles), 0, 100);
                        // Both distances allow at most 16, so a stored 40 loads as 16 and a stored
                        // -3 loads as 0.
                        particleDistance = clamp(getInt(config, "particleDistance", "particleDistanceValue", particleDistance), 0, 16);
                        opacityEnabled = getBoolean(config, "opacityEnabled", opacityEnabled);
                        opacityPercent = clamp(getInt(config, "opacityPercent", "opacityPercentValue", opacityPercent), 0, 100);
                        opacityDistance = clamp(getInt(config, "opacityDistance", "opacityDistanceValue", opacityDistance), 0, 16);
                    }
                }
            } else {
                save();
            }
            System.out.println("[CleanView] Config loaded: eating=" + eatingVisibility + 
                "%, statusEffect=" + effectParticles + "%, distance=" + particleDistance + 
                ", opacity=" + opacityEnabled + "/" + opacityPercent + "%/" + opacityDistance);
        } catch (IOException | RuntimeException e) {
            System.err.println("[CleanView] Failed to load config: " + e.getMessage());
            e.printStackTrace();
        }
    }

    public static void save() {
        try {
            // The directory must exist before FileWriter opens the file; the mkdirs result is
            // ignored, so a failure shows up as an IOException from the writer.
            FILE.getParentFile().mkdirs();
            
            // Only the primary names are written, so a file holding the fallback names is
            // rewritten with primary names on the next save.
            JsonObject config = new JsonObject();
            config.addProperty("eatingVisibility", eatingVisibility);
            config.addProperty("effectParticles", effectParticles);
            config.addProperty("particleDistance", particleDistance);
            config.addProperty("opacityEnabled", opacityEnabled);
            config.addProperty("opacityPercent", opacityPercent);
            config.addProperty("opacityDistance", opacityDistance);
            
            try (FileWriter writer = new FileWriter(FILE)) {
                GSON.toJson(config, writer);
            }
            System.out.println("[CleanView] Config saved successfully");
        } catch (IOException e) {
            System.err.println("[CleanView] Failed to save config: " + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Math.min caps the value at max, then Math.max lifts it to min; for example clamp(120, 0,
     * 100) gives 100.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
    
    // Reads an int from the primary key, or from the fallback key if the primary one is absent
    private static int getInt(JsonObject config, String newName, String oldName, int defaultVal) {
        if (config.has(newName)) {
            return config.get(newName).getAsInt();
        }
        if (config.has(oldName)) {
            return config.get(oldName).getAsInt();
        }
        return defaultVal;
    }
    
    /**
     * Unlike getInt, there is no fallback key for booleans.
     */
    private static boolean getBoolean(JsonObject config, String newName, boolean defaultVal) {
        if (config.has(newName)) {
            return config.get(newName).getAsBoolean();
        }
        return defaultVal;
    }
}
