/*
 * The mod's entry class, constructed by the loader: builds the module list and ModRoot, defines
 * and loads the config file in the game folder, applies the module enabled flags and registers
 * the config screen factory.
 */
package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.config.ConfigFile;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.config.ModConfigGuiFactory;
import com.pelleno.mods.bhmenu.modules.ModuleList;

import java.io.File;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(ModRef.ID)
public class BHMenu {
    public BHMenu(ModContainer container) {
        ModuleList modules = new ModuleList();
        modules.initialize();
        new ModRoot(modules);

        ConfigFile config = new ConfigFile(new File(GlobalConfigs.MOD_CONFIG_FOLDER.get(), ModRef.ID + "-client.toml"));
        GlobalConfigs.register(config);
        config.load();
        modules.reload();

        container.registerExtensionPoint(IConfigScreenFactory.class, new ModConfigGuiFactory());
    }
}
