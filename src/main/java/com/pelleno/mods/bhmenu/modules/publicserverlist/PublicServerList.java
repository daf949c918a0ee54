/*
 * Puts a button on the multiplayer join screen that opens PublicServerLoadingScreen, which is
 * given the join screen it came from. buildConfigs must run before createButton or refreshButton,
 * because it assigns the four config values those methods read for position, width and style.
 * createButton computes the geometry and builds either a vanilla Button or a CustomButton.
 * refreshButton repeats the same geometry on an existing button when the screen is laid out again.
 * populatePackConfigs offers the same four values as editable rows in the config screen.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.client.screen.CustomButton;
import com.pelleno.mods.bhmenu.config.IConfigBuilder;
import com.pelleno.mods.bhmenu.config.IConfigValue;
import com.pelleno.mods.bhmenu.config.components.text.IntegerConfigEditBox;
import com.pelleno.mods.bhmenu.config.components.toggle.TickBoxConfigComponent;
import com.pelleno.mods.bhmenu.config.lists.ModuleConfigList;
import com.pelleno.mods.bhmenu.modules.BaseModule;
import com.pelleno.mods.bhmenu.modules.publicserverlist.screen.PublicServerLoadingScreen;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

// A new button to look at the Public Servers list.
public class PublicServerList extends BaseModule {

    private static final Identifier OPEN_SCREEN_TEX = ModRef.res("textures/publicserverlist/gui/open_screen_button.png");
    private static final Component OPEN_SCREEN_TEXT = Component.translatable("modules.public_server_list.open_screen.text");
    private static final Component OPEN_SCREEN_TOOLTIP = Component.translatable("modules.public_server_list.open_screen.tooltip");

    /**
     * These fields are null until buildConfigs assigns them. For x and y, -1 means use the
     * computed default; for width, 0 does.
     */
    public IConfigValue<Integer> buttonX;
    public IConfigValue<Integer> buttonY;
    public IConfigValue<Integer> buttonWidth;
    public IConfigValue<Boolean> vanillaButton;

    public PublicServerList() { super("public_server_list"); }

    // Create a new button to open into the server list.
    public AbstractButton createButton(JoinMultiplayerScreen screen) {
        // Default geometry, for example on a 427 by 240 screen: x is 213 + 160 = 373, width is
        // min(100, 427 - 373 - 4) = 50, and y is 240 - 52 = 188. Width is derived from the final
        // x, so a configured x also changes the default width.
        int x = screen.width / 2 + 160;
        if (this.buttonX.value() > -1) x = this.buttonX.value();

        int w = Math.min(100, screen.width - x - 4);
        if (this.buttonWidth.value() > 0) w = this.buttonWidth.value();

        int y = screen.height - 52;
        if (this.buttonY.value() > -1) y = this.buttonY.value();

        // With vanillaButton true, the standard Button builder is used; otherwise a CustomButton
        // is built. Both are 20 pixels tall, and both open the loading screen with the join screen
        // passed in.
        AbstractButton button = this.vanillaButton.value() ?
                Button.builder(OPEN_SCREEN_TEXT, btn -> Minecraft.getInstance().gui.setScreen(new PublicServerLoadingScreen(screen)))
                        .bounds(x, y, w, 20).build() :
                new CustomButton(x, y, w, 20, OPEN_SCREEN_TEXT, btn ->
                    Minecraft.getInstance().gui.setScreen(new PublicServerLoadingScreen(screen))
        );
        button.setTooltip(Tooltip.create(OPEN_SCREEN_TOOLTIP));
        return button;
    }

    // Make the button the correct size.
    public void refreshButton(Screen screen, AbstractButton button) {
        // Uses the same formulas as createButton, so a resize places the button exactly where a
        // fresh init would.
        int x = screen.width / 2 + 160;
        if (this.buttonX.value() > -1) x = this.buttonX.value();

        int w = Math.min(100, screen.width - x - 4);
        if (this.buttonWidth.value() > 0) w = this.buttonWidth.value();

        int y = screen.height - 52;
        if (this.buttonY.value() > -1) y = this.buttonY.value();

        // Moves and resizes the existing widget instead of replacing it, so the screen keeps the
        // same registered widget.
        button.setPosition(x, y);
        button.setSize(w, 20);
    }

    @Override
    public void buildConfigs(IConfigBuilder builder) {
        // Opens a "pack" section with an "open_screen_button" section inside it; the two pops
        // below close both.
        builder.comment("Modpack Configs").push("pack");

        // Open screen config.
        builder.comment("Open Public Screen List Button").push("open_screen_button");

        // Any value of 0 or more is used as an absolute pixel position; the lower bound of -1
        // leaves room only for the default marker.
        this.buttonX = builder
                .comment("The position of the button from the left of the screen.", "Set to -1 to default.")
                .defineInt("x", -1, -1, Integer.MAX_VALUE);
        this.buttonY = builder
                .comment("The position of the button from the top of the screen.", "Set to -1 to default.")
                .defineInt("y", -1, -1, Integer.MAX_VALUE);
        // Limited to 0 through 400 pixels; 0 falls back to the computed width.
        this.buttonWidth = builder
                .comment("The width of the button.", "Set to 0 to default.")
                .defineInt("width", 0, 0, 400);
        this.vanillaButton = builder
                .comment("Turn the Public Server List button into a vanilla styled one.",
                        "Causes default vanilla graphics and might help with compatibility with other mods.")
                .defineBoolean("vanillaButton", false);

        builder.pop();
        builder.pop();
    }

    @Override
    public boolean hasPackConfigs() { return true; }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void populatePackConfigs(ModuleConfigList configs, Consumer<ModuleConfigList.Entry> entries) {

        // Each row uses the value's comment lines joined by newlines as its description and the
        // translated label both as its title and as the edit box's message.
        Component comp = Component.translatable("modules.public_server_list.config.button_x");
        entries.accept(new ModuleConfigList.Entry(configs, String.join("\n", this.buttonX.getComment()), comp,
                new IntegerConfigEditBox(this.buttonX, Minecraft.getInstance().font,
                        0, 0, 0, 20, comp))
        );

        comp = Component.translatable("modules.public_server_list.config.button_y");
        entries.accept(new ModuleConfigList.Entry(configs, String.join("\n", this.buttonY.getComment()), comp,
                new IntegerConfigEditBox(this.buttonY, Minecraft.getInstance().font,
                        0, 0, 0, 20, comp))
        );

        comp = Component.translatable("modules.public_server_list.config.button_width");
        entries.accept(new ModuleConfigList.Entry(configs, String.join("\n", this.buttonWidth.getComment()), comp,
                new IntegerConfigEditBox(this.buttonWidth, Minecraft.getInstance().font,
                        0, 0, 0, 20, comp))
        );

        comp = Component.translatable("modules.public_server_list.config.vanilla_button");
        // The boolean setting gets a tick box instead of a text box.
        entries.accept(new ModuleConfigList.Entry(configs, String.join("\n", this.vanillaButton.getComment()), comp,
                new TickBoxConfigComponent(this.vanillaButton,0, 0, 0, 20))
        );
    }
}
