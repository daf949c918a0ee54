/*
 * Moves through the banner and the order flow as a player would, for the banner and order tests.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner;

import static com.pelleno.mods.bhmenu.GameHarness.run;
import static com.pelleno.mods.bhmenu.GameHarness.screen;
import static com.pelleno.mods.bhmenu.GameHarness.shown;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import com.pelleno.mods.bhmenu.GameHarness;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.client.gui.widget.ExtendedSlider;
import standin.Console;

final class OrderSteps {
    private OrderSteps() {
    }

    static String tr(String key) {
        return Component.translatable(key).getString();
    }

    /** Clicks on the first drawn text that reads exactly this. */
    static void clickText(String text) {
        String shown = shown();
        Matcher at = Pattern.compile("text \"" + Pattern.quote(text) + "\" at (-?\\d+),(-?\\d+)").matcher(shown);
        assertTrue(at.find(), "no text '" + text + "' in\n" + shown);
        run("click " + (Integer.parseInt(at.group(1)) + 2) + " " + (Integer.parseInt(at.group(2)) + 4));
    }

    /** Ticks until the screen shows the text; returns what it shows then. */
    static String waitFor(String text) {
        for (int i = 0; i < 100; i++) {
            run("tick 1");
            String shown = shown();
            if (shown.contains(text)) return shown;
        }
        return fail("never shown: " + text + "\n" + shown());
    }

    static void openMultiplayer() {
        GameHarness.home();
        run("press " + tr("menu.multiplayer"));
    }

    /** From the title screen through the banner to the player count step. */
    static void openOrderScreen() {
        openMultiplayer();
        clickText(tr("modules.server_creator_banner.title"));
        waitFor(tr("step.player_count.question"));
    }

    static AbstractWidget widget(String label) {
        return Console.widgets(screen()).stream().filter(w -> w.getMessage().getString().equals(label)).findFirst().orElseThrow();
    }

    static void choosePlayers(int players) {
        AbstractWidget slider = Console.widgets(screen()).stream().filter(w -> w instanceof ExtendedSlider).findFirst().orElseThrow();
        // The slider runs from 1 to 100 between 4 px from either end.
        run("click " + (slider.getX() + 4 + Math.round((slider.getWidth() - 8) * (players - 1) / 99f)) + " " + (slider.getY() + 10));
    }
}
