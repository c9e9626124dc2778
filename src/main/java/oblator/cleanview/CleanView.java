/*
 * Client entry point that loads the saved settings when the client initializes and holds a
 * process-wide on/off flag, starting true, which other code reads and changes through the static
 * accessors.
 */
package oblator.cleanview;

import net.fabricmc.api.ClientModInitializer;

import oblator.cleanview.config.CleanViewConfig;

public class CleanView implements ClientModInitializer {

    public static final String MOD_ID = "cleanview";
    private static boolean enabled = true;

    @Override
    public void onInitializeClient() {
        CleanViewConfig.load();
        System.out.println("[cleanview] Mod initialized!");
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        CleanView.enabled = enabled;
    }
}
