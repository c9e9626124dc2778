// Stand-in for Cloth Config's ConfigEntryBuilder: starts the builders of an int slider and a boolean toggle.
package me.shedaniel.clothconfig2.api;

import net.minecraft.network.chat.Component;

public class ConfigEntryBuilder {
    public AbstractConfigListEntry<Integer> startIntSlider(Component label, int value, int min, int max) {
        return new AbstractConfigListEntry<>(label, value, min, max);
    }

    public AbstractConfigListEntry<Boolean> startBooleanToggle(Component label, boolean value) {
        return new AbstractConfigListEntry<>(label, value, null, null);
    }
}
