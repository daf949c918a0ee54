/* Stand-in for Minecraft's KeyEvent: a key press (GLFW key codes: 256 escape, 257 enter, 259 backspace). */
package net.minecraft.client.input;

public record KeyEvent(int key, int scancode, int modifiers) implements InputWithModifiers {
}
