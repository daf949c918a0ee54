/*
 * Edit box for a text setting: the typed text is the value.
 */
package com.pelleno.mods.bhmenu.config.components.text;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.config.components.ConfigEditBoxComponent;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

/**
 * Hands the typed text back unchanged, so unlike the integer box there is no parsing and no
 * fallback to the current value.
 */
public class TextConfigEditBox extends ConfigEditBoxComponent<String, IConfigValue<String>> {
    public TextConfigEditBox(IConfigValue<String> config, Font font, int x, int y, int width, int height, Component message) {
        super(config, font, x, y, width, height, message);
    }

    @Override
    protected String getAsConfigValue(String text) {
        // A cleared box gives an empty string, which still passes the setting's String check on
        // save.
        return text;
    }
}
