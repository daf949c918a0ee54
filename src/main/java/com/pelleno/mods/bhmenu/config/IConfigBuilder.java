/*
 * Config backend abstraction; in GlobalConfigs, comment is chained just before a define call, and
 * each define returns a handle to the stored value.
 */
package com.pelleno.mods.bhmenu.config;

public interface IConfigBuilder {
    IConfigBuilder comment(String... comment);

    IConfigBuilder push(String key);

    IConfigBuilder pop();

    IConfigValue<Boolean> defineBoolean(String key, boolean defaultValue);

    IConfigValue<String> defineString(String key, String defaultValue);

    IConfigValue<Integer> defineInt(String key, int defaultValue, int min, int max);
}
