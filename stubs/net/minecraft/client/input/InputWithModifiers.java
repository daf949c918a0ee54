/* Stand-in for Minecraft's InputWithModifiers: a key or mouse input with its modifier keys. */
package net.minecraft.client.input;

public interface InputWithModifiers {
    int modifiers();
}
