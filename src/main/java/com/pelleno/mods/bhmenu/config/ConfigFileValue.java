/*
 * One setting of a ConfigFile. set keeps a pending value that value() returns until save commits
 * it into the file (written only when it changed and is valid) or fetch drops it.
 */
package com.pelleno.mods.bhmenu.config;

import java.util.List;
import java.util.function.Predicate;

public class ConfigFileValue<T> implements IConfigValue<T> {
    private final ConfigFile config;
    final List<String> path;
    final Predicate<Object> valid;
    private final T defaultValue;
    private final String[] comment;
    private T pending;

    ConfigFileValue(ConfigFile config, List<String> path, T defaultValue, Predicate<Object> valid, String[] comment) {
        this.config = config;
        this.path = path;
        this.defaultValue = defaultValue;
        this.valid = valid;
        this.comment = comment;
    }

    @Override
    public T value() { return this.pending != null ? this.pending : this.config.file.get(this.path); }

    @Override
    public void set(T value) { this.pending = value; }

    @Override
    public T getDefault() { return this.defaultValue; }

    @Override
    public void fetch() { this.pending = null; }

    @Override
    public void save() {
        if (this.pending == null) return;
        T value = this.pending;
        this.pending = null;
        // An edit outside the range is dropped, as it would be on the next load.
        if (this.valid.test(value) && !value.equals(this.config.file.get(this.path))) {
            this.config.file.set(this.path, value);
            this.config.write();
        }
    }

    @Override
    public String[] getComment() { return this.comment; }

    @SuppressWarnings("unchecked")
    @Override
    public void onButtonPress() {
        // Only a boolean setting reacts to a button: it flips.
        if (this.value() instanceof Boolean b) this.set((T) Boolean.valueOf(!b));
    }
}
