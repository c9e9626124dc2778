// Stand-in for Mod Menu's ModMenuApi: the `modmenu` entrypoint of fabric.mod.json.
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here, where Mod Menu gives it a default.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
