/* Stand-in for Minecraft's GUI render pipelines: names only, nothing is rendered. */
package net.minecraft.client.gui;

public enum GuiPipeline {
    TEXTURED
}
