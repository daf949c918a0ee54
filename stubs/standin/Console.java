/*
 * Stand-in for the game window's input: runs one console command against the open screen, as a
 * player's mouse and keyboard would, and prints what the screen shows.
 *   show              the screen, its widgets (message, position, size, active) and the text drawn
 *   click X Y         a left click at X Y (a second click there within 250 ms is a double click)
 *   press LABEL       a click on the middle of the widget whose message is LABEL
 *   type TEXT         each character typed
 *   key CODE          a key press (GLFW codes: 256 escape, 257 enter, 259 backspace, 262/263 arrows)
 *   tick N            N game ticks, 50 ms apart
 *   resize W H        the GUI resized to W x H
 */
package standin;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.ContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.util.Util;

public class Console {
    private final Minecraft minecraft;
    private int mouseX;
    private int mouseY;
    private long lastClick;

    public Console(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public String run(String line) {
        String[] args = line.trim().split(" ", 2);
        String rest = args.length > 1 ? args[1] : "";
        try {
            switch (args[0]) {
                case "show" -> {
                    return show();
                }
                case "click" -> {
                    String[] at = rest.trim().split("\\s+");
                    click(Integer.parseInt(at[0]), Integer.parseInt(at[1]));
                }
                case "press" -> {
                    AbstractWidget widget = widgets(screen()).stream().filter(w -> w.visible && w.getMessage().getString().equals(rest)).findFirst().orElse(null);
                    if (widget == null) return "no widget labelled '" + rest + "'";
                    click(widget.getX() + widget.getWidth() / 2, widget.getY() + widget.getHeight() / 2);
                }
                case "type" -> rest.codePoints().forEach(c -> screen().charTyped(new CharacterEvent(c, 0)));
                case "key" -> screen().keyPressed(new KeyEvent(Integer.parseInt(rest.trim()), 0, 0));
                case "tick" -> {
                    for (int i = Integer.parseInt(rest.trim()); i > 0; i--) {
                        minecraft.tick();
                        Thread.sleep(50);
                    }
                }
                case "resize" -> {
                    String[] size = rest.trim().split("\\s+");
                    minecraft.resize(Integer.parseInt(size[0]), Integer.parseInt(size[1]));
                }
                default -> {
                    return "unknown command: " + args[0] + " (show, click X Y, press LABEL, type TEXT, key CODE, tick N, resize W H, quit)";
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        } catch (RuntimeException e) {
            return "bad command '" + line + "': " + e;
        }
        minecraft.render(mouseX, mouseY);
        return "ok";
    }

    private void click(int x, int y) {
        boolean doubled = x == mouseX && y == mouseY && Util.getMillis() - lastClick < 250;
        mouseX = x;
        mouseY = y;
        lastClick = Util.getMillis();
        minecraft.render(x, y);
        screen().mouseClicked(new MouseButtonEvent(x, y, 0), doubled);
    }

    private Screen screen() {
        return minecraft.gui.screen();
    }

    private String show() {
        GuiGraphicsExtractor frame = minecraft.render(mouseX, mouseY);
        Screen screen = screen();
        StringBuilder out = new StringBuilder("screen " + name(screen) + " \"" + screen.getTitle().getString() + "\" " + screen.width + "x" + screen.height + "\n");
        for (AbstractWidget widget : widgets(screen)) {
            out.append(String.format("  %s \"%s\" x=%d y=%d w=%d h=%d%s%n", name(widget), widget.getMessage().getString(),
                    widget.getX(), widget.getY(), widget.getWidth(), widget.getHeight(), widget.active ? "" : " inactive"));
        }
        for (GuiGraphicsExtractor.Drawn drawn : frame.drawn()) {
            if (drawn.kind().equals("text") || drawn.kind().equals("tooltip") || drawn.kind().equals("image"))
                out.append(String.format("  %s \"%s\" at %d,%d%n", drawn.kind(), drawn.what(), drawn.x(), drawn.y()));
        }
        return out.toString();
    }

    /** The widgets of a screen, with those inside its lists' rows, in the order they get clicks. */
    public static List<AbstractWidget> widgets(ContainerEventHandler container) {
        List<AbstractWidget> found = new ArrayList<>();
        for (GuiEventListener child : container.children()) {
            if (child instanceof AbstractWidget widget) found.add(widget);
            if (child instanceof ContainerEventHandler inner) found.addAll(widgets(inner));
        }
        return found;
    }

    private static String name(Object object) {
        Class<?> type = object.getClass();
        while (type.getSimpleName().isEmpty()) type = type.getSuperclass();
        // A plain form nested in its own base (Button.Plain) goes by the base's name.
        if (type.getEnclosingClass() != null && type.getEnclosingClass().isAssignableFrom(type)) type = type.getEnclosingClass();
        return type.getSimpleName();
    }
}
