/*
 * A 20x20 checkbox button that draws the vanilla checkbox sprites for its ticked, unticked and
 * hovered states. A press flips its own state and then runs the callback, and a replacement button
 * can copy the state of the one it replaces.
 */
package com.pelleno.mods.bhmenu.client.screen;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.client.gui.components.ImageButton;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

import org.jspecify.annotations.NonNull;

public class TickBoxButton extends ImageButton {
    private static final Identifier CHECKBOX_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox.png");
    private static final Identifier CHECKBOX_SELECTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_selected.png");
    private static final Identifier CHECKBOX_HIGHLIGHTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_highlighted.png");
    private static final Identifier CHECKBOX_SELECTED_HIGHLIGHTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_selected_highlighted.png");

    private final Runnable onPressed;
    private boolean isToggled;

    public TickBoxButton(int x, int y, Runnable onPressed) {
        this(x, y, null, onPressed);
    }

    public TickBoxButton(int x, int y, TickBoxButton previous, Runnable onPressed) {
        // The sprites go in the order WidgetSprites reads as enabled, disabled,
        // enabled-highlighted and disabled-highlighted, so passing isToggled as the "enabled" flag
        // picks checked or unchecked art; the no-op handler is unused because onPress is
        // overridden.
        super(x, y, 20, 20,
                new WidgetSprites(CHECKBOX_SELECTED_TEX, CHECKBOX_TEX, CHECKBOX_SELECTED_HIGHLIGHTED_TEX, CHECKBOX_HIGHLIGHTED_TEX),
                w -> {});

        // isToggled remains consistent across pages & modifications
        this.onPressed = onPressed;
        // With no previous button the box starts unticked, since the boolean defaults to false.
        if (previous != null)
            this.isToggled = previous.isToggled;
    }

    @Override
    public void extractContents(GuiGraphicsExtractor graphics) {
        int textureX = 0;
        int textureY = 0;
        // For example, ticked and hovered selects CHECKBOX_SELECTED_HIGHLIGHTED_TEX, and unticked
        // and not hovered selects CHECKBOX_TEX.
        Identifier sprite = this.sprites.get(this.isToggled, isHovered());
        // The sprite is drawn as a whole 20x20 image from offset 0,0, tinted white with the
        // widget's alpha.
        graphics.blit(GuiPipeline.TEXTURED, sprite, getX(), getY(), textureX, textureY, width, height, 20, 20, ARGB.colorFromFloat(this.alpha, 1.0F, 1.0F, 1.0F));
    }

    @Override
    public void onPress(@NonNull InputWithModifiers input) {
        // State flips before the callback so the callback reads the new value through isToggled().
        this.toggle();
        this.onPressed.run();
    }

    public void toggle() {
        this.isToggled = !this.isToggled;
    }

    public boolean isToggled() {
        return isToggled;
    }
}
