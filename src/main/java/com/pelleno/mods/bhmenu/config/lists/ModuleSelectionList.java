/*
 * Scrolling list of module rows for the module screens. PackEntry rows pair an enabled tick box
 * with a button that opens a ModuleConfigScreen filled by the module's populatePackConfigs.
 * UserEntry rows hold only a button that opens one filled by populateUserConfigs. saveAll calls
 * save on every row, but only pack rows write anything.
 */
package com.pelleno.mods.bhmenu.config.lists;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.ModuleConfigScreen;
import com.pelleno.mods.bhmenu.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.config.components.toggle.TickBoxConfigComponent;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.google.common.collect.Lists;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModuleSelectionList extends ContainerObjectSelectionList<ModuleSelectionList.ModuleEntry> {
	public ModuleSelectionList(Minecraft mc, int width, int height, int y0, int itemHeight) {
		super(mc, width, height, y0, itemHeight);
	}

	/**
	 * Returns the value from addEntry for the added row; public, so the screens add their rows.
	 */
	@Override
	public int addEntry(ModuleEntry entry) {
		return super.addEntry(entry);
	}
	
	public void saveAll() {
		for (ModuleEntry entry : this.children()) {
			entry.save();
		}
	}
	
	@Override
	public boolean isFocused() {
		// Counts as focused only while it is the current screen's focus.
		Screen screen = this.minecraft.gui.screen();
		return screen != null && screen.getFocused() == this;
	}
	
	@Override
	protected int scrollBarX() {
		// Scroll bar sits 6 px in from the list's right edge.
		return this.getRight() - 6;
	}

	@Override
	public int getRowWidth() {
		// Rows are 40 px narrower than the list but at most 260; width 400 gives 260, width 200
		// gives 160.
		return Math.min(this.width - 40, 260);
	}
	
	public static abstract class ModuleEntry extends ContainerObjectSelectionList.Entry<ModuleEntry> {
		/**
		 * Each row kind decides what, if anything, it writes.
		 */
		public abstract void save();
	}
	
	public static class PackEntry extends ModuleEntry {
		private final IModule module;
		private final Component title;
		private final TickBoxConfigComponent toggle;
		private final AbstractWidget configButton;
		private final List<AbstractWidget> children;
		public PackEntry(Screen screen, IModule module) {
			this.module = module;
			// Key is built from the module id, so id "foo" gives "screen.config.modules.foo.name".
			this.title = Component.translatable("screen.config.modules." + module.getId() + ".name");
			// Tick box uses the module's enabled value from ModRoot's modules; the 0,0 position is
			// replaced each time the row is drawn.
			this.toggle = new TickBoxConfigComponent(ModRoot.get().modules.getEnabledValue(module.getId()), 0, 0, 20, 20);
			// Width 0 because the real width is set on every draw; the new screen gets this row's
			// screen as parent.
			this.configButton = Button.builder(this.title, (btn) -> {
				Minecraft.getInstance().gui.setScreen(new ModuleConfigScreen(screen, module, module::populatePackConfigs));
			}).width(0).build();
			// active is cleared when the module has no pack configs. The tick box is not
			// affected.
			if (!this.module.hasPackConfigs()) {
				this.configButton.active = false;
			}
			// Tick box comes first, ahead of the button, in input and narration order.
			this.children = Lists.newArrayList(toggle, this.configButton);
		}
		@Override
		public void extractContent(GuiGraphicsExtractor graphics, boolean hovered) {
			// With row x 100 and width 260, the tick box sits at 100 and the button at 130, 230
			// wide.
			this.toggle.setX(this.getX());
			this.configButton.setX(this.getX() + 30);
			this.configButton.setWidth(this.getWidth() - 30);
			this.children.forEach((c) -> {
				// Every child takes the row's top, so both widgets share one line.
				c.setY(this.getY());
				c.extractRenderState(graphics);
			});
		}
		@Override
		public void save() {
			// Only the enabled tick box is written; the button holds no value. A saved value that
			// differs from the module's state raises the screen's flag, so closing reloads modules.
			this.toggle.save();
			// Compared after saving, against the module's live state, so a value saved back
			// unchanged leaves the flag as it was.
			if (this.toggle.getConfig().value() != this.module.isEnabled()) PackConfigScreen.hasChanged = true;
		}
		@Override
		public List<? extends NarratableEntry> narratables() {
			return this.children;
		}
		@Override
		public List<? extends GuiEventListener> children() {
			return this.children;
		}
	}
	
	public static class UserEntry extends ModuleEntry {
		@SuppressWarnings("unused")
		private final IModule module;
		private final Component title;
		private final AbstractWidget configButton;
		private final List<AbstractWidget> children;
		public UserEntry(Screen screen, IModule module) {
			this.module = module;
			this.title = Component.translatable("screen.config.modules." + module.getId() + ".name");
			this.configButton = Button.builder(this.title, (btn) -> {
				Minecraft.getInstance().gui.setScreen(new ModuleConfigScreen(screen, module, module::populateUserConfigs));
			}).width(0).build();
			// Same rule as for pack rows, but checked against user configs.
			if (!this.module.hasUserConfigs()) {
				this.configButton.active = false;
			}
			this.children = Lists.newArrayList(this.configButton);
		}
		@Override
		public void extractContent(GuiGraphicsExtractor graphics, boolean hovered) {
			// With no tick box, the button spans the full row width.
			this.configButton.setX(this.getX());
			this.configButton.setWidth(this.getWidth());
			this.children.forEach((c) -> {
				c.setY(this.getY());
				c.extractRenderState(graphics);
			});
		}
		@Override
		public void save() {
		}
		@Override
		public List<? extends NarratableEntry> narratables() {
			return this.children;
		}
		@Override
		public List<? extends GuiEventListener> children() {
			return this.children;
		}
	}
}
