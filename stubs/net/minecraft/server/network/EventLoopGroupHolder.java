/* Stand-in for Minecraft's EventLoopGroupHolder: names the transport a ping would use. */
package net.minecraft.server.network;

public record EventLoopGroupHolder(boolean nativeTransport) {
    public static EventLoopGroupHolder remote(boolean nativeTransport) {
        return new EventLoopGroupHolder(nativeTransport);
    }
}
