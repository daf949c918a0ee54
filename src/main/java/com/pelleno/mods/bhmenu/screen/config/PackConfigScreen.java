/*
 * Screen split into a left column of pack-wide settings and a right-hand ModuleSelectionList
 * holding every registered module. The left column has text boxes bound to configs.packId and
 * configs.partnerId, a tick box bound to configs.packEditMode, and a close button. method_25394
 * draws their labels at positions matched to those widgets. Nothing is stored until method_25419.
 * It saves each widget and the list, and writes configs and reloads modules only when the static
 * hasChanged flag is set.
 */
package com.pelleno.mods.bhmenu.screen.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.pelleno.mods.bhmenu.screen.config.components.text.TextConfigEditBox;
import com.pelleno.mods.bhmenu.screen.config.components.toggle.TickBoxConfigComponent;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleSelectionList;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class PackConfigScreen extends class_437 {
	/**
	 * Share of field_22789 given to the left column; the list takes the rest, starting at the
	 * split.
	 */
	public static final float SPLIT = 0.3F;

	private final static class_2561 MOD_TEXT = class_2561.method_43471("screen.config.mod");
	private final static class_2561 CLOSE_TEXT = class_2561.method_43471("screen.config.close");
	private final static class_2561 FEATURES_TEXT = class_2561.method_43471("screen.config.features");
	private final static class_2561 PACK_ID_TEXT = class_2561.method_43471("config.pack_id");
	private final static class_2561 PARTNER_ID_TEXT = class_2561.method_43471("config.partner_id");
	private final static class_2561 PACK_EDIT_MODE_TEXT = class_2561.method_43471("config.pack_edit_mode");

	/**
	 * Static and shared by every instance. method_25419 reads it after all widget saves and resets
	 * it to false once configs are written.
	 */
	public static boolean hasChanged = false;

	private class_437 parent;
	private ModuleSelectionList moduleSelectionList;
	private TextConfigEditBox packIdEditBox;
	private TextConfigEditBox partnerIdEditBox;
	private TickBoxConfigComponent enableConfigScreenTickButton;

	public PackConfigScreen(class_437 parent) {
		super(class_2561.method_43471("screen.config.pack.title"));
		this.parent = parent;
	}

	@Override
	protected void method_25426() {
		super.method_25426();

		// With field_22789 = 400, splitWidth is 120, so the list is 280 wide and placed at x =
		// 120.
		int splitWidth = (int) (this.field_22789 * SPLIT);
		this.moduleSelectionList = new ModuleSelectionList(this, this.field_22787, this.field_22789 - splitWidth, this.field_22790 - 45, 45, 30);
		this.moduleSelectionList.method_46421(splitWidth);
		for (IModule module : ModRoot.INSTANCE.modules.getAll()) {
			this.moduleSelectionList.addPackEntry(module);
		}
		GlobalConfigs configs = ModRoot.INSTANCE.configs;

		final int boxWidth = 100;
		// Centres the 100-wide box in the left column: (120 - 100) / 2 = 10.
		this.packIdEditBox = new TextConfigEditBox(configs.packId, this.field_22793, (splitWidth - boxWidth) / 2, 75, boxWidth,
				20, class_5244.field_39003);
		this.method_37063(this.packIdEditBox);

		this.partnerIdEditBox = new TextConfigEditBox(configs.partnerId, this.field_22793, (splitWidth - boxWidth) / 2, 125,
				boxWidth, 20, class_5244.field_39003);
		this.method_37063(this.partnerIdEditBox);
		this.partnerIdEditBox.method_1856(true);

		// Keeps a 10 margin each side, capped at 160. A splitWidth of 120 gives 100, while 300
		// gives 160.
		int buttonWidth = Math.min(splitWidth - 20, 160);
		// Subtracting half of the 20-wide box centres it on splitWidth / 2.
		this.enableConfigScreenTickButton = new TickBoxConfigComponent(configs.packEditMode, splitWidth / 2 - 10, this.field_22790 - 55, 20, 20);
		this.method_37063(this.enableConfigScreenTickButton);

		class_4185 closeButton = class_4185.method_46430(CLOSE_TEXT, btn -> this.method_25419())
			.method_46433((splitWidth - buttonWidth) / 2, this.field_22790 - 28).method_46432(buttonWidth).method_46431();
		this.method_37063(closeButton);

		this.method_37063(this.moduleSelectionList);
	}

	@Override
	public void method_25394(class_332 graphics, int mouseX, int mouseY, float ticks) {
		// Recomputed from field_22789 on each draw so the labels line up with the widgets laid out
		// in method_25426.
		int splitWidth = (int) (this.field_22789 * SPLIT);
		int buttonWidth = Math.min(splitWidth - 20, 160);

		super.method_25394(graphics, mouseX, mouseY, ticks);

		graphics.method_27534(this.field_22793, MOD_TEXT, this.field_22789 / 2, 10, -1);
		// Centres the heading over the right-hand list: (400 + 120) / 2 = 260, the midpoint of
		// 120–400.
		graphics.method_27534(this.field_22793, FEATURES_TEXT, (this.field_22789 + splitWidth) / 2, 30, -1);

		graphics.method_27534(this.field_22793, PACK_ID_TEXT, splitWidth / 2, 60, -1);
		graphics.method_27534(this.field_22793, PARTNER_ID_TEXT, splitWidth / 2, 110, -1);
		// The label's bottom sits 2 above the tick box, which starts at field_22790 - 55.
		graphics.method_27534(this.field_22793, PACK_EDIT_MODE_TEXT, splitWidth / 2,
				this.field_22790 - 57 - this.field_22793.field_2040, -1);
	}

	@Override
	public void method_25419() {
		// All four saves run first; hasChanged then decides only whether configs are written and
		// modules reloaded.
		this.packIdEditBox.save();
		this.partnerIdEditBox.save();
		this.enableConfigScreenTickButton.save();
		this.moduleSelectionList.saveAll();

		if (PackConfigScreen.hasChanged) {
			ModRoot.INSTANCE.configs.save();
			ModRoot.INSTANCE.modules.reload();
			PackConfigScreen.hasChanged = false;
		}

		this.field_22787.method_1507(this.parent);
	}
}
