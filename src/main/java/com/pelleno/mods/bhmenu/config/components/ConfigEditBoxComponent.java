/*
 * Text field bound to one config value. It opens showing String.valueOf of the value, each edit is
 * parsed by the subclass's getAsConfigValue and set on the value at once, and save and discard
 * forward to the value's save and fetch.
 */
package com.pelleno.mods.bhmenu.config.components;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.config.IConfigurable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;

public abstract class ConfigEditBoxComponent<T, C extends IConfigValue<T>> extends EditBox implements IConfigurable {
	protected C config;
	
	public ConfigEditBoxComponent(C config, Font font, int x, int y, int width, int height, Component message) {
		super(font, x, y, width, height, message);
		this.config = config;
		// Filled before the responder is attached, so this first fill does not call set on the
		// value.
		setValue(String.valueOf(config.value()));
		setResponder((s) -> {
			this.config.set(getAsConfigValue(s));
		});
		moveCursorToStart(false);
	}
	
	protected abstract T getAsConfigValue(String pText);

	@Override
	public void save() {
		this.config.save();
	}

	@Override
	public void discard() {
		this.config.fetch();
	}
}
