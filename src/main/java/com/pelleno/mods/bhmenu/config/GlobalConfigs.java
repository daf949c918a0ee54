/*
 * Defines the mod's global settings and its config folder. register must run once with a builder:
 * it first lets every module add its entries, then defines partner id, pack id and pack edit mode.
 * The returned handles are stored in static fields that the config screens read and save.
 */
package com.pelleno.mods.bhmenu.config;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.utils.Singleton;

import java.io.File;

import net.minecraft.client.Minecraft;

@SuppressWarnings("CodeBlock2Expr")
public class GlobalConfigs {
    /**
     * The supplier places the folder in the game directory, named by the mod ID; it creates the
     * folder when absent and throws if mkdirs fails.
     */
    public static final Singleton<File> MOD_CONFIG_FOLDER = new Singleton<>(() -> {
        File loc = new File(Minecraft.getInstance().gameDirectory, ModRef.ID);
        if (!loc.exists()) {
            if (!loc.mkdirs()) throw new RuntimeException("Failed to create directory: " + loc.getPath());
        }
        return loc;
    });

    /**
     * These handles stay null until register has run, so screens that use them must open only
     * afterwards.
     */
    public static IConfigValue<String> partnerId;
    public static IConfigValue<String> packId;
    public static IConfigValue<Boolean> packEditMode;

    public static void register(IConfigBuilder builder) {
        // Needs ModRoot to be constructed first, since ModRoot.get() is null before that; module
        // entries are defined ahead of the global keys.
        ModRoot.get().modules.configure(builder);

        partnerId = builder.comment(
                        "Your partner ID to use in during the ordering process.",
                        "Without this you will not be credited for the purchases.",
                        "(Your partner id is not the same as your referral link, please check your client area to find your partner id at https://hosting.example/partners/console.php).")
                .defineString("partner_id", "");

        packId = builder.comment(
                        "The id of this modpack.",
                        "(This is ExampleHost internal pack id; Find the id here: https://hosting.example/partners/console.php)")
                .defineString("pack_id", "");

        packEditMode = builder.comment(
                        "Set this as false to disable pack config screen and enable user configs instead.",
                        "This should always be done by the pack author once they are done with configuring the pack.",
                        "To re-enable Pack Edit Mode, please edit the config file.")
                .defineBoolean("pack_edit_mode", true);
    }

    public static void reloadConfigs() {
        // Each value's save() has already written the file; this applies the enabled flags.
        ModRoot.get().modules.reload();
    }
}
