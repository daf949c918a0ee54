/*
 * Keeps the newest constructed instance as a global holding the module list.
 */
package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.modules.ModuleList;

public class ModRoot {
    private static ModRoot INSTANCE;

    public static ModRoot get() {
        return INSTANCE;
    }

    public final ModuleList modules;

    public ModRoot(ModuleList modules) {
        // get() returns null until this constructor has run at least once.
        INSTANCE = this;
        this.modules = modules;
    }
}
