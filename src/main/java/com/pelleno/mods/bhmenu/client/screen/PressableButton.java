/*
 * Button that hands each press to a caller-supplied consumer, passing itself so one handler can
 * serve several buttons; a press arrives through the overridden check or a direct onPressed call.
 */
package com.pelleno.mods.bhmenu.client.screen;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiButton;

public class PressableButton extends GuiButton
{
    private final Consumer<PressableButton> onPressed;

    public PressableButton(int buttonId, int x, int y, int widthIn, int heightIn, String buttonText, Consumer<PressableButton> onPressed)
    {
        super(buttonId, x, y, widthIn, heightIn, buttonText);
        this.onPressed = onPressed;

    }

    public void onPressed() {
        this.onPressed.accept(this);
    }

    @Override
    public boolean func_146116_c(Minecraft mc, int mouseX, int mouseY)
    {
        // The callback runs only when the superclass check returns true, and that result is
        // returned unchanged.
        if (super.func_146116_c(mc, mouseX, mouseY))
        {
            onPressed.accept(this);
            return true;
        }
        return false;
    }
}
