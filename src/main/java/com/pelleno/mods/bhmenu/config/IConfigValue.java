/*
 * Handle to one config entry: value, default, comment, fetch and save.
 */
package com.pelleno.mods.bhmenu.config;

public interface IConfigValue<T> {
    T value();

    void set(T value);

    T getDefault();

    void fetch();

    void save();

    String[] getComment();

    default void onButtonPress() {
    }
}
