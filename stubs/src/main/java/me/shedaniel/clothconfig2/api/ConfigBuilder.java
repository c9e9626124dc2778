// Stand-in for Cloth Config's ConfigBuilder: builds a settings screen that lists the entries of its categories.
package me.shedaniel.clothconfig2.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ConfigBuilder {
    private final List<AbstractConfigListEntry<?>> entries = new ArrayList<>();
    private Component title;
    private Runnable savingRunnable = () -> {};

    public static ConfigBuilder create() {
        return new ConfigBuilder();
    }

    public ConfigBuilder setParentScreen(Screen parent) {
        return this; // no window here to go back to
    }

    public ConfigBuilder setTitle(Component title) {
        this.title = title;
        return this;
    }

    public ConfigBuilder setSavingRunnable(Runnable savingRunnable) {
        this.savingRunnable = savingRunnable;
        return this;
    }

    public ConfigEntryBuilder entryBuilder() {
        return new ConfigEntryBuilder();
    }

    /**
     * Name ignored, new category each call; Cloth Config reuses the category of that name.
     */
    public ConfigCategory getOrCreateCategory(Component name) {
        return new ConfigCategory(entries);
    }

    public Screen build() {
        return new ClothConfigScreen(this);
    }

    /** Stands in for Cloth Config's screen: no window, just the title, the entries and Save. */
    public static class ClothConfigScreen extends Screen {
        public final List<AbstractConfigListEntry<?>> entries;
        private final Runnable savingRunnable;

        ClothConfigScreen(ConfigBuilder builder) {
            super(builder.title);
            entries = builder.entries;
            savingRunnable = builder.savingRunnable;
        }

        public void save() {
            entries.forEach(AbstractConfigListEntry::save);
            savingRunnable.run();
        }
    }
}
