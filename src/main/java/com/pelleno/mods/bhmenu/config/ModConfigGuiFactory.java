/*
 * Builds the mod's configuration screen, picking one of two screens by a global flag that is read
 * each time a screen is created.
 */
package com.pelleno.mods.bhmenu.config;

import net.minecraft.client.gui.screens.Screen;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class ModConfigGuiFactory implements IConfigScreenFactory
{
    @Override
    public Screen createScreen(ModContainer container, Screen parentScreen)
    {
        // When packEditMode is true the pack screen is built, otherwise the user screen; both
        // receive parentScreen.
        if (GlobalConfigs.packEditMode.value())
            return new PackConfigScreen(parentScreen);
        else
            return new UserConfigScreen(parentScreen);
    }
}
