/*
 * Button for a boolean config value that passes each press to IConfigValue::onButtonPress. When
 * built with defaultText true, it relabels itself after each press with the translated true or
 * false text read back from the value.
 */
package com.pelleno.mods.bhmenu.config.components.toggle;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.config.components.ConfigButtonComponent;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public abstract class BooleanConfigButton extends ConfigButtonComponent<IConfigValue<Boolean>> {
	public static final Component TRUE = Component.translatable("configs.boolean.true");
	public static final Component FALSE = Component.translatable("configs.boolean.false");
	
	private final boolean useDefaultText;
	
	public BooleanConfigButton(IConfigValue<Boolean> configValue, int x, int y, int width, int height) {
		// Short form: the label starts from the current value, default relabeling is on, and the
		// press callback does nothing.
		this(configValue, x, y, width, height, true, boolText(configValue.value()), b -> {});
	}
	public BooleanConfigButton(IConfigValue<Boolean> configValue, int x, int y, int width, int height, boolean defaultText, Component text, Button.OnPress onPress) {
		super(configValue, x, y, width, height, text, onPress, IConfigValue::onButtonPress);
		this.useDefaultText = defaultText;
	}
	public static Component boolText(boolean bol) {
		return bol ? TRUE : FALSE;
	}
	@Override
	public void onPress(InputWithModifiers input) {
		super.onPress(input);
		// Read only after super.onPress, so the label shows the value as the change consumer left
		// it; a value of true shows TRUE.
		if (this.useDefaultText) this.setMessage(boolText(this.config.value()));
	}
}
