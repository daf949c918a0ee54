/*
 * Default module that stores its id and an enabled flag and reports no configs, with empty config
 * hooks. A subclass overrides buildConfigs, the has-configs flags and the populate methods when it
 * offers settings.
 */
package com.pelleno.mods.bhmenu.modules;

import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.lists.ModuleConfigList;

import java.util.function.Consumer;

public abstract class BaseModule implements IModule {

    /**
     * Starts false until ModuleList.reload copies the configured value in.
     */
    private boolean enabled;
    private final String id;

    public BaseModule(String id) { this.id = id; }

    @Override
    public boolean isEnabled() { return this.enabled; }
    @Override
    public void setEnabled(boolean enable) { this.enabled = enable; }

    @Override
    public void buildConfigs(IConfigBuilder builder) {}

    @Override
    public boolean hasPackConfigs() { return false; }
    @Override
    public boolean hasUserConfigs() { return false; }
    @Override
    public void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {}
    @Override
    public void populateUserConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {}

    @Override
    public String getId() { return this.id; }
}
