/*
 * Stand-in for the Minecraft client: the game folder, the screen holder, a task queue that runs on
 * each tick or frame, and one frame of drawing recorded into a GuiGraphicsExtractor (no renderer).
 */
package net.minecraft.client;

import java.io.File;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.language.LanguageManager;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Font font = new Font();
    public final Options options = new Options();
    public final Gui gui = new Gui(this);
    private final TextureManager textureManager = new TextureManager();
    private final LanguageManager languageManager = new LanguageManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    /**
     * The size starts at a fixed 854 by 480 and changes only through resize, never from a window.
     */
    private int guiWidth = 854;
    private int guiHeight = 480;
    private GuiGraphicsExtractor lastFrame;

    public Minecraft(File gameDirectory) {
        this.gameDirectory = gameDirectory;
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void tick() {
        runTasks();
        if (gui.screen() != null) gui.screen().tick();
    }

    /**
     * Only records the frame for lastFrame to return; unlike the game, nothing is drawn to a
     * window.
     */
    public GuiGraphicsExtractor render(int mouseX, int mouseY) {
        runTasks();
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor(mouseX, mouseY, 0.0F);
        if (gui.screen() != null) gui.screen().extractRenderState(graphics);
        lastFrame = graphics;
        return graphics;
    }

    public GuiGraphicsExtractor lastFrame() {
        return lastFrame;
    }

    public void resize(int width, int height) {
        guiWidth = width;
        guiHeight = height;
        if (gui.screen() != null) gui.screen().resize(width, height);
    }

    public int getGuiWidth() {
        return guiWidth;
    }

    public int getGuiHeight() {
        return guiHeight;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    private void runTasks() {
        for (Runnable task = tasks.poll(); task != null; task = tasks.poll()) task.run();
    }
}
