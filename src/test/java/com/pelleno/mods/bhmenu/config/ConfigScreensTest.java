/*
 * Drives the config screens through the shared harness console. Widgets are found by type on the
 * current screen and clicked at their centres. Each test then checks the written
 * bhmenu-client.toml and the live config values. All tests share one game and one config file, so
 * each test that changes a setting puts it back in a finally block. The last test starts a second
 * JVM on the same game folder to show that saved settings are read back at start.
 */
package com.pelleno.mods.bhmenu.config;

import static org.junit.jupiter.api.Assertions.*;

import com.pelleno.mods.bhmenu.GameHarness;
import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.config.components.text.IntegerConfigEditBox;
import com.pelleno.mods.bhmenu.config.components.text.TextConfigEditBox;
import com.pelleno.mods.bhmenu.config.components.toggle.TickBoxConfigComponent;
import com.pelleno.mods.bhmenu.modules.publicserverlist.PublicServerList;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import org.junit.jupiter.api.Test;
import standin.Console;

/** The config screens through the console, as a player uses them, and their settings after a restart. */
class ConfigScreensTest {
    /**
     * The translated text of a key, as a player sees it, which the console's press command is
     * given.
     */
    private static String label(String key) {
        return Component.translatable(key).getString();
    }

    private static void press(String key) {
        GameHarness.run("press " + label(key));
    }

    /**
     * Clicks the middle of the widget; for example, a widget at x=100 with width 50 is clicked at
     * x=125.
     */
    private static void click(AbstractWidget widget) {
        GameHarness.run("click " + (widget.getX() + widget.getWidth() / 2) + " " + (widget.getY() + widget.getHeight() / 2));
    }

    /**
     * Lists the current screen's widgets of the given type in the order Console.widgets gives
     * them; the tests index into this order.
     */
    private static <T> List<T> widgets(Class<T> type) {
        return Console.widgets(GameHarness.screen()).stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static String configFile() throws Exception {
        return Files.readString(GameHarness.gameDirectory().resolve("bhmenu/bhmenu-client.toml"));
    }

    private static void openModConfig() {
        GameHarness.home();
        press("fml.menu.mods");
    }

    /** The line of `show` that lists the module's settings button. */
    private static String moduleButton(String shown, String module) {
        String button = "  Button \"" + label("screen.config.modules." + module + ".name") + "\" x=";
        return shown.lines().filter(l -> l.startsWith(button)).findFirst().orElseThrow();
    }

    /**
     * Sets and saves the old value, so later tests and the config file see it again.
     */
    private static <T> void restore(IConfigValue<T> value, T old) {
        value.set(old);
        value.save();
    }

    /**
     * Pack edit mode starts on, so Mods opens the pack config. Unticking the last tick box and
     * closing writes false, and after that Mods opens the user config instead.
     */
    @Test
    void modsButtonOpensPackConfigWhileEditModeIsOnAndUserConfigAfterwards() throws Exception {
        openModConfig();
        assertInstanceOf(PackConfigScreen.class, GameHarness.screen());
        List<TickBoxConfigComponent> ticks = widgets(TickBoxConfigComponent.class);
        click(ticks.get(ticks.size() - 1));
        press("screen.config.close");
        try {
            assertTrue(configFile().contains("pack_edit_mode = false"));
            press("fml.menu.mods");
            assertInstanceOf(UserConfigScreen.class, GameHarness.screen());
            // Neither module has user settings, so both buttons are there and inactive.
            String shown = GameHarness.shown();
            assertTrue(moduleButton(shown, "public_server_list").endsWith(" inactive"), shown);
            assertTrue(moduleButton(shown, "server_creator_banner").endsWith(" inactive"), shown);
        } finally {
            // Turns edit mode back on so the other tests open the pack config again.
            restore(GlobalConfigs.packEditMode, true);
        }
    }

    @Test
    void packConfigEditsIdsAndModuleFlagsAndCloseWritesAndReloads() throws Exception {
        String oldPack = GlobalConfigs.packId.value();
        String oldPartner = GlobalConfigs.partnerId.value();
        IConfigValue<Boolean> enabled = ModRoot.get().modules.getEnabledValue("public_server_list");
        openModConfig();
        try {
            List<TextConfigEditBox> boxes = widgets(TextConfigEditBox.class);
            // The first text box holds the pack id and the second the partner id. The file checks
            // below expect the typed text in front of each old value.
            click(boxes.get(0));
            GameHarness.run("type my-pack");
            click(boxes.get(1));
            GameHarness.run("type 77");
            // The second row is the public server list's: untick it.
            click(widgets(TickBoxConfigComponent.class).get(1));
            String shown = GameHarness.shown();
            // Only the public server list has pack settings.
            assertTrue(moduleButton(shown, "server_creator_banner").endsWith(" inactive"), shown);
            assertFalse(moduleButton(shown, "public_server_list").endsWith(" inactive"), shown);
            press("screen.config.close");

            String file = configFile();
            assertTrue(file.contains("pack_id = \"my-pack" + oldPack + "\""), file);
            assertTrue(file.contains("partner_id = \"77" + oldPartner + "\""), file);
            // (?s) lets .* span lines; \s+ allows only whitespace, so enabled = false must come
            // straight after the module's own section header.
            assertTrue(file.matches("(?s).*\\[modules\\.public_server_list]\\s+enabled = false.*"), file);
            assertFalse(ModRoot.get().modules.publicServerList.isEnabled());
            assertTrue(ModRoot.get().modules.serverCreatorBanner.isEnabled());
            assertFalse(PackConfigScreen.hasChanged);
        } finally {
            restore(GlobalConfigs.packId, oldPack);
            restore(GlobalConfigs.partnerId, oldPartner);
            restore(enabled, true);
            // Reloads after the restores, as closing the screen did, so the live module state
            // matches the restored file again.
            GlobalConfigs.reloadConfigs();
        }
    }

    @Test
    void publicServerListSettingsSaveOrDiscardTheirEdits() throws Exception {
        PublicServerList module = ModRoot.get().modules.publicServerList;
        openModConfig();
        press("screen.config.modules.public_server_list.name");
        assertInstanceOf(ModuleConfigScreen.class, GameHarness.screen());
        try {
            List<IntegerConfigEditBox> boxes = widgets(IntegerConfigEditBox.class);
            // The row's comment shows as a tooltip over its label.
            GameHarness.run("click 30 " + (boxes.get(2).getY() + 5));
            assertTrue(GameHarness.shown().contains("tooltip \"The width of the button.\""));
            click(boxes.get(2));
            // The two key presses remove the old value from the box, as the saved width = 120
            // shows.
            GameHarness.run("key 269");
            GameHarness.run("key 259");
            GameHarness.run("type 120");
            // The first tick box is vanillaButton, as the file then holds vanillaButton = true.
            click(widgets(TickBoxConfigComponent.class).get(0));
            press("screen.config.save");
            String file = configFile();
            assertTrue(file.contains("width = 120") && file.contains("vanillaButton = true"), file);

            press("screen.config.modules.public_server_list.name");
            // The second integer box is y, saved as -1; the edits below change it and are then
            // discarded.
            click(widgets(IntegerConfigEditBox.class).get(1));
            GameHarness.run("key 269");
            GameHarness.run("key 259");
            GameHarness.run("key 259");
            // Partial input ("", "-") keeps the value until a number is typed.
            GameHarness.run("type -");
            assertEquals(-1, module.buttonY.value());
            GameHarness.run("key 259");
            GameHarness.run("type 30");
            // A complete number reaches the live value at once, before any save.
            assertEquals(30, module.buttonY.value());
            press("screen.config.discard");
            // Discard brings back the saved -1, both in memory and in the file.
            assertEquals(-1, module.buttonY.value());
            assertTrue(configFile().contains("y = -1"));
        } finally {
            // Only width and vanillaButton were saved, so only those need restoring.
            restore(module.buttonWidth, 0);
            restore(module.vanillaButton, false);
        }
    }

    /**
     * The partner id gets a typed prefix and the screen is closed, which writes the file. A
     * separate JVM then starts on the same game folder with its servers off and is fed press Mods,
     * show and quit on standard input. Its output must list the prefixed partner text.
     */
    @Test
    void savedSettingsAreReadBackOnTheNextStart() throws Exception {
        String oldPartner = GlobalConfigs.partnerId.value();
        openModConfig();
        try {
            click(widgets(TextConfigEditBox.class).get(1));
            GameHarness.run("type saved-");
            press("screen.config.close");

            // A second game on the same game folder, started as the launcher does.
            Process game = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                    "-cp", System.getProperty("java.class.path"),
                    "-Djava.system.class.loader=standin.launch.TransformingClassLoader",
                    "-Dstandin.servers=off", "-Dstandin.gameDir=" + GameHarness.gameDirectory(), "standin.Launcher")
                    .redirectErrorStream(true).start();
            game.getOutputStream().write(("press " + label("fml.menu.mods") + "\nshow\nquit\n").getBytes(StandardCharsets.UTF_8));
            game.getOutputStream().close();
            String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            // Waits up to 30 seconds for the second game to exit after quit.
            assertTrue(game.waitFor(30, TimeUnit.SECONDS));
            assertTrue(out.contains("text \"saved-" + oldPartner + "\""), out);
        } finally {
            restore(GlobalConfigs.partnerId, oldPartner);
        }
    }
}
