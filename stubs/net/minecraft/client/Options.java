/* Stand-in for Minecraft's Options: the one setting the mod reads. */
package net.minecraft.client;

public class Options {
    public boolean useNativeTransport() {
        return false;
    }
}
