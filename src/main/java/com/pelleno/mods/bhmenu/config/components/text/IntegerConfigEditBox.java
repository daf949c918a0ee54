/*
 * Edit box for an integer setting. Text that is not a number yet, such as "" or "-" typed
 * mid-edit, keeps the current value.
 */
package com.pelleno.mods.bhmenu.config.components.text;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.config.components.ConfigEditBoxComponent;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class IntegerConfigEditBox extends ConfigEditBoxComponent<Integer, IConfigValue<Integer>> {
    public IntegerConfigEditBox(IConfigValue<Integer> config, Font font, int x, int y, int width, int height, Component message) {
        super(config, font, x, y, width, height, message);
    }

    @Override
    protected Integer getAsConfigValue(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return this.config.value();
        }
    }
}
