/*
 * Screen listing every registered module in a ModuleSelectionList of user entries, with a close
 * button underneath. Closing through method_25419 calls saveAll on the list. It writes configs and
 * reloads modules only when the static hasChanged flag is set, then clears the flag and returns to
 * the parent.
 */
package com.pelleno.mods.bhmenu.screen.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleSelectionList;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class UserConfigScreen extends class_437 {
	public static final float SPLIT = 0.3F;

	private final static class_2561 TITLE_TEXT = class_2561.method_43471("screen.config.user.title");
	private final static class_2561 CLOSE_TEXT = class_2561.method_43471("screen.config.close");
	private final static class_2561 FEATURES_TEXT = class_2561.method_43471("screen.config.features");

	/**
	 * Separate from PackConfigScreen.hasChanged; only this class's method_25419 reads and clears
	 * this one.
	 */
	public static boolean hasChanged = false;

	private class_437 parent;
	private ModuleSelectionList moduleSelectionList;

	public UserConfigScreen(class_437 parent) {
		super(UserConfigScreen.TITLE_TEXT);
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		this.moduleSelectionList = new ModuleSelectionList(this.parent, this.field_22787, this.field_22789, this.field_22790 - 80, 45, 30);
		for (IModule module : ModRoot.INSTANCE.modules.getAll()) {
			this.moduleSelectionList.addUserEntry(module);
		}
		this.method_37063(this.moduleSelectionList);

		// Centres a 200-wide button; with field_22789 = 400 it spans 100–300, 28 above the bottom.
		class_4185 closeButton = class_4185.method_46430(CLOSE_TEXT, btn -> this.method_25419())
			.method_46433(this.field_22789 / 2 - 100, this.field_22790 - 28).method_46432(200).method_46431();
		this.method_37063(closeButton);
	}

	@Override
	public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
		super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
		guiGraphics.method_27534(this.field_22793, TITLE_TEXT, this.field_22789 / 2, 10, -1);
		guiGraphics.method_27534(this.field_22793, FEATURES_TEXT, this.field_22789 / 2, 30, -1);
	}

	@Override
	public void method_25419() {
		// saveAll runs before the flag is read, so the flag is checked only after the list has
		// been saved.
		this.moduleSelectionList.saveAll();
		if (UserConfigScreen.hasChanged) {
			ModRoot.INSTANCE.configs.save();
			ModRoot.INSTANCE.modules.reload();
			UserConfigScreen.hasChanged = false;
		}

		this.field_22787.method_1507(this.parent);
	}
}
