/*
 * Opens PublicServersScreen on a fixed list of ServerData, drives it with GameHarness commands and
 * reads the listed names back from the recorded frame text. One test checks the order after each
 * toggleSort call borrowed from PublicServerListTest. The other checks that nothing is listed and
 * the header spinner shows until the sixth tick. On that tick the answered servers appear and a
 * server whose ping failed is left out.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist;

import static com.pelleno.mods.bhmenu.GameHarness.run;
import static com.pelleno.mods.bhmenu.GameHarness.shown;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelleno.mods.bhmenu.GameHarness;
import com.pelleno.mods.bhmenu.modules.publicserverlist.screen.PublicServersScreen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class PublicServerSelectionListTest {
    /** A server that has already answered with this ping and player count, so it is not pinged again. */
    static ServerData answered(String name, int players, long ping) {
        // The server is marked SUCCESSFUL with its ping already set, and nCopies gives a player
        // list whose size is the player count. So answered("Alpha", 10, 200) reports 10 players
        // with ping 200.
        ServerData server = new ServerData(name, name + ".localhost:1", ServerData.Type.OTHER);
        server.setState(ServerData.State.SUCCESSFUL);
        server.ping = ping;
        server.playerList = Collections.nCopies(players, Component.literal("Alex"));
        return server;
    }

    static void open(ServerData... servers) {
        GameHarness.home();
        Minecraft.getInstance().gui.setScreen(new PublicServersScreen(new JoinMultiplayerScreen(new TitleScreen()), List.of(servers)));
    }

    static List<String> listed() {
        List<String> names = new ArrayList<>();
        // Only names drawn as text starting at x 212 count, in the order the frame recorded them;
        // the word-character pattern skips names with spaces or punctuation.
        Matcher server = Pattern.compile("text \"(\\w+)\" at 212,").matcher(shown());
        while (server.find()) names.add(server.group(1));
        return names;
    }

    @Test
    void playerSortPutsTheFullestFirstAndPingSortBreaksItsTies() {
        open(answered("Alpha", 10, 200), answered("Beta", 10, 50), answered("Gamma", 3, 20));
        run("tick 6");
        assertEquals(List.of("Alpha", "Beta", "Gamma"), listed());
        PublicServerListTest.toggleSort(0);
        assertEquals(List.of("Alpha", "Beta", "Gamma"), listed());
        PublicServerListTest.toggleSort(1);
        // The two 10-player servers now order by ping, Beta with 50 before Alpha with 200, and
        // Gamma with 3 players comes last.
        assertEquals(List.of("Beta", "Alpha", "Gamma"), listed());
        PublicServerListTest.toggleSort(0);
        // Toggling sort 0 again puts Gamma's 3 players first, while Beta still precedes Alpha on
        // ping.
        assertEquals(List.of("Gamma", "Beta", "Alpha"), listed());
    }

    @Test
    void theSixthTickListsAnsweredServersAndDropsFailedOnes() throws InterruptedException {
        ServerData closed = new ServerData("Closed", "localhost:28489", ServerData.Type.OTHER);
        open(answered("Alpha", 1, 5), closed);
        // Waits at most 100 times 50 ms, about 5 s, for the ping to the closed port to turn -1
        // before any tick runs.
        for (int i = 0; i < 100 && closed.ping != -1; i++) Thread.sleep(50);
        run("tick 5");
        // Still pinging: nothing listed and the header's dots move.
        assertTrue(listed().isEmpty() && PublicServerListTest.SPINNER.matcher(shown()).find(), shown());
        run("tick 1");
        assertEquals(List.of("Alpha"), listed());
        assertFalse(PublicServerListTest.SPINNER.matcher(shown()).find(), shown());
    }
}
