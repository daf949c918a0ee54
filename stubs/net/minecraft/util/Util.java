/*
 * Stand-in for Minecraft's Util: the clock, the file swap the mod uses, and the platform's web
 * browser, which here only records and prints the address it is asked to open.
 */
package net.minecraft.util;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class Util {
    private static final Platform PLATFORM = new Platform();

    public static long getMillis() {
        return System.nanoTime() / 1_000_000L;
    }

    public static Platform getPlatform() {
        return PLATFORM;
    }

    public static void safeReplaceFile(Path current, Path temp, Path backup) throws IOException {
        if (Files.exists(current)) Files.move(current, backup, StandardCopyOption.REPLACE_EXISTING);
        Files.move(temp, current, StandardCopyOption.REPLACE_EXISTING);
    }

    public static class Platform {
        private volatile String lastOpened;

        public void openUri(String uri) {
            lastOpened = uri;
            System.out.println("[browser] open " + uri);
        }

        public String lastOpened() {
            return lastOpened;
        }
    }
}
