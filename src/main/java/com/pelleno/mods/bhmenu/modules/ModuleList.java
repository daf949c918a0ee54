/*
 * Holds the two module instances and the registered list that drives configuration and toggling.
 * initialize must run before configure, because configure walks that list. For each module it
 * opens a section named by the module id under "modules", defines an "enabled" boolean that
 * defaults to true and lets the module add its own settings. reload then copies each stored
 * enabled value into its module, and getEnabled and getAll read the same list.
 */
package com.pelleno.mods.bhmenu.modules;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.modules.publicserverlist.PublicServerList;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.ServerCreatorBanner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

// The list of every module that exists.
public class ModuleList {

    public final ServerCreatorBanner serverCreatorBanner = new ServerCreatorBanner();
    public final PublicServerList publicServerList = new PublicServerList();

    /**
     * Registration order is also the order in which config sections are built.
     */
    private final List<IModule> modules = new ArrayList<>();
    /**
     * Keyed by module id; putEnabledValue can replace an entry that configure created.
     */
    private final Map<String, IConfigValue<Boolean>> enableValues = new HashMap<>();

    /**
     * Builds a new list on each call, filtered by each module's state at that moment.
     */
    public List<IModule> getEnabled() { return this.modules.stream().filter(IModule::isEnabled).collect(Collectors.toList()); }
    public IConfigValue<Boolean> getEnabledValue(String moduleId) { return this.enableValues.get(moduleId); }

    public void initialize() {
        // Register the modules to the list.
        this.modules.add(this.serverCreatorBanner);
        this.modules.add(this.publicServerList);
    }

    public void configure(IConfigBuilder builder) {
        // Each push is matched by a pop, so sections nest: the public server list's flag sits
        // under modules, then public_server_list.
        builder.push("modules");
        for (IModule module : this.modules) {
            builder.push(module.getId());

            // Add default setup.
            this.enableValues.put(module.getId(), builder.defineBoolean("enabled", true));
            module.buildConfigs(builder);

            builder.pop();
        }
        builder.pop();
    }

    public void reload() {
        ModRef.LOGGER.info("Reloading Configs");
        for (IModule module : this.modules) {
            IConfigValue<Boolean> enabled = this.enableValues.get(module.getId());
            // setEnabled is only called when the configured value differs from the module's
            // current state.
            if (module.isEnabled() != enabled.value()) module.setEnabled(enabled.value());
        }
    }

    /**
     * Read-only view that still reflects later additions to the underlying list.
     */
    public List<IModule> getAll() { return Collections.unmodifiableList(this.modules); }

    public void putEnabledValue(String id, IConfigValue<Boolean> value) {
        this.enableValues.put(id, value);
    }
}
