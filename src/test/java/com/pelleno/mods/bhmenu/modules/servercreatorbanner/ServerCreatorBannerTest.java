/*
 * Checks that the multiplayer screen lists no banner while the server creator banner module is
 * disabled, and puts a BannerEntry first once it is enabled again. Clicking the banner title must
 * then open a BHOrderScreen whose parent is that multiplayer screen.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner;

import static com.pelleno.mods.bhmenu.GameHarness.screen;
import static com.pelleno.mods.bhmenu.GameHarness.shown;
import static com.pelleno.mods.bhmenu.modules.servercreatorbanner.OrderSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelleno.mods.bhmenu.GameHarness;
import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHMultiplayerScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHServerSelectionList;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BannerEntry;

import org.junit.jupiter.api.Test;

class ServerCreatorBannerTest {
    private static BHServerSelectionList serverList() {
        // The list is found among the screen's children; orElseThrow fails the test if the screen
        // has none.
        return (BHServerSelectionList) screen().children().stream().filter(c -> c instanceof BHServerSelectionList).findFirst().orElseThrow();
    }

    @Test
    void multiplayerShowsTheBannerFirstWhileEnabledAndItOpensTheOrderScreen() {
        GameHarness.home();
        ServerCreatorBanner banner = ModRoot.get().modules.serverCreatorBanner;
        banner.setEnabled(false);
        try {
            openMultiplayer();
            assertInstanceOf(BHMultiplayerScreen.class, screen());
            assertTrue(serverList().children().stream().noneMatch(e -> e instanceof BannerEntry));
            assertFalse(shown().contains(tr("modules.server_creator_banner.title")));
        } finally {
            // Re-enabled in finally, so the rest of this test and the other tests see the banner
            // even if an assertion fails.
            banner.setEnabled(true);
        }

        openMultiplayer();
        assertInstanceOf(BannerEntry.class, serverList().children().get(0));
        String shown = shown();
        assertTrue(shown.contains("image \"bhmenu:textures/gui/serverlistbanner/icon.png\""), shown);
        clickText(tr("modules.server_creator_banner.title"));
        assertInstanceOf(BHOrderScreen.class, screen());
        // Keeping the multiplayer screen as parent is what lets closing the order flow return to
        // it.
        assertInstanceOf(BHMultiplayerScreen.class, ((BHOrderScreen) screen()).parent);
    }
}
