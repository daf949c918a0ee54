package com.pelleno.mods.bhmenu.screen.config.components;

import com.pelleno.mods.bhmenu.config.ConfigValue;
import com.pelleno.mods.bhmenu.screen.config.IConfigurable;

import java.util.function.Consumer;

import net.minecraft.class_11907;
import net.minecraft.class_2561;
import net.minecraft.class_4185;

/**
 * Base for config-bound buttons: a press runs the given handler, then changeConfig on the held
 * config value.
 */
public abstract class ConfigButtonComponent<T extends ConfigValue<?>> extends class_4185 implements IConfigurable {
	protected Consumer<T> changeConfig;
	protected T config;
	public ConfigButtonComponent(T config, int x, int y, int width, int height, class_2561 text, class_4185.class_4241 onPress, Consumer<T> changeConfig) {
		super(x, y, width, height, text, onPress, class_4185.field_40754);
		this.config = config;
		this.changeConfig = changeConfig;
	}
	/**
	 * The press handler runs before changeConfig, so it still sees the value as it was before this
	 * press.
	 */
	public void method_25306(class_11907 input) {
		this.field_22767.onPress(this);
		this.changeConfig.accept(this.config);
	}
	@Override
	public void save() {
		// Persists whatever the value holds now; discard instead reloads it through fetch.
		this.config.writeValue();
	}
	@Override
	public void discard() {
		this.config.fetch();
	}
	public T getConfig() {
		return this.config;
	}
}
