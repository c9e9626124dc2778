/*
 * Registers the settings screen with Mod Menu, passing build as the factory that receives the
 * parent screen.
 */
package oblator.cleanview;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.minecraft.client.gui.screens.Screen;

public class CleanViewModMenuEntry implements ModMenuApi {
    @Override
    public ConfigScreenFactory<Screen> getModConfigScreenFactory() {
        return CleanViewConfigScreen::build;
    }
}
