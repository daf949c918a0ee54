/*
 * Stand-in for Minecraft's GuiGraphicsExtractor: one frame's drawing, recorded instead of rendered.
 * Texts, rectangles, images and tooltips are kept with their on-screen positions (after the pose's
 * scale); text with a zero alpha is not drawn, as in the game.
 */
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

public class GuiGraphicsExtractor {
    private final int mouseX;
    private final int mouseY;
    private final float partialTicks;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Drawn> drawn = new ArrayList<>();

    public GuiGraphicsExtractor(int mouseX, int mouseY, float partialTicks) {
        this.mouseX = mouseX;
        this.mouseY = mouseY;
        this.partialTicks = partialTicks;
    }

    public int mouseX() {
        return mouseX;
    }

    public int mouseY() {
        return mouseY;
    }

    public float partialTicks() {
        return partialTicks;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public List<Drawn> drawn() {
        return drawn;
    }

    public void text(Font font, String text, int x, int y, int color) {
        if ((color >>> 24) == 0 || text.isEmpty()) return;
        record("text", text, x, y, font.width(text), font.lineHeight);
    }

    public void text(Font font, Component text, int x, int y, int color) {
        text(font, text.getString(), x, y, color);
    }

    public void text(Font font, FormattedCharSequence text, int x, int y, int color) {
        text(font, text.text(), x, y, color);
    }

    public void centeredText(Font font, Component text, int x, int y, int color) {
        text(font, text, x - font.width(text) / 2, y, color);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record("fill", String.format("#%08X", color), x1, y1, x2 - x1, y2 - y1);
    }

    /**
     * Only the texture name, position and size are recorded. u, v and the texture size are
     * ignored, so which part of the texture shows is not kept, unlike the game's blit.
     */
    public void blit(GuiPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        record("image", texture.toString(), x, y, width, height);
    }

    public void blit(GuiPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight, int color) {
        blit(pipeline, texture, x, y, u, v, width, height, textureWidth, textureHeight);
    }

    public void blitSprite(GuiPipeline pipeline, Identifier sprite, int x, int y, int width, int height) {
        record("sprite", sprite.toString(), x, y, width, height);
    }

    public void blitSprite(GuiPipeline pipeline, Identifier sprite, int x, int y, int width, int height, int color) {
        blitSprite(pipeline, sprite, x, y, width, height);
    }

    public void setTooltipForNextFrame(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        // Lines are added at once at x and y, not moved by the pose, each at the same spot; the
        // image argument is ignored.
        for (Component line : lines) drawn.add(new Drawn("tooltip", line.getString(), x, y, font.width(line), font.lineHeight));
    }

    private void record(String kind, String what, int x, int y, int width, int height) {
        Vector2f at = pose.transformPosition(new Vector2f(x, y));
        Vector2f size = pose.transformDirection(new Vector2f(width, height));
        drawn.add(new Drawn(kind, what, Math.round(at.x), Math.round(at.y), Math.round(size.x), Math.round(size.y)));
    }

    /** One recorded drawing: its kind (text, fill, image, sprite, tooltip), what it shows and where. */
    public record Drawn(String kind, String what, int x, int y, int width, int height) {
    }
}
