/*
 * The player-facing settings screen: a full-width list of every module as a user entry and a
 * single Close button. Closing saves all entries, reloads configs once if the shared hasChanged
 * flag was set, then returns to the parent.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.lists.ModuleSelectionList;
import com.pelleno.mods.bhmenu.modules.IModule;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class UserConfigScreen extends Screen {
    private static final Component TITLE_TEXT = Component.translatable("screen.config.user.title");
    private static final Component CLOSE_TEXT = Component.translatable("screen.config.close");
    private static final Component FEATURES_TEXT = Component.translatable("screen.config.features");

    private final Screen parent;

    private ModuleSelectionList moduleSelectionList;

    /**
     * Static and kept apart from PackConfigScreen's flag, so each screen reloads only for its own
     * changes.
     */
    public static boolean hasChanged = false;

    public UserConfigScreen(Screen parent) {
        super(TITLE_TEXT);
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();

        // The list is 80 px shorter than the screen, which leaves room for the Close button at
        // height - 28.
        this.moduleSelectionList = new ModuleSelectionList(this.minecraft, this.width, this.height - 80, 45, 30);
        for (IModule module : ModRoot.get().modules.getAll()) {
            this.moduleSelectionList.addEntry(new ModuleSelectionList.UserEntry(this, module));
        }
        this.addRenderableWidget(this.moduleSelectionList);

        // The 200 px button is centred at x = width / 2 - 100.
        Button closeButton = Button.builder(CLOSE_TEXT, (b) -> this.onClose())
                .pos(this.width / 2 - 100, this.height - 28)
                .width(200)
                .build();
        this.addRenderableWidget(closeButton);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics) {
        super.extractRenderState(graphics);

        graphics.centeredText(this.font, this.title, this.width / 2, 10, 0xFFFFFFFF);
        graphics.centeredText(this.font, FEATURES_TEXT, this.width / 2, 30, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Entries save before the flag is read, so a change made during saving still causes a
        // reload.
        this.moduleSelectionList.saveAll();
        if (hasChanged) {
            GlobalConfigs.reloadConfigs();
            hasChanged = false;
        }
        this.minecraft.gui.setScreen(this.parent);
    }
}
