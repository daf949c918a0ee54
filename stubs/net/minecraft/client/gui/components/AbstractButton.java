/*
 * Stand-in for Minecraft's AbstractButton: a click or Enter/Space while focused presses it; it
 * draws its contents (the button sprite by default) and then its label.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

public abstract class AbstractButton extends AbstractWidget {
    protected static final WidgetSprites SPRITES = new WidgetSprites(Identifier.withDefaultNamespace("widget/button"),
            Identifier.withDefaultNamespace("widget/button_disabled"), Identifier.withDefaultNamespace("widget/button_highlighted"));

    public AbstractButton(int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
    }

    public abstract void onPress(InputWithModifiers input);

    @Override
    public void onClick(MouseButtonEvent event, boolean doubled) {
        onPress(event);
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        // 257, 32 and 335 are GLFW's Enter, Space and keypad Enter; unlike the game's button, no
        // click sound plays before onPress.
        if (!active || !visible || !isFocused() || (event.key() != 257 && event.key() != 32 && event.key() != 335)) return false;
        onPress(event);
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
        extractContents(graphics);
        graphics.centeredText(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, active ? 0xFFFFFFFF : 0xFFA0A0A0);
    }

    protected void extractContents(GuiGraphicsExtractor graphics) {
        graphics.blitSprite(GuiPipeline.TEXTURED, SPRITES.get(active, isHoveredOrFocused()), getX(), getY(), width, height, ARGB.white(alpha));
    }
}
