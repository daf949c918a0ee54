/*
 * Shows one module's settings in a scrolling list with Save and Discard buttons. The supplied
 * populator fills the list once, and either button commits or drops every pending edit before the
 * screen returns to its parent.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.lists.ModuleConfigList;
import com.pelleno.mods.bhmenu.modules.IModule;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ModuleConfigScreen extends Screen {
    private static final Component SAVE_TEXT = Component.translatable("screen.config.save");
    private static final Component DISCARD_TEXT = Component.translatable("screen.config.discard");

    private final BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> configPopulator;
    private final Screen parent;

    private ModuleConfigList configList;

    public ModuleConfigScreen(Screen parent, IModule module, BiConsumer<ModuleConfigList, Consumer<ModuleConfigList.Entry>> configPopulator) {
        // The title key comes from the module id, so id "foo" gives
        // "screen.config.modules.foo.name"; the module itself is not kept.
        super(Component.translatable("screen.config.modules." + module.getId() + ".name"));
        this.parent = parent;
        this.configPopulator = configPopulator;
    }

    @Override
    protected void init() {
        super.init();

        // init runs again on every resize, so the list is built only once to keep its entries and
        // unsaved edits; later calls just add it again.
        if (this.configList == null) {
            // The list is 80 px shorter than the screen, which leaves room for the button row at
            // height - 30.
            this.configList = new ModuleConfigList(this, minecraft, this.width, this.height - 80, 45, 30);
            this.configList.populateModuleConfigList(configPopulator);
        }
        this.configList.setSize(this.width, this.height - 80);
        this.addRenderableWidget(configList);

        // Two 100 px buttons sit centred with a 10 px gap; for width 400 they span x 95 to 195 and
        // 205 to 305.
        Button saveButton = Button.builder(SAVE_TEXT, this::saveAndExit)
                .pos((this.width / 2 - 105), this.height - 30)
                .width(100)
                .build();
        Button discardButton = Button.builder(DISCARD_TEXT, this::discardAndExit)
                .pos((this.width / 2 + 5), this.height - 30)
                .width(100)
                .build();

        this.addRenderableWidget(saveButton);
        this.addRenderableWidget(discardButton);
    }

    private void saveAndExit(Button button) {
        ModRef.LOGGER.info("Saving config changes");
        this.configList.saveAll();
        this.onClose();
    }

    private void discardAndExit(Button button) {
        this.configList.discardAll();
        ModRef.LOGGER.info("Discarding config changes");
        this.onClose();
    }

    @Override
    public void onClose() {
        // Closing by any path other than the two buttons neither saves nor discards the list.
        this.minecraft.gui.setScreen(this.parent);
    }
}
