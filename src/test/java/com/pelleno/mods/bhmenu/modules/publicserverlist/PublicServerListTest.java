/*
 * Drives the public server list through the harness. The tests cover the button the module adds to
 * the multiplayer screen and the loading screen against a web API that never answers. They also
 * cover the server list with its filter, sort, ping tooltip, joining and last played row, and the
 * header for a pack without servers. Checks match names, positions and states in the show listing;
 * settings a test changes are put back in finally.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist;

import static com.pelleno.mods.bhmenu.GameHarness.run;
import static com.pelleno.mods.bhmenu.GameHarness.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelleno.mods.bhmenu.GameHarness;
import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.config.IConfigValue;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.util.List;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

import org.junit.jupiter.api.Test;

import standin.web.StandInServers;

class PublicServerListTest {
    static final String OPEN = text("modules.public_server_list.open_screen.text");
    /**
     * Matches the loading spinner, three letters each o or O; once it is absent, loading has
     * ended.
     */
    static final Pattern SPINNER = Pattern.compile("text \"[oO] [oO] [oO]\"");

    static String text(String key) {
        return Component.translatable(key).getString();
    }

    static <T> void set(IConfigValue<T> value, T to) {
        value.set(to);
        value.save();
    }

    /** Ticks until what the screen shows passes the check. */
    static String tickUntil(Predicate<String> check) {
        // Gives up after 200 ticks and fails with the last listing, so a hang shows what was on
        // screen.
        for (int i = 0; i < 200; i++) {
            String shown = shown();
            if (check.test(shown)) return shown;
            run("tick 1");
        }
        throw new AssertionError("never shown:\n" + shown());
    }

    /** Clicks the first (players) or second (ping) sort tick box. */
    static void toggleSort(int which) {
        // Each match is a tick box and its position. find runs which + 1 times, so the last match
        // is the wanted box, and the click lands 10 px right of and below its corner.
        Matcher box = Pattern.compile("TickBoxButton \"\" x=(\\d+) y=(\\d+)").matcher(shown());
        for (int i = 0; i <= which; i++) assertTrue(box.find());
        run("click " + (Integer.parseInt(box.group(1)) + 10) + " " + (Integer.parseInt(box.group(2)) + 10));
    }

    /**
     * The pack id decides which servers are listed (empty-pack gives none). The method waits until
     * the list screen is up and the spinner has gone.
     */
    static String openPublicServers(String packId) {
        GameHarness.home();
        set(GlobalConfigs.packId, packId);
        run("press Multiplayer");
        run("press " + OPEN);
        return tickUntil(s -> s.startsWith("screen PublicServersScreen") && !SPINNER.matcher(s).find());
    }

    @Test
    void multiplayerScreenShowsTheButtonWhereTheSettingsPutIt() {
        GameHarness.home();
        PublicServerList module = ModRoot.get().modules.publicServerList;
        run("press Multiplayer");
        // At 854 x 480 the button sits at 587,428 with width 100; at 427 x 240 it moves to 373,188
        // and narrows to 50.
        assertTrue(shown().contains("CustomButton \"" + OPEN + "\" x=587 y=428 w=100 h=20"), shown());
        run("resize 427 240");
        assertTrue(shown().contains("CustomButton \"" + OPEN + "\" x=373 y=188 w=50 h=20"), shown());
        try {
            set(module.buttonX, 10);
            set(module.buttonY, 20);
            set(module.buttonWidth, 120);
            set(module.vanillaButton, true);
            GameHarness.home();
            run("press Multiplayer");
            // With vanillaButton on, the button keeps the set position and width but is no longer
            // listed as a CustomButton; with the module disabled it is gone.
            assertTrue(shown().contains("\"" + OPEN + "\" x=10 y=20 w=120 h=20") && !shown().contains("CustomButton"), shown());
            module.setEnabled(false);
            GameHarness.home();
            run("press Multiplayer");
            assertFalse(shown().contains(OPEN), shown());
        } finally {
            module.setEnabled(true);
            set(module.buttonX, -1);
            set(module.buttonY, -1);
            set(module.buttonWidth, 0);
            set(module.vanillaButton, false);
        }
    }

    @Test
    void loadingScreenWaitsForTheWebApiThenShowsTheFailureOrTheServers() throws Exception {
        GameHarness.home();
        set(GlobalConfigs.packId, "example-pack");
        run("press Multiplayer");
        // Stops the servers so the silent socket below can bind the port from bhmenu.apiUrl; they
        // are started again in finally.
        StandInServers.stop();
        try {
            // A web API that takes the request and does not answer; closing it drops the request.
            try (ServerSocket silent = new ServerSocket(URI.create(System.getProperty("bhmenu.apiUrl")).getPort(), 50, InetAddress.getByName("localhost"))) {
                run("press " + OPEN);
                run("tick 2");
                String shown = shown();
                assertTrue(shown.contains(text("modules.public_server_list.loading.loading")) && SPINNER.matcher(shown).find(), shown);
            }
            // Leaving the try closed the socket and dropped the request, so ticking must reach the
            // failure text with its reason.
            String failed = tickUntil(s -> s.contains(text("modules.public_server_list.loading.failed")));
            assertTrue(failed.contains("Could not reach the web API"), failed);
        } finally {
            StandInServers.start();
        }
        // Back returns to the multiplayer screen, and with the servers running again the list
        // opens.
        run("press " + text("gui.back"));
        assertTrue(shown().contains(OPEN), shown());
        run("press " + OPEN);
        tickUntil(s -> s.startsWith("screen PublicServersScreen"));
    }

    @Test
    void publicServersAreListedFilteredSortedJoinedAndAdded() throws Exception {
        String shown = openPublicServers("example-pack");
        // Three servers of the pack are listed with their player counts; the two other names must
        // not be.
        for (String listed : List.of("Crafters Haven", "12/50", "Redstone Works", "3/20", "Builders Bay", "27/100")) assertTrue(shown.contains(listed), shown);
        assertFalse(shown.contains("Closed Doors") || shown.contains("Lost Island"), shown);
        // The ping icon of the first row shows the ping: full bars on loopback.
        assertTrue(shown.contains("image \"minecraft:textures/gui/sprites/server_list/ping_5.png\""), shown);
        // This point on the first row brings up a tooltip with the ping in ms.
        run("click 670 92");
        assertTrue(shown().matches("(?s).*tooltip \"\\d+ ms\".*"), shown());

        // The filter ignores case: RED keeps only Redstone Works. The three key presses after it
        // clear the filter, as all three servers are listed again.
        run("type RED");
        shown = shown();
        assertTrue(shown.contains("Redstone Works") && !shown.contains("Crafters Haven") && !shown.contains("Builders Bay"), shown);
        run("key 259");
        run("key 259");
        run("key 259");
        // Sorting by players puts the highest count first: Builders Bay 27, Crafters Haven 12,
        // Redstone Works 3.
        toggleSort(0);
        shown = shown();
        assertTrue(shown.indexOf("Builders Bay") < shown.indexOf("Crafters Haven") && shown.indexOf("Crafters Haven") < shown.indexOf("Redstone Works"), shown);

        // The join half of the first row's icon.
        run("click 201 100");
        assertTrue(shown().contains("Connecting to the server... localhost:28484"), shown());
        // Joining records the server in the game folder, and the next opening reads that record to
        // show a last played row above the list.
        assertTrue(Files.exists(GameHarness.gameDirectory().resolve("bhmenu/last_joined.dat")));

        shown = openPublicServers("example-pack");
        assertTrue(shown.indexOf(text("modules.public_server_list.last_played_label")) < shown.indexOf("Builders Bay"), shown);
        // Join and Add follow the selection, which the add half of the last played row's icon makes.
        assertTrue(shown.contains(text("selectServer.add") + "\" x=377 y=452 w=100 h=20 inactive"), shown);
        // Add is inactive with nothing selected; after the click its listing line ends right after
        // the size, so it is active.
        run("click 185 100");
        assertTrue(shown().contains(text("selectServer.add") + "\" x=377 y=452 w=100 h=20\n"), shown());
        run("press " + text("gui.back"));
        assertTrue(shown().contains("Builders Bay"), shown());
    }

    @Test
    void packWithoutServersShowsTheNoServersHeaderLeadingToTheHowToPage() {
        String shown = openPublicServers("empty-pack");
        // Finds where the no servers header is drawn and clicks there, which must open the how-to
        // page through the platform's openUri.
        Matcher header = Pattern.compile("text \"" + Pattern.quote(text("modules.public_server_list.no_servers")) + "\" at (\\d+),(\\d+)").matcher(shown);
        assertTrue(header.find(), shown);
        run("click " + header.group(1) + " " + header.group(2));
        assertEquals("https://hosting.example/partners/public-servers", Util.getPlatform().lastOpened());
    }
}
