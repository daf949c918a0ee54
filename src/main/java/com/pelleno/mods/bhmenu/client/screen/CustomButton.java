package com.pelleno.mods.bhmenu.screen;

import com.pelleno.mods.bhmenu.ModRef;

import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_8666;
import net.minecraft.class_9848;

/**
 * Button that draws with green sprites instead of the default ones; size, text and press handling
 * come from the superclass.
 */
public class CustomButton extends class_4185.class_12231
{
	/**
	 * The middle entry is the vanilla disabled sprite, so a disabled button looks like the vanilla
	 * disabled button rather than green.
	 */
	private final static class_8666 GREEN_SPRITES = new class_8666(
		ModRef.GREEN_BUTTON, class_2960.method_60656("widget/button_disabled"), ModRef.GREEN_BUTTON_SELECTED);
	
	public CustomButton(int x, int y, int width, int height, class_2561 text, class_4241 onPress, class_7841 narrationSupplier) {
		super(x, y, width, height, text, onPress, narrationSupplier);
	}
	
	/**
	 * Passes the superclass's field_40754 as the narration supplier.
	 */
	public CustomButton(int x, int y, int width, int height, class_2561 text, class_4241 onPress) {
		super(x, y, width, height, text, onPress, field_40754);
	}
	
	/**
	 * The sprite is picked from field_22763 and method_25367(), and field_22765 sets the alpha.
	 */
	@Override
	protected void method_75794(class_332 guiGraphics) {
		guiGraphics.method_52707(class_10799.field_56883, GREEN_SPRITES.method_52729(
			this.field_22763, this.method_25367()), this.method_46426(), this.method_46427(), this.method_25368(),
				this.method_25364(), class_9848.method_61317(this.field_22765));
	}
}
