/*
 * Lists the public servers the loading screen fetched. The selection list pings them and shows the
 * answering ones; a name filter box and two tick boxes (most players, lowest ping) narrow and sort
 * it. The list calls back here to join or add the selected server, to show a tooltip and to open
 * the how-to page. Back stops the pinging and returns to the multiplayer screen.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.screen;

import com.pelleno.mods.bhmenu.client.screen.TickBoxButton;
import com.pelleno.mods.bhmenu.modules.publicserverlist.data.ServerListData;

import java.util.List;
import java.util.Optional;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerStatusPinger;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

public class PublicServersScreen extends Screen {
    private static final String HOW_TO_URL = "https://hosting.example/partners/public-servers";
    private static final Component FILTER_TEXT = Component.translatable("modules.public_server_list.filter");
    private static final Component SORT_PLAYERS_TEXT = Component.translatable("modules.public_server_list.sort_players");
    private static final Component SORT_PING_TEXT = Component.translatable("modules.public_server_list.sort_ping");
    private static final Component JOIN_TEXT = Component.translatable("selectServer.select");
    private static final Component ADD_TEXT = Component.translatable("selectServer.add");

    private final JoinMultiplayerScreen parent;
    private final List<ServerData> servers;
    private final ServerStatusPinger pinger = new ServerStatusPinger();
    /**
     * Set by the list's rows while they draw and shown once at the end of the frame.
     */
    private List<Component> tooltip;

    private PublicServerSelectionList serverList;
    private EditBox filterBox;
    private TickBoxButton playerSortButton;
    private TickBoxButton pingSortButton;
    private Button joinButton;
    private Button addButton;

    public PublicServersScreen(JoinMultiplayerScreen parent, List<ServerData> servers) {
        super(Component.translatable("modules.public_server_list.title"));
        this.parent = parent;
        this.servers = servers;
    }

    @Override
    protected void init() {
        super.init();

        // Made before the list, whose selection changes set whether they are active.
        this.joinButton = Button.builder(JOIN_TEXT, (button) -> this.joinSelectedServer())
            .pos(this.width / 2 - 154, this.height - 28)
            .width(100)
            .build();
        this.addButton = Button.builder(ADD_TEXT, (button) -> this.addSelectedServer())
            .pos(this.width / 2 - 50, this.height - 28)
            .width(100)
            .build();
        // init runs again on every resize, so the list and the filter widgets are built only once
        // to keep the pinged servers, the filter text and the toggles; later calls place them again.
        if (this.serverList == null) {
            this.serverList = new PublicServerSelectionList(this, minecraft, this.width, this.height - 84, 48, 36);
            this.serverList.updateOnlineServers(new ServerListData(this.servers));
            this.filterBox = new EditBox(this.font, 0, 22, 150, 20, FILTER_TEXT);
            this.filterBox.setResponder(this.serverList::setNameFilter);
            this.playerSortButton = new TickBoxButton(0, 22, this.serverList::togglePlayerCountSort);
            this.pingSortButton = new TickBoxButton(0, 22, this.serverList::togglePingSort);
        }
        // The list starts at 48 and leaves 36 below it for the Back button.
        this.serverList.setSize(this.width, this.height - 84);
        // The filter box and the two tick boxes, each followed by its label, share one centred row.
        int playersWidth = this.font.width(SORT_PLAYERS_TEXT);
        int x = (this.width - (150 + 8 + 24 + playersWidth + 8 + 24 + this.font.width(SORT_PING_TEXT))) / 2;
        this.filterBox.setX(x);
        this.playerSortButton.setX(x + 158);
        this.pingSortButton.setX(x + 158 + 24 + playersWidth + 8);

        this.addRenderableWidget(this.serverList);
        this.addRenderableWidget(this.filterBox);
        this.addRenderableWidget(this.playerSortButton);
        this.addRenderableWidget(this.pingSortButton);
        this.addRenderableWidget(this.joinButton);
        this.addRenderableWidget(this.addButton);
        this.addRenderableWidget(Button.builder(CommonComponents.GUI_BACK, (button) -> this.onClose())
            .pos(this.width / 2 + 54, this.height - 28)
            .width(100)
            .build()
        );
        this.setFocused(this.filterBox);
        this.onSelectedChange();
    }

    @Override
    public void tick() {
        this.serverList.tick();
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics) {
        super.extractRenderState(graphics);
        graphics.centeredText(this.font, this.title, this.width / 2, 8, 0xFFFFFFFF);
        graphics.text(this.font, SORT_PLAYERS_TEXT, this.playerSortButton.getRight() + 4, this.playerSortButton.getY() + 6, 0xFFFFFFFF);
        graphics.text(this.font, SORT_PING_TEXT, this.pingSortButton.getRight() + 4, this.pingSortButton.getY() + 6, 0xFFFFFFFF);
        if (this.tooltip != null) {
            graphics.setTooltipForNextFrame(this.font, this.tooltip, Optional.empty(), graphics.mouseX(), graphics.mouseY());
            this.tooltip = null;
        }
    }

    public ServerStatusPinger getPinger() {
        return this.pinger;
    }

    public void setTooltip(List<Component> tooltip) {
        this.tooltip = tooltip;
    }

    public void setSelected(PublicServerSelectionList.ServerEntry entry) {
        this.serverList.setSelected(entry);
    }

    public void onSelectedChange() {
        // Join and Add act on the selected server, so they are active only while one is selected.
        boolean serverSelected = this.serverList.getSelected() instanceof PublicServerSelectionList.ServerEntry;
        this.joinButton.active = serverSelected;
        this.addButton.active = serverSelected;
    }

    public void joinSelectedServer() {
        if (this.serverList.getSelected() instanceof PublicServerSelectionList.ServerEntry entry) {
            ServerData server = entry.getServerData();
            this.serverList.setLastJoined(entry);
            ConnectScreen.startConnecting(this, this.minecraft, ServerAddress.parseString(server.ip), server, false);
        }
    }

    public void addSelectedServer() {
        if (this.serverList.getSelected() instanceof PublicServerSelectionList.ServerEntry entry) {
            // A fresh entry, so the player's list does not share the one this screen pings.
            ServerData server = entry.getServerData();
            this.parent.getServers().add(new ServerData(server.name, server.ip, ServerData.Type.OTHER), false);
            this.parent.getServers().save();
        }
    }

    public void openHowToPage() {
        Util.getPlatform().openUri(HOW_TO_URL);
    }

    @Override
    public void onClose() {
        this.serverList.stopPingingServer();
        this.minecraft.gui.setScreen(this.parent);
    }
}
