/*
 * Contract for an on-screen element with readable and settable position, settable width, and
 * per-frame drawing from mouse position and partial ticks.
 */
package com.pelleno.mods.bhmenu.client.screen;

import net.minecraft.client.Minecraft;

public interface IGuiComponent {

    int getX();

    int getY();

    int getWidth();

    int getHeight();

    void setX(int newX);

    void setY(int newY);

    void _setWidth(int newWidth);

    void draw(Minecraft mc, int mouseX, int mouseY, float partialTicks);
}
