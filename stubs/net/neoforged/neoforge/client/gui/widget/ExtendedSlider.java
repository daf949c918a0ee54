/*
 * Stand-in for NeoForge's ExtendedSlider: a slider between a minimum and a maximum in whole steps,
 * optionally showing prefix, value and suffix as its message.
 */
package net.neoforged.neoforge.client.gui.widget;

import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.network.chat.Component;

public class ExtendedSlider extends AbstractSliderButton {
    protected final Component prefix;
    protected final Component suffix;
    protected final double minValue;
    protected final double maxValue;
    protected final boolean drawString;

    public ExtendedSlider(int x, int y, int width, int height, Component prefix, Component suffix, double minValue, double maxValue, double currentValue, boolean drawString) {
        super(x, y, width, height, Component.empty(), 0.0);
        this.prefix = prefix;
        this.suffix = suffix;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.drawString = drawString;
        this.value = maxValue == minValue ? 0.0 : (currentValue - minValue) / (maxValue - minValue);
        updateMessage();
    }

    @Override
    protected void setFraction(double fraction) {
        // Values snap to whole steps of 1. NeoForge's ExtendedSlider also takes a step size and a
        // display precision, which this stub cannot set.
        double steps = maxValue - minValue;
        super.setFraction(steps <= 0 ? 0.0 : Math.round(Math.max(0.0, Math.min(1.0, fraction)) * steps) / steps);
    }

    @Override
    public boolean keyPressed(net.minecraft.client.input.KeyEvent event) {
        if (!isFocused() || (event.key() != 263 && event.key() != 262)) return false;
        setValue(getValue() + (event.key() == 263 ? -1 : 1));
        return true;
    }

    public double getValue() {
        return value * (maxValue - minValue) + minValue;
    }

    public int getValueInt() {
        return (int) Math.round(getValue());
    }

    public void setValue(double value) {
        setFraction(maxValue == minValue ? 0.0 : (value - minValue) / (maxValue - minValue));
    }

    @Override
    protected void updateMessage() {
        setMessage(drawString ? Component.empty().append(prefix).append(Component.literal(String.valueOf(getValueInt()))).append(suffix) : Component.empty());
    }

    @Override
    protected void applyValue() {
    }
}
