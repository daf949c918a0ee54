/*
 * Stand-in for Minecraft's ConnectScreen: joining a server is recorded and printed, and the screen
 * says where it is connecting; no connection is made.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ConnectScreen extends Screen {
    private final Screen parent;
    public final ServerAddress address;

    private ConnectScreen(Screen parent, ServerAddress address) {
        super(Component.translatable("connect.connecting"));
        this.parent = parent;
        this.address = address;
    }

    /**
     * This only prints and shows this screen: isQuickPlay is ignored and no connection starts.
     * Minecraft's version begins connecting to the address.
     */
    public static void startConnecting(Screen parent, Minecraft minecraft, ServerAddress address, ServerData data, boolean isQuickPlay) {
        System.out.println("[game] connecting to " + data.name + " at " + address);
        minecraft.gui.setScreen(new ConnectScreen(parent, address));
    }

    @Override
    protected void init() {
        addRenderableWidget(Button.builder(CommonComponents.GUI_BACK, b -> minecraft.gui.setScreen(parent)).bounds(width / 2 - 100, height / 2 + 20, 200, 20).build());
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        super.extractRenderState(graphics);
        graphics.centeredText(font, Component.literal(title.getString() + " " + address), width / 2, height / 2 - 20, 0xFFFFFFFF);
    }
}
