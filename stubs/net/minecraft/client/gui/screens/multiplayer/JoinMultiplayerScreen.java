/*
 * Stand-in for Minecraft's multiplayer screen: the player's own servers in a ServerSelectionList,
 * with Join Server and Back buttons; joining goes through the stand-in ConnectScreen. A resize
 * moves the widgets instead of building them again.
 */
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    protected final Screen lastScreen;
    protected ServerSelectionList serverSelectionList;
    private ServerList servers;
    private Button selectButton;
    private Button backButton;

    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.translatable("multiplayer.title"));
        this.lastScreen = lastScreen;
    }

    @Override
    protected void init() {
        servers = new ServerList(minecraft);
        servers.load();
        serverSelectionList = new ServerSelectionList(this, minecraft, width, height - 64 - 32, 32, 36);
        // Entries are never pinged here, unlike Minecraft's list.
        serverSelectionList.updateOnlineServers(servers);
        addRenderableWidget(serverSelectionList);
        // Only Join Server and Back are built here; Minecraft's screen also has buttons to connect
        // directly, add, edit and delete a server and refresh the list.
        selectButton = addRenderableWidget(Button.builder(Component.translatable("selectServer.select"), b -> joinSelectedServer()).width(150).build());
        backButton = addRenderableWidget(Button.builder(CommonComponents.GUI_BACK, b -> onClose()).width(150).build());
        repositionElements();
    }

    @Override
    protected void repositionElements() {
        serverSelectionList.setSize(width, height - 64 - 32);
        selectButton.setPosition(width / 2 - 154, height - 28);
        backButton.setPosition(width / 2 + 4, height - 28);
    }

    public void joinSelectedServer() {
        if (serverSelectionList.getSelected() instanceof ServerSelectionList.OnlineServerEntry entry) join(entry.getServerData());
    }

    public void join(ServerData server) {
        ConnectScreen.startConnecting(this, minecraft, ServerAddress.parseString(server.ip), server, false);
    }

    public ServerList getServers() {
        return servers;
    }

    @Override
    public void onClose() {
        minecraft.gui.setScreen(lastScreen);
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        super.extractRenderState(graphics);
        graphics.centeredText(font, title, width / 2, 20, 0xFFFFFFFF);
    }
}
