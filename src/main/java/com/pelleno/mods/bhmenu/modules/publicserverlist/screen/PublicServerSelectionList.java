/*
 * Shows a scrollable list of public servers and keeps it current while they are pinged.
 * updateOnlineServers hands each server to a five-thread pinger pool and parks it in allServers.
 * Every twentieth tick moves answered servers into pingedServers, drops failed ones and rebuilds
 * the rows through refreshEntries. Each rebuild lays out an optional last-joined section, a header
 * that animates while pings are pending, then either a no-servers prompt or the filtered, sorted
 * pinged servers. The last joined server is kept as NBT in the mod config folder: it is read in
 * the constructor and rewritten by setLastJoined.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.screen;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.publicserverlist.data.ServerListData;
import com.pelleno.mods.bhmenu.utils.MiscUtil;
import com.google.common.collect.Lists;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import java.io.File;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.stream.Stream;

import net.minecraft.ChatFormatting;
import net.minecraft.DefaultUncaughtExceptionHandler;
import net.minecraft.SharedConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.GuiPipeline;
import net.minecraft.client.gui.components.ObjectSelectionList;
import net.minecraft.client.gui.screens.FaviconTexture;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.server.network.EventLoopGroupHolder;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.StringUtil;
import net.minecraft.util.Util;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;
import org.slf4j.Logger;

public class PublicServerSelectionList extends ObjectSelectionList<PublicServerSelectionList.Entry> {
    static final Logger LOGGER = LogUtils.getLogger();
    static final Identifier ICON_MISSING = Identifier.withDefaultNamespace("textures/misc/unknown_server.png");
    static final Identifier ICON_OVERLAY_LOCATION = ModRef.res("textures/publicserverlist/gui/server_select_widgets.png");
    static final Identifier INCOMPATIBLE_VERSION_ICON = Identifier.withDefaultNamespace("textures/gui/sprites/server_list/incompatible.png");
    static final Component LAST_PLAYED_LABEL = Component.translatable("modules.public_server_list.last_played_label");
    static final Component PUBLIC_SERVERS_LABEL = Component.translatable("modules.public_server_list.public_servers_label");
    static final Component CANT_RESOLVE_TEXT = Component.translatable("multiplayer.status.cannot_resolve").withStyle(ChatFormatting.DARK_RED);
    static final Component CANT_CONNECT_TEXT = Component.translatable("multiplayer.status.cannot_connect").withStyle(ChatFormatting.DARK_RED);
    static final Component INCOMPATIBLE_TOOLTIP = Component.translatable("multiplayer.status.incompatible");
    static final Component NO_CONNECTION_TOOLTIP = Component.translatable("multiplayer.status.no_connection");
    static final Component PINGING_TOOLTIP = Component.translatable("multiplayer.status.pinging");
    static final Component NO_SERVER = Component.translatable("modules.public_server_list.no_servers");
    static final Component FIRST_TO_ADD_SERVER = Component.translatable("modules.public_server_list.first_server");
    /**
     * Five core daemon threads, so pending pings never keep the JVM alive, and uncaught exceptions
     * go to the logger. Every pingServer call shares this pool; after stopPingingServer, later
     * submissions are rejected.
     */
    private final ThreadPoolExecutor serverPingerThreadPool = new ScheduledThreadPoolExecutor(5, new ThreadFactoryBuilder().setNameFormat("Public Server Pinger #%d").setDaemon(true).setUncaughtExceptionHandler(new DefaultUncaughtExceptionHandler(LOGGER)).build());
    /**
     * Because tick tests the old value, starting at 15 means calls see 15 to 19 without a check,
     * the sixth call (value 20) runs the first check, and every twentieth call after that runs
     * another.
     */
    private long ticks = 15;

    private final PublicServersScreen screen;
    /**
     * Servers still awaiting a ping result; tick removes them once they resolve or fail.
     */
    protected final List<ServerData> allServers = Lists.newArrayList();
    /**
     * Servers whose ping came back positive; this is the only source filterEntries reads.
     */
    protected final List<ServerData> pingedServers = Lists.newArrayList();
    protected final List<ServerEntry> filteredEntries = Lists.newArrayList();
    private final Header lastPlayedHeader = new Header(LAST_PLAYED_LABEL);
    private final Header pingingHeader = new PingingHeader(PUBLIC_SERVERS_LABEL);
    private final Header noServersHeader = new Header(NO_SERVER, FIRST_TO_ADD_SERVER);
    /**
     * Null when no saved file exists or loading failed, which hides the last-played section.
     */
    protected ServerEntry lastJoined;
    /**
     * Set by updateOnlineServers when an empty list arrives, so refreshEntries shows the prompt
     * instead of any stale pinged servers.
     */
    private boolean noServers;

    protected boolean filterPing;
    protected boolean filterPlayerCount;
    protected String filterName;

    public PublicServerSelectionList(PublicServersScreen parent, Minecraft minecraft, int width, int height, int y0, int itemHeight) {
        super(minecraft, width, height, y0, itemHeight);
        screen = parent;
        // Only this header gets a click action, so clicks on the other headers do nothing.
        noServersHeader.onClick(screen::openHowToPage);
        // Runs after screen is assigned, because the ServerEntry built for the loaded server needs
        // it.
        load();
    }

    protected void refreshEntries() {
        // Captured before clearEntries so the selection can be restored on the rebuilt rows.
        Entry lastEntry = getSelected();
        clearEntries();
        if (lastJoined != null) {
            addEntry(lastPlayedHeader);
            addEntry(lastJoined);
        }
        addEntry(pingingHeader);
        if (noServers) {
            addEntry(noServersHeader);
        } else {
            filterEntries();
            filteredEntries.forEach(entry -> {
                addEntry(entry);
                // Server rows are new objects on every rebuild, so the old selection is matched by
                // IP; the ServerEntry argument picks the overload that also notifies the screen.
                if (lastEntry instanceof ServerEntry lastServerEntry && lastServerEntry.serverData.ip.equals(entry.serverData.ip)) {
                    setSelected(entry);
                }
            });
        }
        // Headers and lastJoined are reused objects, so an identity match restores a selection
        // that was on one of them.
        for (Entry entry : children()) {
            if (entry == lastEntry) {
                setSelected(entry);
            }
        }
    }

    public void filterEntries() {
        filteredEntries.clear();
        // Works on a snapshot copy, keeps only positive pings and wraps each in a fresh
        // ServerEntry.
        Stream<ServerEntry> filtering = Lists.newArrayList(pingedServers).stream().filter(s -> s.ping > 0).map(server -> new ServerEntry(screen, server));
        // A base comparator that calls everything equal lets thenComparing add keys in order:
        // player count first, then ping. Because sorted is stable, ties keep pingedServers order.
        // With both toggles on, A (10 players, 200 ms), B (10, 50 ms) and C (3, 20 ms) sort as B,
        // A, C.
        Comparator<ServerEntry> sorting = (s1, s2) -> 0;
        if (!StringUtil.isNullOrEmpty(filterName))
            filtering = filtering.filter(entry -> entry.serverData.name.toLowerCase(Locale.ROOT).contains(filterName.toLowerCase(Locale.ROOT)));
        if (filterPlayerCount)
            sorting = sorting.thenComparing((s1, s2) -> {
                // A missing player list counts as zero players.
                int p1 = s1.serverData.playerList == null ? 0 : s1.serverData.playerList.size();
                int p2 = s2.serverData.playerList == null ? 0 : s2.serverData.playerList.size();
                // Reversed subtraction sorts the most players first.
                return p2 - p1;
            });
        if (filterPing)
            sorting = sorting.thenComparing(s -> s.serverData.ping);
        filtering = filtering.sorted(sorting);
        filteredEntries.addAll(filtering.toList());
    }

    public void tick() {
        if (ticks++ % 20 == 0) {
            int lastCount = allServers.size();
            // A server whose motd is one of the failure texts set by pingServer is discarded. One
            // with a positive ping moves to pingedServers. One still at -2 stays for a later
            // check.
            allServers.removeIf(server -> {
                if (server.motd.equals(CANT_CONNECT_TEXT) || server.motd.equals(CANT_RESOLVE_TEXT)) {
                    return true;
                } else if (server.ping > 0) {
                    pingedServers.add(server);
                    return true;
                }
                return false;
            });
            // Rebuilds only when something actually moved, so an idle list is not rebuilt every
            // cycle.
            if (lastCount != allServers.size()) {
                refreshEntries();
            }
        }
    }

    /**
     * Notifies the screen after each selection change made through this overload.
     */
    public void setSelected(@Nullable ServerEntry entry) {
        super.setSelected(entry);
        screen.onSelectedChange();
    }

    @Override
    public boolean keyPressed(@NonNull KeyEvent event) {
        Entry entry = this.getSelected();
        // The selected entry gets the key first; list navigation handles it only when the entry
        // declines.
        return entry != null && entry.keyPressed(event) || super.keyPressed(event);
    }

    public void setNameFilter(String filter) {
        filterName = filter;
        refreshEntries();
    }

    public void togglePingSort() {
        filterPing = !filterPing;
        refreshEntries();
    }

    public void togglePlayerCountSort() {
        filterPlayerCount = !filterPlayerCount;
        refreshEntries();
    }

    public void updateOnlineServers(ServerListData servers) {
        // An empty list sets the flag and returns without touching allServers or pingedServers.
        if (servers.size() == 0) {
            noServers = true;
            refreshEntries();
            return;
        }
        noServers = false;
        // Clears earlier results, but allServers is only appended to.
        pingedServers.clear();
        for (int i = 0; i < servers.size(); i++) {
            ServerData server = servers.get(i);
            pingServer(server);
            allServers.add(server);
        }
        refreshEntries();
    }

    private void pingServer(ServerData server) {
        // A server already marked SUCCESSFUL is skipped, so the same ServerData is pinged only
        // once.
        if (server.state() == ServerData.State.SUCCESSFUL) return;
        // The state is set before the ping and ping becomes -2. render treats -2 as still pinging
        // and tick keeps such servers in allServers.
        server.setState(ServerData.State.SUCCESSFUL);
        server.ping = -2;
        server.motd = CommonComponents.EMPTY;
        server.status = CommonComponents.EMPTY;
        // Runs off the render thread. Both callbacks passed to the pinger are no-ops, so tick
        // learns the outcome only from the fields on server.
        serverPingerThreadPool.submit(() -> {
            try {
                screen.getPinger().pingServer(server, () -> {
                }, () -> {
                }, EventLoopGroupHolder.remote(minecraft.options.useNativeTransport()));
            } catch (UnknownHostException unknownHostException) {
                // A failed lookup and any other failure both set ping to -1 with a distinct motd;
                // tick matches that motd to drop the server.
                server.ping = -1L;
                server.motd = CANT_RESOLVE_TEXT;
            } catch (Exception exception) {
                server.ping = -1L;
                server.motd = CANT_CONNECT_TEXT;
            }
        });
    }

    protected int scrollBarX() {
        // Places the scrollbar 4 px inside the list's right edge.
        return getRight() - 4;
    }

    public int getRowWidth() {
        // Rows take 60% of the screen width minus 8: a 400 px wide screen gives 240 - 8 = 232.
        return (int) (screen.width * 0.6F) - 8;
    }

    public boolean isFocused() {
        // Focus is whatever the parent screen reports as its focused child.
        return screen.getFocused() == this;
    }

    public void setLastJoined(ServerEntry entry) {
        // A separate entry that shares the same ServerData, so the last-played row and the
        // filtered row are different objects with the same server.
        lastJoined = new ServerEntry(screen, entry.serverData);
        save();
        refreshEntries();
    }

    /**
     * If lastJoined is null, the resulting exception is caught and logged.
     */
    public void save() {
        try {
            File configFolder = GlobalConfigs.MOD_CONFIG_FOLDER.get();
            // Writes to a temp file in the same folder first. Util.safeReplaceFile then moves it
            // into last_joined.dat, with last_joined.dat_old as the backup name.
            File temp = File.createTempFile("last_joined", ".dat", configFolder);
            NbtIo.write(lastJoined.getServerData().write(), temp.toPath());
            File old = new File(configFolder, "last_joined.dat_old");
            File current = new File(configFolder, "last_joined.dat");
            Util.safeReplaceFile(current.toPath(), temp.toPath(), old.toPath());
        } catch (Exception exception) {
            LOGGER.error("Couldn't save last joined server", exception);
        }
    }

    public void load() {
        try {
            File configFolder = GlobalConfigs.MOD_CONFIG_FOLDER.get();
            // A null tag leaves lastJoined unset; a read or parse failure is logged instead.
            CompoundTag compoundTag = NbtIo.read(new File(configFolder, "last_joined.dat").toPath());
            if (compoundTag != null) {
                ServerData serverdata = ServerData.read(compoundTag);
                // Pinged at once so its row shows a status. It is never added to allServers, so
                // tick never checks it.
                pingServer(serverdata);
                lastJoined = new ServerEntry(screen, serverdata);
            }
        } catch (Exception exception) {
            LOGGER.error("Couldn't load last joined server", exception);
        }
    }

    public void stopPingingServer() {
        // Interrupts running pings and discards queued ones.
        serverPingerThreadPool.shutdownNow();
    }

    /**
     * Common row type, so headers and server rows can share one list.
     */
    public static abstract class Entry extends ObjectSelectionList.Entry<Entry> {

    }

    public static class Header extends Entry {
        protected final Minecraft minecraft;
        protected final Component[] displays;
        protected MutableComponent allDisplays;
        private Runnable click;

        public Header(Component... displays) {
            minecraft = Minecraft.getInstance();
            this.displays = displays;
            // At least one component is required; calling with none throws. The joined copy exists
            // only for narration.
            allDisplays = displays[0].copy();
            for (int i = 1; i < displays.length; i++) {
                allDisplays.append(displays[i]);
            }
        }

        /**
         * Returns this so a setup call can be chained.
         */
        private Header onClick(Runnable onClick) {
            click = onClick;
            return this;
        }

        public void extractContent(@NonNull GuiGraphicsExtractor graphics, boolean hovered) {
            int mouseX = graphics.mouseX();
            int mouseY = graphics.mouseY();
            float deltaTicks = graphics.partialTicks();
            // Index -1 marks no row position; the height is reduced by 4 so the content leaves a
            // gap under it.
            render(graphics, -1, getY(), getX(), getWidth(), getHeight() - 4, mouseX, mouseY, hovered, deltaTicks);
        }

        public void render(GuiGraphicsExtractor graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            // Centers the block of lines vertically. With y = 100, entryHeight 32, two lines and a
            // 9 px line height, the center is 116 and the lines are drawn at 107 and 116.
            int centerY = y + entryHeight / 2;
            int length = displays.length;
            int drawY = centerY - (length * minecraft.font.lineHeight / 2);
            for (Component display : displays) {
                // Each line is centered on its own width.
                graphics.text(minecraft.font, display, x + (entryWidth - minecraft.font.width(display)) / 2, drawY, MiscUtil.opaque(0xFFFFFF));
                drawY += minecraft.font.lineHeight;
            }
        }

        public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean doubled) {
            // Runs the action only for a left click inside this row, and returns false even then.
            if (click != null && isMouseOver(event.x(), event.y()) && event.isLeft()) {
                click.run();
            }
            return false;
        }

        public @NonNull Component getNarration() {
            return allDisplays;
        }
    }

    /**
     * Not static, because it reads the outer list's allServers.
     */
    public class PingingHeader extends Header {
        public PingingHeader(Component display) {
            super(display);
        }

        @Override
        public void render(GuiGraphicsExtractor graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            super.render(graphics, index, y, x, entryWidth, entryHeight, mouseX, mouseY, hovered, delta);
            int drawY = y + entryHeight / 2 - 4;
            // The dots show only while some servers are still awaiting a result.
            if (allServers.isEmpty()) {
                return;
            }
            String s;
            // Steps through 0 to 3 every 300 ms; frames 0, 1, 2, 3 give a dot moving right and
            // then back.
            switch ((int) (Util.getMillis() / 300L % 4L)) {
                case 2 -> s = "o o O";
                case 1, 3 -> s = "o O o";
                default -> s = "O o o";
            }
            // Right-aligned 7 px in from the row's right edge.
            graphics.text(minecraft.font, s, x + entryWidth - minecraft.font.width(s) - 7, drawY, 0xFFFFFFFF);
        }
    }

    /**
     * Not static, so it can reach the outer list's rows; refreshEntries creates fresh instances
     * each time.
     */
    public class ServerEntry extends Entry {
        private static final int ICON_WIDTH = 32;
        private static final int ICON_HEIGHT = 32;
        private static final int ICON_TEX_WIDTH = 64;
        private static final int ICON_TEX_HEIGHT = 64;
        private static final int ICON_OVERLAY_X_PLAY = 0;
        private static final int ICON_OVERLAY_X_ADD = 32;
        private static final int ICON_OVERLAY_Y_UNSELECTED = 0;
        private static final int ICON_OVERLAY_Y_SELECTED = 32;
        private final PublicServersScreen screen;
        private final Minecraft minecraft;
        private final ServerData serverData;
        private final FaviconTexture icon;
        /**
         * The bytes last uploaded, compared each frame so the texture is re-uploaded only when the
         * icon changes.
         */
        private byte[] lastIconBytes;
        protected long lastClickTime;

        protected ServerEntry(PublicServersScreen screen, ServerData data) {
            this.screen = screen;
            this.serverData = data;
            minecraft = Minecraft.getInstance();
            // The favicon texture is keyed by the server's IP.
            icon = FaviconTexture.forServer(minecraft.getTextureManager(), data.ip);
        }

        public void extractContent(@NonNull GuiGraphicsExtractor graphics, boolean hovered) {
            int mouseX = graphics.mouseX();
            int mouseY = graphics.mouseY();
            float deltaTicks = graphics.partialTicks();
            render(graphics, -1, getY(), getX(), getWidth(), getHeight() - 4, mouseX, mouseY, hovered, deltaTicks);
        }

        public void render(GuiGraphicsExtractor graphics, int index, int y, int x, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean hovered, float delta) {
            int mouseOverX = mouseX - x;
            int mouseOverY = mouseY - y;
            // Any protocol number different from the client's own counts as an incompatible
            // version.
            boolean invalidVersion = serverData.protocol != SharedConstants.getProtocolVersion();
            graphics.text(minecraft.font, serverData.name, x + ICON_WIDTH + 3, y + 1, MiscUtil.opaque(0xFFFFFF));
            // The motd wraps to the width beside the icon, and at most two lines are drawn, 9 px
            // apart starting 12 px below the top.
            final List<FormattedCharSequence> list = minecraft.font.split(serverData.motd, entryWidth - ICON_WIDTH - 2);
            for (int i = 0; i < Math.min(list.size(), 2); ++i) {
                graphics.text(minecraft.font, list.get(i), x + ICON_WIDTH + 3, y + 12 + 9 * i, MiscUtil.opaque(0x808080));
            }
            // On a version mismatch the top-right text is the server's version in red; otherwise
            // it is the status.
            Component invalidVersionErrorText = invalidVersion ? serverData.version.copy().withStyle(ChatFormatting.RED) : serverData.status;
            int textWidth = minecraft.font.width(invalidVersionErrorText);
            graphics.text(minecraft.font, invalidVersionErrorText, x + entryWidth - textWidth - 15 - 2, y + 1, MiscUtil.opaque(0x808080));
            int signal, signalTexOffset = 0;
            Component pingTooltip;
            List<Component> playerList;
            // An incompatible server keeps its player list. A negative ping means no connection
            // and an empty list. Any other resolved ping shows its value with the players.
            // Anything else, including the -2 pending marker, shows the pinging tooltip.
            if (invalidVersion) {
                signal = 5;
                pingTooltip = INCOMPATIBLE_TOOLTIP;
                playerList = this.serverData.playerList;
            } else if (serverData.state() == ServerData.State.SUCCESSFUL && serverData.ping != -2L) {
                if (serverData.ping < 0L) {
                    signal = 5;
                } else if (serverData.ping < 150L) {
                    signal = 0;
                } else if (serverData.ping < 300L) {
                    signal = 1;
                } else if (serverData.ping < 600L) {
                    signal = 2;
                } else if (serverData.ping < 1000L) {
                    signal = 3;
                } else {
                    signal = 4;
                }
                if (serverData.ping < 0L) {
                    pingTooltip = NO_CONNECTION_TOOLTIP;
                    playerList = Collections.emptyList();
                } else {
                    pingTooltip = Component.translatable("multiplayer.status.ping", serverData.ping);
                    playerList = serverData.playerList;
                }
            } else {
                signalTexOffset = 1;
                signal = (int) (Util.getMillis() / 100L + index * 2L & 7L);
                if (signal > 4) {
                    signal = 8 - signal;
                }
                pingTooltip = PINGING_TOOLTIP;
                playerList = Collections.emptyList();
            }
            // Signal 0 is the best ping (ping_5) and 4 the worst (ping_1), 5 no connection; the
            // pending frames 0 to 4 are pinging_1 to pinging_5.
            String signalSprite = signalTexOffset == 1 ? "pinging_" + (signal + 1) : signal < 5 ? "ping_" + (5 - signal) : "unreachable";
            graphics.blit(GuiPipeline.TEXTURED, invalidVersion ? INCOMPATIBLE_VERSION_ICON : Identifier.withDefaultNamespace("textures/gui/sprites/server_list/" + signalSprite + ".png"), x + entryWidth - 15, y, 0.0f, 0.0f, 10, 8, 10, 8);
            byte[] iconBytes = serverData.getIconBytes();
            // Arrays.equals also handles null on either side.
            if (!Arrays.equals(iconBytes, lastIconBytes)) {
                if (uploadServerIcon(iconBytes)) {
                    lastIconBytes = iconBytes;
                } else {
                    // A failed decode clears the server's bytes. The next frame then compares null
                    // with lastIconBytes: if they differ, the old texture is cleared and
                    // lastIconBytes becomes null.
                    serverData.setIconBytes(null);
                }
            }
            // Falls back to the built-in unknown-server texture when no icon has been uploaded.
            if (lastIconBytes == null) {
                drawIcon(graphics,  x, y, ICON_MISSING);
            } else {
                drawIcon(graphics, x, y, icon.textureLocation());
            }
            // The first box is the 10×8 area at the right edge and shows the ping tooltip. The
            // second covers the top-right text and shows the player list.
            if (mouseOverX >= entryWidth - 15 && mouseOverX <= entryWidth - 5 && mouseOverY >= 0 && mouseOverY <= 8) {
                screen.setTooltip(Collections.singletonList(pingTooltip));
            } else if (mouseOverX >= entryWidth - textWidth - 15 - 2 && mouseOverX <= entryWidth - 15 - 2 && mouseOverY >= 0 && mouseOverY <= 8) {
                screen.setTooltip(playerList);
            }
            if (hovered) {
                graphics.fill(x, y, x + ICON_WIDTH, y + ICON_HEIGHT, 0xA0909090);
                if (canJoin()) {
                    // The right half of the icon (x 17 to 31) uses the play overlay from the lower
                    // row of the 64×64 sheet; elsewhere it uses the upper row.
                    if (mouseOverX > 16 && mouseOverX < 32) {
                        graphics.blit(GuiPipeline.TEXTURED, ICON_OVERLAY_LOCATION, x, y, ICON_OVERLAY_X_PLAY, ICON_OVERLAY_Y_SELECTED, ICON_WIDTH, ICON_HEIGHT, ICON_TEX_WIDTH, ICON_TEX_HEIGHT);
                    } else {
                        graphics.blit(GuiPipeline.TEXTURED, ICON_OVERLAY_LOCATION, x, y, ICON_OVERLAY_X_PLAY, ICON_OVERLAY_Y_UNSELECTED, ICON_WIDTH, ICON_HEIGHT, ICON_TEX_WIDTH, ICON_TEX_HEIGHT);
                    }
                }
                // The left half (x below 16) uses the lower add overlay in column 32; otherwise it
                // uses the upper one.
                if (mouseOverX < 16) {
                    graphics.blit(GuiPipeline.TEXTURED, ICON_OVERLAY_LOCATION, x, y, ICON_OVERLAY_X_ADD, ICON_OVERLAY_Y_SELECTED, ICON_WIDTH, ICON_HEIGHT, ICON_TEX_WIDTH, ICON_TEX_HEIGHT);
                } else {
                    graphics.blit(GuiPipeline.TEXTURED, ICON_OVERLAY_LOCATION, x, y, ICON_OVERLAY_X_ADD, ICON_OVERLAY_Y_UNSELECTED, ICON_WIDTH, ICON_HEIGHT, ICON_TEX_WIDTH, ICON_TEX_HEIGHT);
                }
            }
        }

        protected void drawIcon(GuiGraphicsExtractor graphics, int x, int y, Identifier iconTex) {
            // Draws the whole 32×32 texture at its own size.
            graphics.blit(GuiPipeline.TEXTURED, iconTex, x, y, 0.0F, 0.0F, ICON_WIDTH, ICON_HEIGHT, ICON_WIDTH, ICON_HEIGHT);
        }

        protected boolean canJoin() {
            // Returns true for every entry; it gates both the join overlay and the join click.
            return true;
        }

        private boolean uploadServerIcon(byte[] iconBytes) {
            // Null bytes clear the texture and count as success. Only a decode or upload failure
            // returns false, after logging the name and IP.
            if (iconBytes == null) {
                icon.clear();
            } else {
                try {
                    icon.upload(NativeImage.read(iconBytes));
                } catch (Throwable throwable) {
                    LOGGER.error("Invalid icon for server {} ({})", serverData.name, serverData.ip, throwable);
                    return false;
                }
            }
            return true;
        }

        public boolean mouseClicked(@NonNull MouseButtonEvent event, boolean doubled) {
            double mouseOverX = event.x() - PublicServerSelectionList.this.getRowLeft();
            if (mouseOverX <= ICON_WIDTH) {
                // A click exactly at x = 16 matches neither branch. A left-half click adds the
                // server and then falls through to selection and the double-click check.
                if (mouseOverX > 16 && canJoin()) {
                    screen.setSelected(this);
                    screen.joinSelectedServer();
                    return true;
                }
                if (mouseOverX < 16) {
                    screen.setSelected(this);
                    screen.addSelectedServer();
                }
            }
            screen.setSelected(this);
            // A second click within 250 ms counts as a double click and joins
            if (Util.getMillis() - lastClickTime < 250) {
                screen.joinSelectedServer();
                return true;
            }
            lastClickTime = Util.getMillis();
            return false;
        }

        /**
         * save reads this to write the last joined server.
         */
        public ServerData getServerData() {
            return this.serverData;
        }

        public @NonNull Component getNarration() {
            // Narrates the server name through the standard select phrase.
            return Component.translatable("narrator.select", serverData.name);
        }
    }
}
