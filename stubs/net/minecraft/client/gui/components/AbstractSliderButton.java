/*
 * Stand-in for Minecraft's AbstractSliderButton: a value from 0 to 1 set by where it is clicked, or
 * stepped with the arrow keys while focused; subclasses apply the value and word the message.
 */
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double value;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.value = value;
    }

    /**
     * Only a click sets the value here. Minecraft's slider also moves the value while the mouse
     * drags the handle, which this stub never does.
     */
    @Override
    public void onClick(MouseButtonEvent event, boolean doubled) {
        setFraction((event.x() - (getX() + 4)) / (width - 8));
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!isFocused() || (event.key() != 263 && event.key() != 262)) return false;
        setFraction(value + (event.key() == 263 ? -1.0 : 1.0) / (width - 8));
        return true;
    }

    protected void setFraction(double fraction) {
        double old = value;
        value = Math.max(0.0, Math.min(1.0, fraction));
        if (old != value) applyValue();
        updateMessage();
    }

    protected abstract void updateMessage();

    protected abstract void applyValue();

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
        graphics.fill(getX(), getY(), getRight(), getBottom(), 0xFF000000);
        graphics.fill(getX() + (int) (value * (width - 8)), getY(), getX() + (int) (value * (width - 8)) + 8, getBottom(), 0xFFC0C0C0);
        graphics.centeredText(Minecraft.getInstance().font, getMessage(), getX() + width / 2, getY() + (height - 8) / 2, 0xFFFFFFFF);
    }
}
