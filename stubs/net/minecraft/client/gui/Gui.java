/*
 * Stand-in for the client's screen holder: setScreen opens a screen at the window's GUI size; no
 * screen means the title screen.
 */
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setScreen(Screen screen) {
        if (screen == null) screen = new TitleScreen();
        this.screen = screen;
        screen.init(minecraft.getGuiWidth(), minecraft.getGuiHeight());
    }

    public Screen screen() {
        return screen;
    }
}
