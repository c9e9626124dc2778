// Stand-in for Cloth Config's entries and their builders, one class for both: a slider if it has bounds, else a toggle.
package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.network.chat.Component;

public class AbstractConfigListEntry<T> {
    private final Component label;
    private final Integer min, max;
    private T value, defaultValue;
    private Consumer<T> saveConsumer = value -> {};

    AbstractConfigListEntry(Component label, T value, Integer min, Integer max) {
        this.label = label;
        this.value = value;
        this.min = min;
        this.max = max;
    }

    public AbstractConfigListEntry<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    public AbstractConfigListEntry<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public AbstractConfigListEntry<T> build() {
        return this;
    }

    /** As the player sets it: a slider stops at its ends, a toggle is true or false. */
    @SuppressWarnings("unchecked")
    public void setValue(String text) {
        if (min == null && !text.matches("true|false")) throw new IllegalArgumentException(text);
        value = (T) (min != null ? (Object) Math.max(min, Math.min(max, Integer.parseInt(text))) : Boolean.valueOf(text));
    }

    public void save() {
        saveConsumer.accept(value);
    }

    @Override
    public String toString() {
        return label.getString() + ": " + value + " (" + (min != null ? min + ".." + max + ", " : "") + "default " + defaultValue + ")";
    }
}
