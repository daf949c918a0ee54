/*
 * Injects into class_429 at the end of its init method to add one extra button; each click reads
 * the packEditMode setting at that moment and opens one of two config screens, passing this screen
 * to it.
 */
package com.pelleno.mods.bhmenu.mixins;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.UserConfigScreen;

import net.minecraft.class_1074;
import net.minecraft.class_2561;
import net.minecraft.class_4185;
import net.minecraft.class_429;
import net.minecraft.class_437;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_429.class)
public class SettingsScreenMixin extends class_437 {

    protected SettingsScreenMixin(class_2561 title) {
        super(title);
    }

    // Adds a button that opens the pack config screen in pack edit mode, otherwise the user config screen.
    @Inject(method = "init", at = @At("TAIL"))
    private void addConfigButton(CallbackInfo ci) {
        // The button is 50 wide and 20 tall, placed 155 left of the horizontal centre and a sixth
        // of the height plus 168 down; on a 400x240 screen that gives x 45 and y 208.
        this.addButton(new class_4185(this.width / 2 - 155, this.height / 6 + 168, 50, 20, class_1074.method_4662("screen.options.name"), (button) -> {
            // The setting is read on each click, not once at init.
            if (ModRoot.INSTANCE.configs.packEditMode.getValue()) {
                this.minecraft.method_1507(new PackConfigScreen(this));
            } else {
                this.minecraft.method_1507(new UserConfigScreen(this));
            }
        }));
    }
}
