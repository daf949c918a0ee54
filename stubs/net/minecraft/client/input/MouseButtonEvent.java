/* Stand-in for Minecraft's MouseButtonEvent: a mouse button press at a GUI position. */
package net.minecraft.client.input;

public record MouseButtonEvent(double x, double y, int button, int modifiers) implements InputWithModifiers {
    public MouseButtonEvent(double x, double y, int button) {
        this(x, y, button, 0);
    }

    public boolean isLeft() {
        return button == 0;
    }
}
