/*
 * Scrolling list of config rows for one module screen. A populator gets the list and an adder, and
 * each Entry it adds pairs a label in the left half with one widget in the right half, plus
 * optional tooltip lines. saveAll and discardAll walk every row and forward to the widget when it
 * is IConfigurable, so the screen commits or reverts all rows in one call.
 */
package com.pelleno.mods.bhmenu.config.lists;

import com.pelleno.mods.bhmenu.config.IConfigurable;
import com.pelleno.mods.bhmenu.config.ModuleConfigScreen;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public class ModuleConfigList extends ContainerObjectSelectionList<ModuleConfigList.Entry> {
	private ModuleConfigScreen screen;

	public ModuleConfigList(ModuleConfigScreen screen, Minecraft mc, int width, int height, int y0, int itemHeight) {
		super(mc, width, height, y0, itemHeight);
		this.screen = screen;
	}
	public void populateModuleConfigList(BiConsumer<ModuleConfigList, Consumer<Entry>> populator) {
		// The adder wraps the protected addEntry so a populator outside this class can add rows.
		populator.accept(this, (Entry e) -> this.addEntry(e));
	}
	@Override
	public void extractRenderState(GuiGraphicsExtractor graphics) {
		super.extractRenderState(graphics);
		int mouseX = graphics.mouseX();
		int mouseY = graphics.mouseY();
		Entry entry = this.getEntryAtPosition(mouseX, mouseY);
		// A tooltip appears only while mouseX is below half the list width and the row under the
		// mouse has comment lines.
		if (mouseX < this.width / 2 && entry != null && !entry.comments.isEmpty()) {
			graphics.setTooltipForNextFrame(this.minecraft.font, entry.comments, Optional.empty(), mouseX, mouseY);
		}
	}
	@Override
	public boolean isFocused() {
		// Counts as focused only while it is the owning screen's focus.
		return this.screen.getFocused() == this;
	}
	@Override
	public int getRowWidth() {
		// Rows are 40 px narrower than the list; a width of 300 gives rows 260 wide.
		return this.width - 40;
	}
	@Override
	protected int scrollBarX() {
		return this.getRight() - 6;
	}
	
	public void saveAll() {
		for (Entry entry : this.children()) {
			entry.save();
		}
	}
	public void discardAll() {
		for (Entry entry : this.children()) {
			entry.discard();
		}
	}
	
	public static class Entry extends ContainerObjectSelectionList.Entry<Entry> {
		/**
		 * Each comment line becomes one tooltip line; an empty comment gives no tooltip.
		 */
		@SuppressWarnings("unused")
		private final ModuleConfigList parent;
		private final List<Component> comments = new ArrayList<>();
		private final Component text;
		private final AbstractWidget configButton;
		private final List<AbstractWidget> children;
		public Entry(ModuleConfigList parent, String comments, Component text, AbstractWidget button) {
			this.parent = parent;
			// An empty string is mapped to no lines because split would return one empty line;
			// "a\nb" gives two tooltip lines.
			for (String comment : comments.isEmpty() ? new String[0] : comments.split("\n")) {
				this.comments.add(Component.literal(comment));
			}
			this.text = text;
			this.configButton = button;
			// Only the widget is a child, so it alone takes input and narration; the label is only
			// drawn.
			this.children = Lists.newArrayList(this.configButton);
		}
		@Override
		public void extractContent(GuiGraphicsExtractor graphics, boolean hovered) {
			// innerHeight is the row height less 4 px, leaving a gap under each row; index is not
			// used and is passed as -1.
			this.render(graphics, -1, this.getY(), this.getX(), this.getWidth(), this.getHeight() - 4, graphics.mouseX(), graphics.mouseY(), hovered, graphics.partialTicks());
		}
		public void render(GuiGraphicsExtractor graphics, int index, int top, int left, int width, int innerHeight, int mouseX, int mouseY, boolean hovered, float partialTick) {
			// Widget goes in the right half: with left 0 and width 200 it starts at x 110 and is
			// 90 wide, centred vertically in innerHeight.
			this.configButton.setX(left + width / 2 + 10);
			this.configButton.setY(top + (innerHeight - this.configButton.getHeight()) / 2);
			this.configButton.setWidth(width / 2 - 10);
			this.configButton.extractRenderState(graphics);
			Font font = Minecraft.getInstance().font;
			graphics.text(font, this.text, left, top + (innerHeight - font.lineHeight) / 2, 0xFFFFFFFF);
		}
		public void save() {
			// Rows whose widget is not IConfigurable are skipped.
			if (this.configButton instanceof IConfigurable config) {
				config.save();
			}
		}
		public void discard() {
			if (this.configButton instanceof IConfigurable config) {
				config.discard();
			}
		}
		@Override
		public List<? extends GuiEventListener> children() {
			return this.children;
		}
		@Override
		public List<? extends NarratableEntry> narratables() {
			return this.children;
		}
	}
}
