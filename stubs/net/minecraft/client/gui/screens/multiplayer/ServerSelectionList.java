/* Stand-in for Minecraft's ServerSelectionList: a row for each of the player's own servers. */
package net.minecraft.client.gui.screens.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerList;
import net.minecraft.network.chat.Component;

public class ServerSelectionList extends ObjectSelectionList<ServerSelectionList.Entry> {
    protected final JoinMultiplayerScreen screen;
    private final List<OnlineServerEntry> onlineServers = new ArrayList<>();

    public ServerSelectionList(JoinMultiplayerScreen screen, Minecraft minecraft, int width, int height, int y, int itemHeight) {
        super(minecraft, width, height, y, itemHeight);
        this.screen = screen;
    }

    public void updateOnlineServers(ServerList servers) {
        onlineServers.clear();
        for (int i = 0; i < servers.size(); i++) onlineServers.add(new OnlineServerEntry(servers.get(i)));
        refreshEntries();
    }

    /**
     * Only the player's own servers are added; Minecraft's list also adds a LAN scanning header
     * and any LAN servers found.
     */
    protected void refreshEntries() {
        clearEntries();
        onlineServers.forEach(this::addEntry);
    }

    @Override
    public int getRowWidth() {
        return 305;
    }

    public abstract static class Entry extends ObjectSelectionList.Entry<Entry> {
        public void join() {
        }

        public boolean matches(Entry entry) {
            return entry == this;
        }
    }

    public class OnlineServerEntry extends Entry {
        private final ServerData serverData;

        public OnlineServerEntry(ServerData serverData) {
            this.serverData = serverData;
        }

        public ServerData getServerData() {
            return serverData;
        }

        @Override
        public void extractContent(GuiGraphicsExtractor graphics, boolean hovered) {
            graphics.text(minecraft.font, serverData.name, getX() + 35, getY() + 1, 0xFFFFFFFF);
            graphics.text(minecraft.font, serverData.ip, getX() + 35, getY() + 12, 0xFF808080);
        }

        @Override
        public boolean mouseClicked(MouseButtonEvent event, boolean doubled) {
            // Any click only selects the row and a double click joins; Minecraft's row also has
            // join and move buttons on its icon.
            setSelected(this);
            if (doubled) join();
            return true;
        }

        @Override
        public void join() {
            screen.join(serverData);
        }

        @Override
        public Component getNarration() {
            return Component.literal(serverData.name);
        }
    }
}
