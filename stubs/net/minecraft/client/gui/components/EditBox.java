/*
 * Stand-in for Minecraft's EditBox: a one-line text field that takes typed characters and
 * Backspace/Delete/arrows while focused and tells its responder of each change.
 */
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.input.CharacterEvent;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.network.chat.Component;

public class EditBox extends AbstractWidget {
    private final Font font;
    private String value = "";
    private int maxLength = 32;
    private int cursorPos;
    private Consumer<String> responder;

    public EditBox(Font font, int x, int y, int width, int height, Component message) {
        super(x, y, width, height, message);
        this.font = font;
    }

    /**
     * No filter is checked here. Minecraft's setValue ignores any text its filter rejects.
     */
    public void setValue(String text) {
        value = text.length() > maxLength ? text.substring(0, maxLength) : text;
        moveCursorToEnd(false);
        onValueChange();
    }

    public String getValue() {
        return value;
    }

    public void setResponder(Consumer<String> responder) {
        this.responder = responder;
    }

    /**
     * Only the limit changes here. Minecraft also cuts a current value that is longer than the new
     * limit and tells the responder.
     */
    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * select is ignored, since this stub has no text selection.
     */
    public void moveCursorToStart(boolean select) {
        cursorPos = 0;
    }

    public void moveCursorToEnd(boolean select) {
        cursorPos = value.length();
    }

    public void insertText(String text) {
        String inserted = text.substring(0, Math.min(text.length(), maxLength - value.length()));
        value = value.substring(0, cursorPos) + inserted + value.substring(cursorPos);
        cursorPos += inserted.length();
        onValueChange();
    }

    private void onValueChange() {
        if (responder != null) responder.accept(value);
    }

    private boolean canConsumeInput() {
        return visible && active && isFocused();
    }

    @Override
    public boolean charTyped(CharacterEvent event) {
        if (!canConsumeInput() || Character.isISOControl(event.codepoint())) return false;
        insertText(Character.toString(event.codepoint()));
        return true;
    }

    @Override
    public boolean keyPressed(KeyEvent event) {
        if (!canConsumeInput()) return false;
        switch (event.key()) {
            case 259 -> {
                if (cursorPos == 0) return true;
                value = value.substring(0, cursorPos - 1) + value.substring(cursorPos);
                cursorPos--;
                onValueChange();
            }
            case 261 -> {
                if (cursorPos == value.length()) return true;
                value = value.substring(0, cursorPos) + value.substring(cursorPos + 1);
                onValueChange();
            }
            case 263 -> cursorPos = Math.max(0, cursorPos - 1);
            case 262 -> cursorPos = Math.min(value.length(), cursorPos + 1);
            case 268 -> moveCursorToStart(false);
            case 269 -> moveCursorToEnd(false);
            default -> {
                return false;
            }
        }
        return true;
    }

    @Override
    protected void extractWidgetRenderState(GuiGraphicsExtractor graphics) {
        graphics.fill(getX() - 1, getY() - 1, getRight() + 1, getBottom() + 1, isFocused() ? 0xFFFFFFFF : 0xFFA0A0A0);
        graphics.fill(getX(), getY(), getRight(), getBottom(), 0xFF000000);
        graphics.text(font, value, getX() + 4, getY() + (height - 8) / 2, 0xFFE0E0E0);
    }
}
