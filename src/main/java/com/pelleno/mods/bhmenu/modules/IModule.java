/*
 * Contract that lets ModuleList register, configure and toggle any module. A module defines its
 * settings in buildConfigs inside a section named by its id. It reports whether pack or user
 * settings exist. It fills config screen lists through the populate methods, whose consumer
 * receives each row, so the caller decides where the rows go.
 */
package com.pelleno.mods.bhmenu.modules;

import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.lists.ModuleConfigList;

import java.util.function.Consumer;

public interface IModule {

    /**
     * @return true if this module is enabled.
     */
    boolean isEnabled();
    /**
     * Set if this module is enabled or not.
     * @param enable If the module should be enabled or not.
     */
    void setEnabled(boolean enable);

    /**
     * Used to easily create configs.
     */
    void buildConfigs(IConfigBuilder builder);

    /**
     * @return true if pack configs exist.
     */
    boolean hasPackConfigs();
    /**
     * @return true if user configs exist.
     */
    boolean hasUserConfigs();

    /**
     * Populates the pack configs list with entries.
     */
    void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries);
    /**
     * Populates the user configs list with entries.
     */
    void populateUserConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries);

    /**
     * @return the id of the module. Used as the key of its configs.
     */
    String getId();
}
