/*
 * Starts the game through the harness and checks what mod start-up left behind: the client config
 * written with pack edit mode on, both modules enabled, a config screen factory registered for the
 * mod, and the title screen showing its Multiplayer and Mods buttons.
 */
package com.pelleno.mods.bhmenu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class StartTest {
    @Test
    void startConstructsTheModWritesItsConfigAndShowsTheTitleScreen() throws Exception {
        GameHarness.home();

        Path config = GameHarness.gameDirectory().resolve("bhmenu/bhmenu-client.toml");
        assertTrue(Files.readString(config).contains("pack_edit_mode = true"));
        assertTrue(ModRoot.get().modules.publicServerList.isEnabled());
        assertTrue(ModRoot.get().modules.serverCreatorBanner.isEnabled());
        assertTrue(ModList.get().getModContainerById(ModRef.ID).orElseThrow().getCustomExtension(IConfigScreenFactory.class).isPresent());
        // The listing is passed as the failure message, so a failed check prints the whole screen.
        String shown = GameHarness.shown();
        assertTrue(shown.contains("Button \"Multiplayer\""), shown);
        assertTrue(shown.contains("Button \"Mods\""), shown);
    }
}
