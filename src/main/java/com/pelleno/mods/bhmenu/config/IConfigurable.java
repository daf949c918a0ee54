/*
 * Holder of pending edits, committed by save or dropped by discard.
 */
package com.pelleno.mods.bhmenu.config;

public interface IConfigurable {
    void save();
    void discard();
}
