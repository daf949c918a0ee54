/*
 * A 20×20 tick box that keeps its own toggled flag, flips it on every press and then runs a
 * callback supplied by the caller. The constructor wraps its four checkbox textures in a
 * class_8666. The draw override asks that object for an image keyed on isToggled and method_49606,
 * so the picture tracks the flag. Passing an earlier instance to the constructor copies that
 * instance's flag into the new button.
 */
package com.pelleno.mods.bhmenu.screen;

import net.minecraft.class_10799;
import net.minecraft.class_11907;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_344;
import net.minecraft.class_4185;
import net.minecraft.class_8666;
import net.minecraft.class_9848;

public class TickBoxButton extends class_344 {
	private final static class_2960 CHECKBOX_TEX = class_2960.method_60656("textures/gui/sprites/widget/checkbox.png");
	private final static class_2960 CHECKBOX_SELECTED_TEX = class_2960.method_60656("textures/gui/sprites/widget/checkbox_selected.png");
	private final static class_2960 CHECKBOX_HIGHLIGHTED_TEX = class_2960.method_60656("textures/gui/sprites/widget/checkbox_highlighted.png");
	private final static class_2960 CHECKBOX_SELECTED_HIGHLIGHTED_TEX = class_2960.method_60656("textures/gui/sprites/widget/checkbox_selected_highlighted.png");
	
	private final Runnable onPressed;
	private boolean isToggled;
	
	public TickBoxButton(int x, int y, Runnable onPressed) {
		this(x, y, null, onPressed);
	}
	
	public TickBoxButton(int x, int y, TickBoxButton prevInstance, Runnable onPressed)
	{
		// The lambda given to the superclass does nothing; presses reach the method_25306 override
		// instead.
		super(x, y, 20, 20,
			new class_8666(CHECKBOX_SELECTED_TEX, CHECKBOX_TEX,
				CHECKBOX_SELECTED_HIGHLIGHTED_TEX, CHECKBOX_HIGHLIGHTED_TEX), (btn) -> {});
		this.onPressed = onPressed;
		// With no earlier instance the flag keeps Java's default of false, so a fresh box starts
		// unticked.
		if (prevInstance != null) {
			this.isToggled = prevInstance.isToggled;
		}
	}
	
	/**
	 * Any class_4185 that is not a TickBoxButton is left untouched.
	 */
	private static void toggle(class_4185 button) {
		if (button instanceof TickBoxButton tickButton) {
			tickButton.toggle();
		}
	}
	
	@Override
	public void method_75752(class_332 ctx, int mouseX, int mouseY, float delta)
	{
		int texX = 0;
		int texY = 0;
		int texWidth = 20;
		int texHeight = 20;
		class_2960 resourceLocation = this.field_45356.method_52729(this.isToggled, this.method_49606());
		// The whole 20×20 texture from offset 0,0 is drawn, and field_22759 is used for both drawn
		// dimensions, so the box is square.
		ctx.method_25291(class_10799.field_56883, resourceLocation, this.method_46426(), this.method_46427(), texX, texY, this.field_22759, this.field_22759, texWidth, texHeight, class_9848.method_61318(this.field_22765, 1f, 1f, 1f));
	}
	
	@Override
	public void method_25306(class_11907 event) {
		// The flag is flipped before the callback runs, so isToggled() inside onPressed already
		// returns the new state.
		this.toggle();
		this.onPressed.run();
	}
	
	public void toggle() {
		this.isToggled = !this.isToggled;
	}
	
	public boolean isToggled() {
		return this.isToggled;
	}
}
