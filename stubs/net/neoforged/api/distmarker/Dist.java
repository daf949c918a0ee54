/* Stand-in for NeoForge's Dist: the physical side (the stand-in game is always the client). */
package net.neoforged.api.distmarker;

public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
