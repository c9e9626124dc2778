// Stand-in for Fabric Loader's FabricLoader: the game directory is the working directory; the mod is on the classpath.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        // Only this mod's own fabric.mod.json is read from the classpath, unlike Fabric, which
        // gathers the entrypoints of every loaded mod.
        for (JsonElement name : readJson("fabric.mod.json").getAsJsonObject("entrypoints").getAsJsonArray(key)) {
            try {
                entrypoints.add(type.cast(Class.forName(name.getAsString()).getConstructor().newInstance()));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create entrypoint " + name, e);
            }
        }
        return entrypoints;
    }

    public JsonObject readJson(String resource) {
        return JsonParser.parseReader(new InputStreamReader(FabricLoader.class.getClassLoader().getResourceAsStream(resource))).getAsJsonObject();
    }
}
