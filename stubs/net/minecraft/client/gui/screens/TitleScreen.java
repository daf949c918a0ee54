/*
 * Stand-in for Minecraft's title screen with NeoForge's Mods button: Multiplayer opens the
 * multiplayer screen, Mods opens the config screen a loaded mod registered.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

public class TitleScreen extends Screen {
    public TitleScreen() {
        super(Component.translatable("narrator.screen.title"));
    }

    @Override
    protected void init() {
        int y = height / 4 + 48;
        addRenderableWidget(Button.builder(Component.translatable("menu.multiplayer"), b -> minecraft.gui.setScreen(new JoinMultiplayerScreen(this)))
                .bounds(width / 2 - 100, y, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("fml.menu.mods"), b -> openModConfig())
                .bounds(width / 2 - 100, y + 24, 200, 20).build());
    }

    /**
     * This opens the first config screen any loaded mod registers, or does nothing if none does.
     * NeoForge's Mods button opens its mod list screen instead.
     */
    private void openModConfig() {
        for (ModContainer mod : ModList.get().getMods()) {
            IConfigScreenFactory factory = mod.getCustomExtension(IConfigScreenFactory.class).orElse(null);
            if (factory != null) {
                minecraft.gui.setScreen(factory.createScreen(mod, this));
                return;
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        super.extractRenderState(graphics);
        graphics.centeredText(font, Component.literal("Minecraft"), width / 2, 30, 0xFFFFFFFF);
    }
}
