/*
 * Checks two rules of the package step without clicking through the earlier steps. The first is
 * which package the step starts on for a given jar, player count and plan type. The second is
 * which URL Order plan opens, with and without a partner id. Each test runs openOrderScreen first,
 * so the plans are loaded before packageStep builds its OrderData by hand.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner;

import static com.pelleno.mods.bhmenu.GameHarness.run;
import static com.pelleno.mods.bhmenu.GameHarness.screen;
import static com.pelleno.mods.bhmenu.GameHarness.shown;
import static com.pelleno.mods.bhmenu.modules.servercreatorbanner.OrderSteps.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelleno.mods.bhmenu.config.GlobalConfigs;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.OrderData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHOrderScreen;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.steps.SelectPackageStep;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Util;
import org.junit.jupiter.api.Test;

class OrderRulesTest {
    /** The package step for this jar, player count and type, on an order screen; the plans are loaded once. */
    private static String packageStep(int jarId, int players, boolean premium) {
        OrderData order = new OrderData();
        order.jar = new JarGroupData.JarData(jarId, "jar " + jarId);
        order.playerCount = players;
        order.isPremium = premium;
        // screen() is whatever is open, so each later call opens a new order screen on top of the
        // previous one.
        BHOrderScreen orderScreen = new BHOrderScreen(screen());
        Minecraft.getInstance().gui.setScreen(orderScreen);
        orderScreen.setStep(new SelectPackageStep(order));
        return shown();
    }

    @Test
    void thePackageStepStartsOnTheSmallestPackageOfTheTypeWithTheRecommendedRam() {
        openOrderScreen();
        // Jar 31 at 50 players asks for 10 GB, and the premium packages include one of exactly 10
        // GB.
        assertTrue(packageStep(31, 50, true).contains("text \"Premium 10 GB\""));
        // 6144 MB meets a recommendation of 6 GB.
        assertTrue(packageStep(11, 50, true).contains("text \"Premium 6 GB\""));
        // Jar 11 at 5 players on the budget type starts on its smallest package that meets the
        // need, 2 GB.
        assertTrue(packageStep(11, 5, false).contains("text \"Budget 2 GB\""));
        // No budget package has the 12 GB jar 32 wants for 100 players: the largest one.
        assertTrue(packageStep(32, 100, false).contains("text \"Budget 8 GB\""));
    }

    @Test
    void theOrderLinkNamesPackageAndJarAndThePartnerOnlyWhenOneIsSet() {
        openOrderScreen();
        String base = "https://orders.example/modredirect.php?pid=202&configoption[2553]=25893&configoption[29]=21&source=mod";
        try {
            // An empty partner id adds no aid parameter, so the link ends at source=mod.
            GlobalConfigs.partnerId.set("");
            packageStep(21, 20, false);
            run("press " + tr("step.select_package.order_plan"));
            assertEquals(base, Util.getPlatform().lastOpened());

            GlobalConfigs.partnerId.set("p42");
            packageStep(21, 20, false);
            run("press " + tr("step.select_package.order_plan"));
            assertEquals(base + "&aid=p42", Util.getPlatform().lastOpened());
        } finally {
            GlobalConfigs.partnerId.fetch();
        }
    }
}
