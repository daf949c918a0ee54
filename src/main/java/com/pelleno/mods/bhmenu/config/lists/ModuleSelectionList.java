package com.pelleno.mods.bhmenu.screen.config.lists;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.pelleno.mods.bhmenu.screen.config.ModuleConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.components.ConfigButtonComponent;
import com.pelleno.mods.bhmenu.screen.config.components.toggle.TickBoxConfigComponent;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4185;
import net.minecraft.class_4265;
import net.minecraft.class_437;
import net.minecraft.class_6379;

import org.jspecify.annotations.Nullable;

/**
 * Module list. Pack rows carry an enabled tick box and a settings button; user rows carry only the
 * button.
 */
public class ModuleSelectionList extends class_4265<ModuleSelectionList.ModuleEntry> {
	private final class_437 parent;
	
	public ModuleSelectionList(class_437 screen, class_310 mc, int width, int height, int y0, int itemHeight) {
		super(mc, width, height, y0, itemHeight);
		this.parent = screen;
	}

	/**
	 * Returns the value from method_25321 for the added row.
	 */
	public int addPackEntry(IModule module) {
		return super.method_25321(new PackEntry(this.parent, module));
	}
	public int addUserEntry(IModule module) {
		return super.method_25321(new UserEntry(this.parent, module));
	}
	
	public void saveAll() {
		for (ModuleEntry entry : this.method_25396()) {
			entry.save();
		}
	}
	
	@Override
	public boolean method_25370() {
		// Counts as focused only while it is the parent's current focus.
		return this.parent.method_25399() == this;
	}
	
	@Override
	protected int method_65507() {
		return this.method_55442() - 6;
	}

	@Override
	public int method_25322() {
		// Row width is 40 px under the list width, capped at 260. Width 400 gives 260; width 250
		// gives 210.
		return Math.min(this.field_22758 - 40, 260);
	}
	
	@Override
	public @Nullable class_364 method_25399() {
		return super.method_25336();
	}

	public static abstract class ModuleEntry extends class_4265.class_4266<ModuleEntry> {
		public abstract void save();
	}
	
	public static class PackEntry extends ModuleEntry {
		private final IModule module;
		private final class_2561 title;
		private final ConfigButtonComponent toggle;
		private final class_339 configButton;
		private final List<class_339> children;
		public PackEntry(class_437 screen, IModule module) {
			this.module = module;
			this.title = class_2561.method_43471("screen.config.modules." + module.getId() + ".name");
			// A 20x20 tick box bound to the module's enabled value, looked up by module id.
			this.toggle = new TickBoxConfigComponent(ModRoot.INSTANCE.modules.getEnabledValue(module.getId()), 0, 0, 20, 20);
			this.configButton = class_4185.method_46430(this.title, (btn) -> {
				class_310.method_1551().method_1507(new ModuleConfigScreen(screen, module, module::populatePackConfigs));
			}).method_46432(0).method_46431();
			// field_22763 is cleared when the module has no pack configs. The tick box is not
			// affected.
			if (!this.module.hasPackConfigs()) {
				this.configButton.field_22763 = false;
			}
			this.children = Lists.newArrayList(toggle, this.configButton);
		}
		@Override
		public void method_25343(class_332 graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
			this.toggle.method_46421(this.method_46426());
			// Starts 30 px in, past the 20 px tick box plus a 10 px gap.
			this.configButton.method_46421(this.method_46426() + 30);
			this.configButton.method_25358(this.method_25368());
			this.children.forEach((c) -> {
				// Both children share the row top, so they line up on one line.
				c.method_46419(this.method_46427());
				c.method_25394(graphics, mouseX, mouseY, deltaTicks);
			});
		}
		@Override
		public void save() {
			// Only the enabled tick box is written; the button holds no value.
			this.toggle.save();
		}
		@Override
		public List<? extends class_6379> method_37025() {
			return this.children;
		}
		@Override
		public List<? extends class_364> method_25396() {
			return this.children;
		}
	}
	
	public static class UserEntry extends ModuleEntry {
		@SuppressWarnings("unused")
		private final IModule module;
		private final class_2561 title;
		private final class_339 configButton;
		private final List<class_339> children;
		public UserEntry(class_437 screen, IModule module) {
			this.module = module;
			this.title = class_2561.method_43471("screen.config.modules." + module.getId() + ".name");
			// Opens the same screen as a pack row, but populated from populateUserConfigs.
			this.configButton = class_4185.method_46430(this.title, (btn) -> {
				class_310.method_1551().method_1507(new ModuleConfigScreen(screen, module, module::populateUserConfigs));
			}).method_46432(0).method_46431();
			if (!this.module.hasUserConfigs()) {
				this.configButton.field_22763 = false;
			}
			this.children = Lists.newArrayList(this.configButton);
		}
		@Override
		public void method_25343(class_332 graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
			this.configButton.method_46421(this.method_46426());
			this.configButton.method_25358(this.method_25368());
			this.children.forEach((c) -> {
				c.method_46419(this.method_46427());
				c.method_25394(graphics, mouseX, mouseY, deltaTicks);
			});
		}
		@Override
		public void save() {
		}
		@Override
		public List<? extends class_6379> method_37025() {
			return this.children;
		}
		@Override
		public List<? extends class_364> method_25396() {
			return this.children;
		}
	}
}
