package com.pelleno.mods.bhmenu.config;

import java.util.Collections;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.client.IModGuiFactory;

public class ModConfigGuiFactory implements IModGuiFactory
{
    private Minecraft minecraft;

    @Override
    public void initialize(Minecraft minecraftInstance)
    {
        minecraft = minecraftInstance;
    }

    @Override
    public boolean hasConfigGui()
    {
        return true;
    }

    @Override
    public GuiScreen createConfigGui(GuiScreen parentScreen)
    {
        // The mode is read on each call, so a changed setting picks the screen next time it opens.
        if (GlobalConfigs.packEditMode.getValue())
            return new PackConfigScreen(parentScreen);
        else
            return new UserConfigScreen(parentScreen);
    }

    @Override
    public Set<RuntimeOptionCategoryElement> runtimeGuiCategories()
    {
        // Empty set: no runtime option categories are offered.
        return Collections.emptySet();
    }
}
