package com.pelleno.mods.bhmenu.screen.config.lists;

import com.pelleno.mods.bhmenu.screen.config.IConfigurable;
import com.pelleno.mods.bhmenu.screen.config.ModuleConfigScreen;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_364;
import net.minecraft.class_4265;
import net.minecraft.class_6379;

import org.jspecify.annotations.Nullable;

/**
 * Scrolling list with one row per config value. saveAll and discardAll forward to each row.
 */
public class ModuleConfigList extends class_4265<ModuleConfigList.Entry> {
	private ModuleConfigScreen screen;

	public ModuleConfigList(ModuleConfigScreen screen, class_310 mc, int width, int height, int y0, int itemHeight) {
		super(mc, width, height, y0, itemHeight);
		this.screen = screen;
	}
	public void populateModuleConfigList(BiConsumer<ModuleConfigList, Consumer<Entry>> populator) {
		// The populator receives this list and a callback that appends each Entry it builds.
		populator.accept(this, (Entry e) -> this.method_25321(e));
	}
	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
		super.method_25394(graphics, mouseX, mouseY, delta);
		Entry entry = (Entry) this.method_25308(mouseX, mouseY);
		// A row's comments show as a tooltip only over the left half, where its label is drawn,
		// and only if it has comments.
		if (mouseX < this.field_22758 / 2 && entry != null && !entry.comments.isEmpty()) {
			graphics.method_64038(this.field_22740.field_1772, entry.comments, Optional.empty(), mouseX, mouseY);
		}
	}
	@Override
	public boolean method_25370() {
		// Counts as focused only while it is the screen's current focus.
		return this.screen.method_25399() == this;
	}
	@Override
	public int method_25322() {
		// Rows are 40 px narrower than the list. For example, width 300 gives 260.
		return this.field_22758 - 40;
	}
	@Override
	protected int method_65507() {
		return this.method_55442() - 6;
	}
	
	public void saveAll() {
		for (Entry entry : this.method_25396()) {
			entry.save();
		}
	}
	public void discardAll() {
		for (Entry entry : this.method_25396()) {
			entry.discard();
		}
	}
	
	@Override
	public @Nullable class_364 method_25399() {
		return super.method_25336();
	}
	
	public static class Entry extends class_4265.class_4266<Entry> {
		/**
		 * Each comment string becomes one tooltip line; an empty array gives no tooltip.
		 */
		@SuppressWarnings("unused")
		private final ModuleConfigList parent;
		private final List<class_2561> comments = new ArrayList<>();
		private final class_2561 text;
		private final class_339 configButton;
		private final List<class_339> children;
		public Entry(ModuleConfigList parent, String[] comments, class_2561 text, class_339 button) {
			this.parent = parent;
			for (String comment : comments) {
				this.comments.add(class_2561.method_43470(comment));
			}
			this.text = text;
			this.configButton = button;
			this.children = Lists.newArrayList(this.configButton);
		}
		@Override
		public void method_25343(class_332 graphics, int mouseX, int mouseY, boolean hovered, float deltaTicks) {
			// innerHeight is 4 px less than the row height.
			this.render(graphics, -1, this.method_46427(), this.method_46426(), this.method_25368(), this.method_25364() - 4, mouseX, mouseY, hovered, deltaTicks);
		}
		public void render(class_332 graphics, int i, int top, int left, int width, int innerHeight, int mouseX, int mouseY, boolean hovered, float firTack) {
			// The button takes the right half, starting 10 px past the middle. With left 0 and
			// width 300 it sits at x 160, is 140 wide and ends at 300.
			this.configButton.method_46421(left + width / 2 + 10);
			// Centred vertically within innerHeight; the label below uses the font height the same
			// way.
			this.configButton.method_46419(top + (innerHeight - this.configButton.method_25364()) / 2);
			this.configButton.method_25358(width / 2 - 10);
			this.configButton.method_25394(graphics, mouseX, mouseY, firTack);
			class_327 font = class_310.method_1551().field_1772;
			graphics.method_27535(font, this.text, left, top + (innerHeight - font.field_2000) / 2, 0xFFFFFFFF);
		}
		public void save() {
			// Only buttons that implement IConfigurable are saved or discarded; other buttons are
			// skipped.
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
		public List<? extends class_364> method_25396() {
			return this.children;
		}
		@Override
		public List<? extends class_6379> method_37025() {
			return this.children;
		}
	}
}
