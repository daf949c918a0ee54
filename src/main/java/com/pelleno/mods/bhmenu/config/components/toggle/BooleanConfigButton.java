package com.pelleno.mods.bhmenu.screen.config.components.toggle;

import com.pelleno.mods.bhmenu.config.values.BooleanValue;
import com.pelleno.mods.bhmenu.screen.config.components.ConfigButtonComponent;

import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_4185;

/**
 * Boolean button whose changeConfig toggles the value on every press.
 */
public abstract class BooleanConfigButton extends ConfigButtonComponent<BooleanValue> {
	public static final class_2561 TRUE = class_2561.method_43471("configs.boolean.true");
	public static final class_2561 FALSE = class_2561.method_43471("configs.boolean.false");
	
	private final boolean useDefaultText;
	
	public BooleanConfigButton(BooleanValue configValue, int x, int y, int width, int height) {
		// This short form shows the true/false label for the current value and refreshes it after
		// each press.
		this(configValue, x, y, width, height, true, boolText(configValue.getValue()), b -> {});
	}
	public BooleanConfigButton(BooleanValue configValue, int x, int y, int width, int height, boolean defaultText, class_2561 text, class_4185.class_4241 onPress) {
		super(configValue, x, y, width, height, text, onPress, BooleanValue::toggle);
		this.useDefaultText = defaultText;
	}
	public static class_2561 boolText(boolean bol) {
		return bol ? TRUE : FALSE;
	}
	@Override
	public void method_25306(class_11907 input) {
		// The label is read after super has toggled the value, so it shows the new state. With
		// useDefaultText false, the text given at construction stays.
		super.method_25306(input);
		if (this.useDefaultText) this.method_25355(boolText(this.config.getValue()));
	}
}
