/* Stand-in for Minecraft's ChatFormatting: the text colours the mod names. Plain, no renderer. */
package net.minecraft;

public enum ChatFormatting {
    DARK_RED, RED, GRAY, WHITE
}
