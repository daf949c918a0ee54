/* Stand-in for Minecraft's SharedConstants: the client's network protocol number. */
package net.minecraft;

public class SharedConstants {
    public static int getProtocolVersion() {
        return 775;
    }
}
