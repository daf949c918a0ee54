/* Stand-in for Minecraft's StringUtil. */
package net.minecraft.util;

public class StringUtil {
    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
