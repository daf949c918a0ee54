/* Stand-in for Minecraft's ImageButton: a button drawn as one of its sprites, with no label. */
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.util.ARGB;

public class ImageButton extends Button {
    protected final WidgetSprites sprites;

    public ImageButton(int x, int y, int width, int height, WidgetSprites sprites, OnPress onPress) {
        super(x, y, width, height, CommonComponents.EMPTY, onPress, DEFAULT_NARRATION);
        this.sprites = sprites;
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics) {
        graphics.blitSprite(GuiPipeline.TEXTURED, sprites.get(isActive(), isHoveredOrFocused()), getX(), getY(), width, height, ARGB.white(alpha));
    }
}
