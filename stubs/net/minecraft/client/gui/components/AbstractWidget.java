/*
 * Stand-in for Minecraft's AbstractWidget: a rectangle with a message that draws itself into the
 * recorded frame, takes clicks inside it while active and visible, and shows its tooltip on hover.
 */
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    protected int width;
    protected int height;
    private int x;
    private int y;
    private Component message;
    public boolean active = true;
    public boolean visible = true;
    protected float alpha = 1.0F;
    protected boolean isHovered;
    private boolean focused;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        if (!visible) return;
        isHovered = graphics.mouseX() >= x && graphics.mouseY() >= y && graphics.mouseX() < x + width && graphics.mouseY() < y + height;
        extractWidgetRenderState(graphics);
        if (isHovered && tooltip != null)
            graphics.setTooltipForNextFrame(Minecraft.getInstance().font, List.of(tooltip.message()), Optional.empty(), graphics.mouseX(), graphics.mouseY());
    }

    protected abstract void extractWidgetRenderState(GuiGraphicsExtractor graphics);

    /**
     * This method is empty in this stub. In Minecraft it is abstract, so each widget must supply
     * its own narration.
     */
    protected void updateWidgetNarration(NarrationElementOutput output) {
    }

    @Override
    public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
        // This stub takes any mouse button and plays no sound. In Minecraft, only buttons passing
        // isValidClickButton count (by default the left one), and a click sound plays.
        if (!isMouseOver(event.x(), event.y())) return false;
        onClick(event, doubled);
        return true;
    }

    public void onClick(MouseButtonEvent event, boolean doubled) {
    }

    @Override
    public boolean isMouseOver(double mouseX, double mouseY) {
        return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }

    public void setTooltip(Tooltip tooltip) {
        this.tooltip = tooltip;
    }

    public Tooltip getTooltip() {
        return tooltip;
    }

    public boolean isHovered() {
        return isHovered;
    }

    public boolean isHoveredOrFocused() {
        return isHovered || focused;
    }

    public boolean isActive() {
        return active && visible;
    }

    @Override
    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean isFocused() {
        return focused;
    }
}
