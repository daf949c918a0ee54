/* Stand-in for Minecraft's ARGB colour helpers. */
package net.minecraft.util;

public class ARGB {
    public static int colorFromFloat(float alpha, float red, float green, float blue) {
        return channel(alpha) << 24 | channel(red) << 16 | channel(green) << 8 | channel(blue);
    }

    public static int white(float alpha) {
        return colorFromFloat(alpha, 1.0F, 1.0F, 1.0F);
    }

    /**
     * Clamps and rounds, unlike Minecraft's ARGB, which floors value times 255 without clamping.
     */
    private static int channel(float value) {
        return Math.round(Math.max(0.0F, Math.min(1.0F, value)) * 255.0F);
    }
}
