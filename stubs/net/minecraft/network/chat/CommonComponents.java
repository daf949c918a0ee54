/* Stand-in for Minecraft's CommonComponents. */
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component EMPTY = Component.empty();
    public static final Component GUI_BACK = Component.translatable("gui.back");
}
