package com.pelleno.mods.bhmenu.screen.config.components.toggle;

import com.pelleno.mods.bhmenu.config.values.BooleanValue;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_8666;
import net.minecraft.class_9848;

/**
 * Boolean toggle drawn as a checkbox sprite rather than as a text label.
 */
public class TickBoxConfigComponent extends BooleanConfigButton {
	private static final class_2960 CHECKBOX_TEX = class_2960.method_60656("textures/gui/sprites/widget/checkbox.png");
	private static final class_2960 CHECKBOX_SELECTED_TEX = class_2960.method_60656("textures/gui/sprites/widget/checkbox_selected.png");
	private static final class_2960 CHECKBOX_HIGHLIGHTED_TEX = class_2960.method_60656("textures/gui/sprites/widget/checkbox_highlighted.png");
	private static final class_2960 CHECKBOX_SELECTED_HIGHLIGHTED_TEX = class_2960.method_60656("textures/gui/sprites/widget/checkbox_selected_highlighted.png");
	/**
	 * The argument order must match how class_8666 picks a sprite from the two flags passed at
	 * line 129.
	 */
	private static final class_8666 CHECKBOX_SPRITE = new class_8666(CHECKBOX_SELECTED_TEX, CHECKBOX_TEX, CHECKBOX_SELECTED_HIGHLIGHTED_TEX, CHECKBOX_HIGHLIGHTED_TEX);
	
	public TickBoxConfigComponent(BooleanValue configValue, int x, int y, int width, int height) {
		// Empty text and useDefaultText false, so no label is ever set. The state shows only
		// through the sprite.
		super(configValue, x, y, width, height, false, class_2561.method_43473(), (p) -> {});
	}
	
	@Override
	public void method_75752(class_332 graphics, int mouseX, int mouseY, float delta) {
		// The sprite is picked from the stored value and from method_49606.
		class_2960 identifier = CHECKBOX_SPRITE.method_52729(this.isToggled(), this.method_49606());
		// A square field_22759 on each side, drawn against the right edge at x + field_22758 -
		// field_22759. With width 20 and height 20 it fills the widget; with width 100 it starts
		// 80 px in.
		graphics.method_25291(class_10799.field_56883, identifier,
				this.method_46426() + this.field_22758 - this.field_22759, this.method_46427(), 0.0F, 0.0F, this.field_22759, this.field_22759,
				20, 20, class_9848.method_61318(this.field_22765, 1.0F, 1.0F, 1.0F));
	}
	
	public boolean isToggled() {
		return this.config.getValue();
	}
}
