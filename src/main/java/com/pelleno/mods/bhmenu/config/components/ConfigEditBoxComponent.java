package com.pelleno.mods.bhmenu.screen.config.components;

import com.pelleno.mods.bhmenu.config.ConfigValue;
import com.pelleno.mods.bhmenu.screen.config.IConfigurable;

import net.minecraft.class_2561;
import net.minecraft.class_327;
import net.minecraft.class_342;

public abstract class ConfigEditBoxComponent<T, C extends ConfigValue<T>> extends class_342 implements IConfigurable {
	protected C config;
	
	/**
	 * Base for text fields bound to a config value; subclasses turn the typed text into T.
	 */
	public ConfigEditBoxComponent(C config, class_327 font, int x, int y, int width, int height, class_2561 message) {
		super(font, x, y, width, height, message);
		this.config = config;
		// The text is filled in before the listener below exists, so this first fill writes
		// nothing back to config.
		method_1852(String.valueOf(config.getValue()));
		// Every text change is parsed and stored at once, so getAsConfigValue also receives
		// partial input typed mid-edit.
		method_1863((s) -> {
			this.config.setValue(getAsConfigValue(s));
		});
		method_1870(false);
	}
	
	protected abstract T getAsConfigValue(String pText);

	@Override
	public void save() {
		this.config.writeValue();
	}

	@Override
	public void discard() {
		this.config.fetch();
	}
}
