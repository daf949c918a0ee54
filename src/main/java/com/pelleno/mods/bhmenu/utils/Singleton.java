/*
 * Lazily created value: the supplier runs on the first get() and its result is kept.
 */
package com.pelleno.mods.bhmenu.utils;

import java.util.function.Supplier;

public class Singleton<T> {
    private final Supplier<T> supplier;
    private T value;

    public Singleton(Supplier<T> supplier) { this.supplier = supplier; }

    public T get() {
        if (this.value == null) this.value = this.supplier.get();
        return this.value;
    }
}
