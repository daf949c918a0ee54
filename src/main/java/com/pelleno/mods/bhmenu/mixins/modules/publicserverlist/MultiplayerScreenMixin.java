/*
 * Mixin into class_500 that, at the end of its init, adds a button opening
 * PublicServerLoadingScreen when the PublicServerList module is enabled. The button's X, Y and
 * width come from module settings, with screen-relative defaults used when a setting is at or
 * below its sentinel. The vanillaButton setting chooses between a class_4185 and a CustomButton,
 * and both draw the same tooltip.
 */
package com.pelleno.mods.bhmenu.mixins.modules.publicserverlist;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.publicserverlist.PublicServerList;
import com.pelleno.mods.bhmenu.modules.publicserverlist.screen.PublicServerLoadingScreen;
import com.pelleno.mods.bhmenu.screen.CustomButton;

import java.util.function.Supplier;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_500;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_500.class)
public class MultiplayerScreenMixin extends class_437 {

    /**
     * Suppliers run the class_1074 lookup on each get(), so text is fetched at every init and
     * tooltip render rather than once at class load.
     */
    private static final Supplier<String> OPEN_SCREEN_TOOLTIP = () -> class_1074.method_4662("modules.public_server_list.open_screen.tooltip");
    private static final Supplier<String> OPEN_SCREEN_TEXT = () -> class_1074.method_4662("modules.public_server_list.open_screen.text");

    public MultiplayerScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * TAIL runs after the rest of init, so this button is added after the screen's own widgets.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void addPublicServerListButton(CallbackInfo ci) {
        PublicServerList module = ModRoot.get().modules.publicServerList;
        if (!module.isEnabled())
            return;

        // Default sits 160 px right of centre, e.g. width 854 gives 427 + 160 = 587; any setting
        // of 0 or more replaces it.
        int buttonX = this.width / 2 + 160;
        if (module.buttonX.getValue() > -1) {
            buttonX = module.buttonX.getValue();
        }

        // Default fills the space to the right edge less a 4 px margin, capped at 100: 854 - 587 -
        // 4 = 263, so 100.
        int buttonWidth = Math.min(100, this.width - buttonX - 4);
        if (module.buttonWidth.getValue() > 0) {
            buttonWidth = module.buttonWidth.getValue();
        }

        // Default is 54 px above the bottom, e.g. height 480 gives 426.
        int buttonY = this.height - 54;
        if (module.buttonY.getValue() > -1) {
            buttonY = module.buttonY.getValue();
        }

        if (module.vanillaButton.getValue()) {
            this.addButton(new class_4185(buttonX, buttonY, buttonWidth, 20, OPEN_SCREEN_TEXT.get(), (btn) -> {
                // Passes this screen to the loading screen as its parent.
                class_310.method_1551().method_1507(new PublicServerLoadingScreen(this));
            }) {
                @Override
                public void renderToolTip(int mouseX, int mouseY) {
                    // Qualified this is needed because plain this here is the anonymous button,
                    // not the screen.
                    MultiplayerScreenMixin.this.renderTooltip(OPEN_SCREEN_TOOLTIP.get(), mouseX, mouseY);
                }
            });
        } else {
            this.addButton(new CustomButton(buttonX, buttonY, buttonWidth, 20, OPEN_SCREEN_TEXT.get(), (btn) -> {
                class_310.method_1551().method_1507(new PublicServerLoadingScreen(this));
            }) {
                @Override
                public void renderToolTip(int mouseX, int mouseY) {
                    MultiplayerScreenMixin.this.renderTooltip(OPEN_SCREEN_TOOLTIP.get(), mouseX, mouseY);
                }
            });
        }
    }
}
