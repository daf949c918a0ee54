/*
 * Tests ConfigFile on its own in a temporary folder. define builds one layout: a commented button
 * section holding an int ranged 0 to 400 and a boolean, then a top-level string. It then loads
 * that layout from the file. The tests check the written text, the fallback to defaults for bad
 * values, and how pending edits relate to save and fetch.
 */
package com.pelleno.mods.bhmenu.config;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigFileTest {
    @TempDir
    Path dir;

    private IConfigValue<Integer> width;
    private IConfigValue<Boolean> vanilla;
    private IConfigValue<String> packId;

    /**
     * Each call builds a new ConfigFile and rebinds the three fields, so calling it again, as the
     * last test does, reads the file from disk afresh.
     */
    private ConfigFile define(File file) {
        ConfigFile config = new ConfigFile(file);
        config.comment("Button settings", "second line").push("button");
        this.width = config.comment("The width.").defineInt("width", 0, 0, 400);
        this.vanilla = config.defineBoolean("vanilla", false);
        config.pop();
        this.packId = config.defineString("pack_id", "");
        config.load();
        return config;
    }

    @Test
    void createsFileWithDefaultsAndComments() throws Exception {
        File file = this.dir.resolve("bhmenu.toml").toFile();
        this.define(file);
        String text = Files.readString(file.toPath());
        assertTrue(text.contains("# Button settings\n"), text);
        assertTrue(text.contains("# second line\n"), text);
        assertTrue(text.contains("# The width.\n"), text);
        assertTrue(text.contains("width = 0"), text);
        assertArrayEquals(new String[]{"The width."}, this.width.getComment());
    }

    @Test
    void valuesOutOfRangeOrOfWrongTypeFallBackToDefault() throws Exception {
        Path file = this.dir.resolve("bhmenu.toml");
        // pack_id holds a number where a string is defined, and width is above its maximum of 400,
        // so both should read as their defaults, while the valid vanilla = true is kept.
        Files.writeString(file, "pack_id = 5\n[button]\nwidth = 401\nvanilla = true\n");
        this.define(file.toFile());
        assertEquals(0, this.width.value());
        assertEquals("", this.packId.value());
        assertTrue(this.vanilla.value());
        // The default that replaced the bad width is also written back to the file.
        assertTrue(Files.readString(file).contains("width = 0"));
    }

    @Test
    void pendingEditIsKeptUntilSaveOrFetch() throws Exception {
        File file = this.dir.resolve("bhmenu.toml").toFile();
        this.define(file);
        this.width.set(120);
        this.vanilla.onButtonPress();
        assertEquals(120, this.width.value());
        assertTrue(this.vanilla.value());
        this.width.save();
        // An edit outside the range is not saved.
        this.width.set(401);
        this.width.save();
        // fetch drops vanilla's pending press, so it reads false again.
        this.vanilla.fetch();
        assertFalse(this.vanilla.value());

        // A fresh load reads what save wrote, and not the fetched edit.
        this.define(file);
        assertEquals(120, this.width.value());
        assertFalse(this.vanilla.value());
    }
}
