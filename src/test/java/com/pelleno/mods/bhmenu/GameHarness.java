/*
 * Starts the game once per test JVM as the start command does (stand-in web API and game servers,
 * a client in a temporary game folder, the mods loaded, the title screen) and drives it with the
 * console's commands, as a player would.
 */
package com.pelleno.mods.bhmenu;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import standin.Console;
import standin.ModLoader;
import standin.web.StandInServers;

public final class GameHarness {
    private static Console console;
    private static Path gameDirectory;

    private GameHarness() {
    }

    /** The game on its title screen at 854 x 480; started on the first call. */
    public static void home() {
        start();
        Minecraft.getInstance().resize(854, 480);
        Minecraft.getInstance().gui.setScreen(new TitleScreen());
    }

    private static synchronized void start() {
        if (console == null) {
            try {
                StandInServers.start();
                gameDirectory = Files.createTempDirectory("bhmenu-game");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            new Minecraft(gameDirectory.toFile());
            ModLoader.loadMods();
            console = new Console(Minecraft.getInstance());
        }
    }

    /** Runs one console command; a command the console refuses fails the test. */
    public static String run(String command) {
        start();
        String result = console.run(command);
        if (!result.equals("ok") && !command.equals("show")) throw new IllegalStateException(result);
        return result;
    }

    public static String shown() {
        return run("show");
    }

    public static Screen screen() {
        return Minecraft.getInstance().gui.screen();
    }

    public static Path gameDirectory() {
        return gameDirectory;
    }
}
