package com.pelleno.mods.bhmenu.config.components.toggle;

import com.pelleno.mods.bhmenu.config.IConfigValue;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;

/**
 * Boolean toggle drawn as a checkbox sprite rather than as a text label.
 */
public class TickBoxConfigComponent extends BooleanConfigButton {
	private static final Identifier CHECKBOX_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox.png");
	private static final Identifier CHECKBOX_SELECTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_selected.png");
	private static final Identifier CHECKBOX_HIGHLIGHTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_highlighted.png");
	private static final Identifier CHECKBOX_SELECTED_HIGHLIGHTED_TEX = Identifier.withDefaultNamespace("textures/gui/sprites/widget/checkbox_selected_highlighted.png");
	/**
	 * The argument order must match how WidgetSprites picks a sprite from the two flags passed in
	 * extractContents.
	 */
	private static final WidgetSprites CHECKBOX_SPRITE = new WidgetSprites(CHECKBOX_SELECTED_TEX, CHECKBOX_TEX, CHECKBOX_SELECTED_HIGHLIGHTED_TEX, CHECKBOX_HIGHLIGHTED_TEX);
	
	public TickBoxConfigComponent(IConfigValue<Boolean> configValue, int x, int y, int width, int height) {
		// Empty text and useDefaultText false, so no label is ever set. The state shows only
		// through the sprite.
		super(configValue, x, y, width, height, false, Component.empty(), (p) -> {});
	}
	
	@Override
	public void extractContents(GuiGraphicsExtractor graphics) {
		// The sprite is picked from the stored value and from isHovered.
		Identifier identifier = CHECKBOX_SPRITE.get(this.isToggled(), this.isHovered());
		// A square height on each side, drawn against the right edge at x + width - height. With
		// width 20 and height 20 it fills the widget; with width 100 it starts 80 px in.
		graphics.blit(GuiPipeline.TEXTURED, identifier,
				this.getX() + this.width - this.height, this.getY(), 0.0F, 0.0F, this.height, this.height,
				20, 20, ARGB.colorFromFloat(this.alpha, 1.0F, 1.0F, 1.0F));
	}
	
	public boolean isToggled() {
		return this.config.value();
	}
}
