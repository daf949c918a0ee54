/*
 * Button.Plain subclass that draws itself with one of three green-theme sprites, chosen by the
 * button's state and tinted only by its alpha.
 */
package com.pelleno.mods.bhmenu.client.screen;

import com.pelleno.mods.bhmenu.ModRef;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

public class CustomButton extends Button.Plain
{
	/**
	 * The three identifiers are the normal, inactive and hovered-or-focused images. Only the
	 * inactive one comes from the default namespace, so disabled buttons share the stock disabled
	 * look.
	 */
	private final static WidgetSprites GREEN_SPRITES = new WidgetSprites(
		ModRef.GREEN_BUTTON, Identifier.withDefaultNamespace("widget/button_disabled"), ModRef.GREEN_BUTTON_SELECTED);
	
	public CustomButton(int x, int y, int width, int height, Component text, OnPress onPress, CreateNarration narrationSupplier) {
		super(x, y, width, height, text, onPress, narrationSupplier);
	}
	
	/**
	 * Passes the superclass's DEFAULT_NARRATION as the narration supplier.
	 */
	public CustomButton(int x, int y, int width, int height, Component text, OnPress onPress) {
		super(x, y, width, height, text, onPress, DEFAULT_NARRATION);
	}
	
	/**
	 * The sprite is picked from active and isHoveredOrFocused(), and alpha sets the alpha.
	 */
	@Override
	protected void extractContents(GuiGraphicsExtractor guiGraphics) {
		// ARGB.white(this.alpha) keeps every colour channel at full, so the sprite's own colours
		// show unchanged and only its transparency follows alpha.
		guiGraphics.blitSprite(GuiPipeline.TEXTURED, GREEN_SPRITES.get(
			this.active, this.isHoveredOrFocused()), this.getX(), this.getY(), this.getWidth(),
				this.getHeight(), ARGB.white(this.alpha));
	}
}
