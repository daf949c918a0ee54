/*
 * Button bound to one config value, where a press runs the given callback and then hands the value
 * to a change consumer. save and discard forward to the value's save and fetch, so a list can
 * commit or revert the row through IConfigurable.
 */
package com.pelleno.mods.bhmenu.config.components;

import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.config.IConfigurable;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.InputWithModifiers;
import net.minecraft.network.chat.Component;

public abstract class ConfigButtonComponent<T extends IConfigValue<?>> extends Button implements IConfigurable {
	protected Consumer<T> changeConfig;
	protected T config;
	public ConfigButtonComponent(T config, int x, int y, int width, int height, Component text, Button.OnPress onPress, Consumer<T> changeConfig) {
		super(x, y, width, height, text, onPress, Button.DEFAULT_NARRATION);
		this.config = config;
		this.changeConfig = changeConfig;
	}
	/**
	 * The OnPress callback runs before changeConfig, so it still sees the value as it was before
	 * this press changed it.
	 */
	public void onPress(InputWithModifiers input) {
		this.onPress.onPress(this);
		this.changeConfig.accept(this.config);
	}
	@Override
	public void save() {
		this.config.save();
	}
	@Override
	public void discard() {
		this.config.fetch();
	}
	public T getConfig() {
		return this.config;
	}
}
