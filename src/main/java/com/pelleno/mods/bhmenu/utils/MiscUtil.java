/*
 * Small helpers shared by the screens.
 */
package com.pelleno.mods.bhmenu.utils;

public class MiscUtil {
    /**
     * Gives an RGB colour a full alpha, as text drawing needs: a colour with a zero alpha is not
     * drawn. For example 0x808080 becomes 0xFF808080.
     */
    public static int opaque(int rgb) {
        return 0xFF000000 | rgb;
    }
}
