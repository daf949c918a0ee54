/*
 * Screen for editing one module's settings in a ModuleConfigList, then either keeping or dropping
 * the edits. The list is created and filled by configPopulator only on the first run of
 * method_25426. Later runs reuse it, so edits in progress survive a rebuild of the widgets. The
 * save button calls saveAll and the discard button calls discardAll on the list. Both then return
 * to the parent through method_25419.
 */
package com.pelleno.mods.bhmenu.screen.config;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.modules.IModule;
import com.pelleno.mods.bhmenu.screen.config.lists.ModuleConfigList;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModuleConfigScreen extends class_437 {
	private final static class_2561 SAVE_TEXT = class_2561.method_43471("screen.config.save");
	private final static class_2561 DISCARD_TEXT = class_2561.method_43471("screen.config.discard");
	
	private final BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> configPopulator;
	private class_437 parent;
	private IModule module;
	private ModuleConfigList configList;
	
	public ModuleConfigScreen(class_437 parent, IModule module, BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> configPopulator) {
		// The title key is built from the module id; for example, id "hud" gives
		// "screen.config.modules.hud.name".
		super(class_2561.method_43471("screen.config.modules." + module.getId() + ".name"));

		this.parent = parent;
		this.module = module;
		this.configPopulator = configPopulator;
	}

	@Override
	protected void method_25426() {
		super.method_25426();
		
        if (this.configList == null) {
        	this.configList = new ModuleConfigList(this, this.field_22787, this.field_22789, this.field_22790 - 80, 45, 30);
    		this.configList.populateModuleConfigList(this.configPopulator);
        }

		this.method_37063(this.configList);

		// Both buttons are 100 wide and sit 5 either side of field_22789 / 2. With 400 that puts
		// save at 95–195 and discard at 205–305, 10 apart.
		class_4185 saveButton = class_4185.method_46430(SAVE_TEXT, this::saveAndExit)
			.method_46433(this.field_22789 / 2 - 105, this.field_22790 - 30).method_46432(100).method_46431();
		class_4185 discardButton = class_4185.method_46430(DISCARD_TEXT, this::discardAndExit)
			.method_46433(this.field_22789 / 2 + 5, this.field_22790 - 30).method_46432(100).method_46431();

		this.method_37063(saveButton);
		this.method_37063(discardButton);
	}

	private void saveAndExit(class_4185 button) {
		ModRef.LOGGER.info("Saving config changes");
		// The list is saved before the screen is left, so its pending values are written while the
		// list still exists.
		this.configList.saveAll();
		this.method_25419();
	}
	
	private void discardAndExit(class_4185 button) {
		this.configList.discardAll();
		ModRef.LOGGER.info("Discarding config changes");
		this.method_25419();
	}
	
	/**
	 * Only switches back to the parent and never touches the list, so any close other than the two
	 * buttons neither saves nor discards.
	 */
	@Override
	public void method_25419() {
		this.field_22787.method_1507(this.parent);
	}
}
