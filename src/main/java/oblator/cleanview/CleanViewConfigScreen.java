/*
 * Builds a Cloth Config screen whose single category edits the static CleanViewConfig fields that
 * the particle mixins read. Each entry starts from the field's current value. On save, the entry's
 * consumer writes the new value back to that field and prints it, and the saving runnable then
 * calls CleanViewConfig.save. The screen is rebuilt on each call, so it shows the fields as they
 * are at that moment.
 */
package oblator.cleanview;

import me.shedaniel.clothconfig2.api.ConfigBuilder;
import me.shedaniel.clothconfig2.api.ConfigCategory;
import me.shedaniel.clothconfig2.api.ConfigEntryBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import oblator.cleanview.config.CleanViewConfig;

public class CleanViewConfigScreen {
    public static Screen build(Screen parent) {
        ConfigBuilder builder = ConfigBuilder.create()
                .setParentScreen(parent)
                .setTitle(Component.literal("CleanView Settings"));

        // Cloth Config runs this after the entries' save consumers, so save sees the updated
        // static fields.
        builder.setSavingRunnable(CleanViewConfig::save);

        ConfigEntryBuilder entryBuilder = builder.entryBuilder();
        ConfigCategory category = builder.getOrCreateCategory(Component.literal("Particle Visibility (First Person Only)"));

        // The slider is a keep percentage that ParticleManagerMixin squares at 50 or below, so 30
        // keeps about 9% of item particles near the face.
        category.addEntry(entryBuilder
                .startIntSlider(Component.literal("Eating Particles"), CleanViewConfig.eatingVisibility, 0, 100)
                .setSaveConsumer(val -> {
                    CleanViewConfig.eatingVisibility = val;
                    System.out.println("[CleanView] eatingVisibility set to: " + val + "%");
                })
                .setDefaultValue(100)
                .build());

        category.addEntry(entryBuilder
                .startIntSlider(Component.literal("Status Effect Particles %"), CleanViewConfig.effectParticles, 0, 100)
                .setSaveConsumer(val -> {
                    CleanViewConfig.effectParticles = val;
                    System.out.println("[CleanView] statusEffectParticles set to: " + val + "%");
                })
                .setDefaultValue(0)
                .build());

        // A value of 0 turns off position-based filtering, which also disables the item and
        // status-effect filters. Values 3 to 16 stretch a forward block from 1.85 to 14.85 blocks
        // ahead.
        category.addEntry(entryBuilder
                .startIntSlider(Component.literal("Particle Filter Distance (1=face, 2=body, 3+=forward)"), CleanViewConfig.particleDistance, 0, 16)
                .setSaveConsumer(val -> {
                    CleanViewConfig.particleDistance = val;
                    System.out.println("[CleanView] particleDistance set to: " + val);
                })
                .setDefaultValue(1)
                .build());

        // The toggle and the percent below it work together: opacity only changes when the toggle
        // is on and the percent is below 100.
        category.addEntry(entryBuilder
                .startBooleanToggle(Component.literal("Particle Opacity"), CleanViewConfig.opacityEnabled)
                .setSaveConsumer(val -> {
                    CleanViewConfig.opacityEnabled = val;
                    System.out.println("[CleanView] opacityEnabled set to: " + val);
                })
                .setDefaultValue(false)
                .build());

        category.addEntry(entryBuilder
                .startIntSlider(Component.literal("Particle Opacity %"), CleanViewConfig.opacityPercent, 0, 100)
                .setSaveConsumer(val -> {
                    CleanViewConfig.opacityPercent = val;
                    System.out.println("[CleanView] opacityPercent set to: " + val + "%");
                })
                .setDefaultValue(100)
                .build());

        // Radius in blocks around the camera within which opacity applies; 0 disables fading.
        category.addEntry(entryBuilder
                .startIntSlider(Component.literal("Opacity Distance"), CleanViewConfig.opacityDistance, 0, 16)
                .setSaveConsumer(val -> {
                    CleanViewConfig.opacityDistance = val;
                    System.out.println("[CleanView] opacityDistance set to: " + val);
                })
                .setDefaultValue(1)
                .build());

        return builder.build();
    }
}
