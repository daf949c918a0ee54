/*
 * Stand-in for the game launcher with NeoForge's loader: starts the stand-in web API and game
 * servers (unless -Dstandin.servers=off), creates the client in the game folder (-Dstandin.gameDir,
 * default "run"), loads the mods, opens the title screen and then reads console commands
 * (see Console) from standard input until "quit".
 */
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import standin.web.StandInServers;

public class Launcher {
    public static void main(String[] args) throws Exception {
        if (!"off".equals(System.getProperty("standin.servers"))) StandInServers.start();
        File gameDirectory = new File(System.getProperty("standin.gameDir", "run"));
        gameDirectory.mkdirs();
        Minecraft minecraft = new Minecraft(gameDirectory);
        ModLoader.loadMods();
        minecraft.gui.setScreen(new TitleScreen());
        Console console = new Console(minecraft);
        System.out.print(console.run("show"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            if (!line.isBlank()) System.out.println(console.run(line));
        }
        System.exit(0);
    }
}
