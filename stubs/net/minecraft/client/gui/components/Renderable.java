/* Stand-in for Minecraft's Renderable: something that draws itself into a frame. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;

public interface Renderable {
    void extractRenderState(GuiGraphicsExtractor graphics);
}
