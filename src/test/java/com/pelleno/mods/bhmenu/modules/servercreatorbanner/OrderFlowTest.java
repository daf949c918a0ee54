/*
 * Walks the server order flow through the mod's screens with the OrderSteps helpers. The first
 * test picks players, a jar, a plan type and a package, then checks the URL the platform was last
 * asked to open. The second presses Escape (GLFW key 256) step by step back to the multiplayer
 * screen. The third stops StandInServers so that loading the plans fails, then checks that the
 * error stays and that a loading step shows its text and dots. A test that changes partnerId or
 * stops StandInServers undoes that in a finally block, so a failed assertion does not carry over
 * to other tests.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner;

import static com.pelleno.mods.bhmenu.GameHarness.run;
import static com.pelleno.mods.bhmenu.GameHarness.screen;
import static com.pelleno.mods.bhmenu.GameHarness.shown;
import static com.pelleno.mods.bhmenu.modules.servercreatorbanner.OrderSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelleno.mods.bhmenu.GameHarness;
import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHMultiplayerScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.LoadPlansStep;

import java.util.concurrent.CompletableFuture;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;
import org.junit.jupiter.api.Test;
import standin.web.StandInServers;

class OrderFlowTest {
    @Test
    void orderingAServerOpensTheOrderLinkAndReturnsToMultiplayer() {
        GameHarness.home();
        GlobalConfigs.partnerId.set("p42");
        try {
            openOrderScreen();
            choosePlayers(50);
            assertTrue(shown().contains(tr("step.player_count.slider") + "50"));
            run("press " + tr("step.player_count.next"));

            String jars = shown();
            assertTrue(jars.contains("image \"bhmenu:jar_groups/forge\""), jars);
            // Next stays disabled until a jar is chosen: first the Forge group, then its Forge
            // 1.20.1 entry.
            assertFalse(widget(tr("step.select_jar.next")).active);
            clickText("Forge");
            clickText("Forge 1.20.1");
            assertTrue(widget(tr("step.select_jar.next")).active);
            run("press " + tr("step.select_jar.next"));

            String plans = shown();
            assertTrue(plans.contains("Dedicated CPU cores") && plans.contains("Shared CPU cores"), plans);
            run("press " + tr("step.select_plan.choose_premium"));

            // Jar 31 wants 10 GB for 50 players.
            String pkg = shown();
            assertTrue(pkg.contains("text \"Premium 10 GB\"") && pkg.contains(Component.translatable("step.select_package.price", "25.00").getString()), pkg);
            run("press " + tr("step.select_package.order_plan"));
            // configoption[29]=31 is the jar id the comment above names, and aid=p42 is the
            // partner id set at the start.
            assertEquals("https://orders.example/modredirect.php?pid=103&configoption[2553]=25893&configoption[29]=31&source=mod&aid=p42",
                    Util.getPlatform().lastOpened());
            assertInstanceOf(BHMultiplayerScreen.class, screen());
        } finally {
            GlobalConfigs.partnerId.fetch();
        }
    }

    @Test
    void closingAStepGoesBackOneStep() {
        openOrderScreen();
        // Pressing Next without moving the slider keeps its starting count.
        run("press " + tr("step.player_count.next"));
        clickText("Vanilla");
        clickText("Vanilla 1.21.11");
        run("press " + tr("step.select_jar.next"));
        run("press " + tr("step.select_plan.choose_budget"));
        assertTrue(shown().contains(tr("step.select_package.order_plan")));

        // The package step and the plan type step both go back to jar selection, where the jar
        // chosen before is still chosen.
        run("key 256");
        assertTrue(widget(tr("step.select_jar.next")).active);
        run("press " + tr("step.select_jar.next"));
        assertTrue(shown().contains(tr("step.select_plan.choose_budget")));
        run("key 256");
        assertTrue(widget(tr("step.select_jar.next")).active);
        // From jar selection, Escape returns to the player count question, and from there to
        // multiplayer.
        run("key 256");
        assertTrue(shown().contains(tr("step.player_count.question")));
        run("key 256");
        assertInstanceOf(BHMultiplayerScreen.class, screen());
    }

    @Test
    void loadingShowsASpinnerAndAFailureStaysWithItsError() throws Exception {
        openMultiplayer();
        // With the web API down, the plan request fails; the finally block starts it again for
        // later tests.
        StandInServers.stop();
        try {
            clickText(tr("modules.server_creator_banner.title"));
            String failed = waitFor(tr("step.load_plans.failed"));
            assertTrue(failed.contains("Could not reach the web API at"), failed);
            // The error is still shown five ticks later.
            run("tick 5");
            assertTrue(shown().contains(tr("step.load_plans.failed")));

            ((BHOrderScreen) screen()).setStep(new LoadPlansStep(new CompletableFuture<>(), new OrderData()));
            String loading = shown();
            // Each of the three o's may be either case, so the match does not depend on the frame.
            assertTrue(loading.contains(tr("step.load_plans.loading")) && loading.matches("(?s).*text \"[oO] [oO] [oO]\".*"), loading);
            // Escape from the loading step goes straight back to multiplayer, not to an earlier
            // step.
            run("key 256");
            assertInstanceOf(BHMultiplayerScreen.class, screen());
        } finally {
            StandInServers.start();
        }
    }
}
