/*
 * The pack author's configuration screen. A left panel, 30% of the width, edits the pack id, the
 * partner id and pack edit mode, and the right panel lists every module as a pack entry. Closing
 * saves all of these; if the shared hasChanged flag was set, it calls reloadConfigs once and
 * clears the flag, then returns to the parent.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.components.text.TextConfigEditBox;
import com.pelleno.mods.bhmenu.config.components.toggle.TickBoxConfigComponent;
import com.pelleno.mods.bhmenu.config.lists.ModuleSelectionList;
import com.pelleno.mods.bhmenu.modules.IModule;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jspecify.annotations.NonNull;

public class PackConfigScreen extends Screen {
    private static final Component MOD_TEXT = Component.translatable("screen.config.mod");
    private static final Component CLOSE_TEXT = Component.translatable("screen.config.close");
    private static final Component FEATURES_TEXT = Component.translatable("screen.config.features");

    private static final Component PACK_ID_TEXT = Component.translatable("config.pack_id");
    private static final Component PARTNER_ID_TEXT = Component.translatable("config.partner_id");
    private static final Component PACK_EDIT_MODE_TEXT = Component.translatable("config.pack_edit_mode");

    /**
     * Share of the width given to the left panel; for width 400 the panel is 120 px and the list
     * starts at x 120 with width 280.
     */
    public static final float SPLIT = 0.30F;

    private final Screen parent;

    private ModuleSelectionList moduleSelectionList;
    private TextConfigEditBox packIdEditBox;
    private TextConfigEditBox partnerIdEditBox;
    private TickBoxConfigComponent enableConfigScreenTickButton;

    /**
     * Static so entries can raise it without a reference to the screen; it is shared by all
     * instances and cleared only in onClose after a reload.
     */
    public static boolean hasChanged = false;

    public PackConfigScreen(Screen parent) {
        super(Component.translatable("screen.config.pack.title"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        int panelSplit = (int) (this.width * SPLIT);

        // The module list covers everything right of panelSplit from y 45 to the bottom.
        this.moduleSelectionList = new ModuleSelectionList(this.minecraft, this.width - panelSplit, this.height - 45, 45, 30);
        this.moduleSelectionList.setX(panelSplit);
        for (IModule module : ModRoot.get().modules.getAll()) {
            this.moduleSelectionList.addEntry(new ModuleSelectionList.PackEntry(this, module));
        }
        this.addRenderableWidget(this.moduleSelectionList);

        final int buttonWidth = 100;
        // Edit boxes are centred in the left panel; with panelSplit 120, x = (120 - 100) / 2 = 10.
        this.packIdEditBox = new TextConfigEditBox(GlobalConfigs.packId,
                this.font,
                (panelSplit - buttonWidth) / 2,
                75,
                buttonWidth, 20,
                PACK_ID_TEXT);
        this.addRenderableWidget(this.packIdEditBox);

        this.partnerIdEditBox = new TextConfigEditBox(GlobalConfigs.partnerId,
                this.font,
                (panelSplit - buttonWidth) / 2,
                125,
                buttonWidth, 20,
                PARTNER_ID_TEXT);
        this.addRenderableWidget(this.partnerIdEditBox);

        // The close button's width is the panel minus a 20 px margin, capped at 160; panelSplit
        // 120 gives 100, placed at x 10.
        final int closeButtonWidth = Math.min(panelSplit - 20, 160);
        // The 20 px tick box is centred in the panel at x = panelSplit / 2 - 10.
        this.enableConfigScreenTickButton = new TickBoxConfigComponent(GlobalConfigs.packEditMode,
                (panelSplit / 2) - 10,
                this.height - 55,
                20,
                20);
        this.addRenderableWidget(this.enableConfigScreenTickButton);

        Button closeButton = Button.builder(CLOSE_TEXT, (b) -> this.onClose())
                .pos((panelSplit - closeButtonWidth) / 2, this.height - 28)
                .width(closeButtonWidth)
                .build();
        this.addRenderableWidget(closeButton);
    }

    @Override
    public void extractRenderState(@NonNull GuiGraphicsExtractor graphics) {
        // Recomputed from the current width because init's panelSplit is a local.
        int panelSplit = (int) (this.width * SPLIT);
        super.extractRenderState(graphics);

        graphics.centeredText(this.font, MOD_TEXT, this.width / 2, 10, 0xFFFFFFFF);
        // (width + panelSplit) / 2 is the midpoint of the right panel, so this heading centres
        // over the module list.
        graphics.centeredText(this.font, FEATURES_TEXT, (this.width + panelSplit) / 2, 30, 0xFFFFFFFF);
        graphics.centeredText(this.font, PACK_ID_TEXT, (panelSplit / 2), 60, 0xFFFFFFFF);
        graphics.centeredText(this.font, PARTNER_ID_TEXT, (panelSplit / 2), 110, 0xFFFFFFFF);
        // The label's bottom edge lands at height - 57, which is 2 px above the tick box at height
        // - 55.
        graphics.centeredText(this.font, PACK_EDIT_MODE_TEXT, panelSplit / 2, this.height - 57 - this.font.lineHeight, 0xFFFFFFFF);
    }

    @Override
    public void onClose() {
        // Every widget saves before hasChanged is checked, so a flag raised while saving still
        // triggers the reload on this same close.
        this.packIdEditBox.save();
        this.partnerIdEditBox.save();
        this.enableConfigScreenTickButton.save();
        this.moduleSelectionList.saveAll();
        if (hasChanged) {
            GlobalConfigs.reloadConfigs();
            hasChanged = false;
        }
        this.minecraft.gui.setScreen(this.parent);
    }
}
