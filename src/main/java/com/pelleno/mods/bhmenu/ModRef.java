/*
 * Holds the mod's shared constants (its namespace, a logger and texture or sprite identifiers)
 * plus helpers that build identifiers in that namespace and choose between translated and literal
 * text.
 */
package com.pelleno.mods.bhmenu;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ModRef {
    public static final String ID = "bhmenu";
    public static final Logger LOGGER = LogManager.getLogger(ModRef.class);

    /// Web API address, the system property bhmenu.apiUrl overrides it
    public static final String API_URL = System.getProperty("bhmenu.apiUrl", "https://api.hosting.example");

    /// Custom widget texture
    public static final Identifier CUSTOM_WIDGETS = ModRef.res("textures/gui/custom_widgets.png");

    /// Green button sprites
    public static final Identifier GREEN_BUTTON = ModRef.res("green_button");
    public static final Identifier GREEN_BUTTON_SELECTED = ModRef.res("green_button_selected");

    /**
     * Builds every mod-owned identifier under the ID namespace through Identifier.tryBuild.
     */
    public static Identifier res(String path) {
        return Identifier.tryBuild(ID, path);
    }

    /**
     * The key is used only when the active language defines it, with defaultText passed as a
     * format argument; otherwise the plain default text is shown, so a missing key never appears
     * raw.
     */
    public static Component getTranslatableOrElse(String key, String defaultText) {
        if (Language.getInstance().has(key)) {
            return Component.translatable(key, defaultText);
        } else {
            return Component.literal(defaultText);
        }
    }

    // Extra special resources
    public static class Resources {
        /**
         * Unlike the res() identifiers, this one lives in the default namespace.
         */
        public static final Identifier GUI_ICONS_LOCATION = Identifier.withDefaultNamespace("textures/gui/icons.png");
    }
}
