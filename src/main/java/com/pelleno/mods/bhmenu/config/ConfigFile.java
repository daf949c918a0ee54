/*
 * IConfigBuilder over one TOML file (night-config). Sections nest by push/pop, and a comment
 * applies to the next push or define. load reads the file when present, puts the default in for
 * every value that is missing, of the wrong type or out of range, and writes the file back with
 * all comments, so it always holds every setting a person can edit.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRef;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class ConfigFile implements IConfigBuilder {
    final CommentedFileConfig file;
    private final List<String> path = new ArrayList<>();
    private final List<ConfigFileValue<?>> values = new ArrayList<>();
    /**
     * Comments of sections and values by their path, put on the file config at load.
     */
    private final Map<List<String>, String[]> comments = new LinkedHashMap<>();
    private String[] comment = new String[0];

    public ConfigFile(File file) {
        this.file = CommentedFileConfig.builder(file, TomlFormat.instance()).preserveInsertionOrder().sync().build();
    }

    @Override
    public IConfigBuilder comment(String... comment) {
        this.comment = comment;
        return this;
    }

    @Override
    public IConfigBuilder push(String key) {
        this.path.add(key);
        this.takeComment(this.path);
        return this;
    }

    @Override
    public IConfigBuilder pop() {
        this.path.remove(this.path.size() - 1);
        return this;
    }

    @Override
    public IConfigValue<Boolean> defineBoolean(String key, boolean defaultValue) {
        return this.define(key, defaultValue, v -> v instanceof Boolean);
    }

    @Override
    public IConfigValue<String> defineString(String key, String defaultValue) {
        return this.define(key, defaultValue, v -> v instanceof String);
    }

    @Override
    public IConfigValue<Integer> defineInt(String key, int defaultValue, int min, int max) {
        return this.define(key, defaultValue, v -> v instanceof Integer i && i >= min && i <= max);
    }

    private <T> IConfigValue<T> define(String key, T defaultValue, Predicate<Object> valid) {
        List<String> valuePath = new ArrayList<>(this.path);
        valuePath.add(key);
        ConfigFileValue<T> value = new ConfigFileValue<>(this, valuePath, defaultValue, valid, this.takeComment(valuePath));
        this.values.add(value);
        return value;
    }

    private String[] takeComment(List<String> at) {
        String[] taken = this.comment;
        this.comment = new String[0];
        if (taken.length > 0) this.comments.put(List.copyOf(at), taken);
        return taken;
    }

    public void load() {
        this.file.load();
        for (ConfigFileValue<?> value : this.values) {
            if (!value.valid.test(this.file.get(value.path))) this.file.set(value.path, value.getDefault());
        }
        this.comments.forEach((at, lines) -> this.file.setComment(at, " " + String.join("\n ", lines)));
        this.write();
    }

    void write() {
        this.file.save();
        ModRef.LOGGER.info("Config file written: {}", this.file.getFile());
    }
}
