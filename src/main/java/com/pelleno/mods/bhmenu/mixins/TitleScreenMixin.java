/*
 * Adds a 20x20 button to the end of the target screen's init that opens one of the mod's config
 * screens, chosen by the pack edit mode setting.
 */
package com.pelleno.mods.bhmenu.mixins;

import com.pelleno.mods.bhmenu.ModRef;
import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.screen.config.PackConfigScreen;
import com.pelleno.mods.bhmenu.screen.config.UserConfigScreen;

import net.minecraft.class_2561;
import net.minecraft.class_344;
import net.minecraft.class_437;
import net.minecraft.class_442;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_442.class)
public class TitleScreenMixin extends class_437 {

    /**
     * Only forwards the title to class_437, which supplies addButton, width, height and minecraft
     * to the injected method.
     */
    protected TitleScreenMixin(class_2561 title) {
        super(title);
    }

    /**
     * The button's position follows the screen size: on a 960x240 screen it sits at x = 480 - 148
     * = 332, y = 60 + 132 = 192.
     */
    @Inject(method = "init", at = @At("TAIL"))
    private void addConfigButton(CallbackInfo ci) {
        // Opens the pack config screen in pack edit mode, the user config screen otherwise
        this.addButton(new class_344(this.width / 2 - 148, this.height / 4 + 132, 20, 20, 0, 40, 20, ModRef.CUSTOM_WIDGETS_TEXTURE, button -> {
            // The setting is read on each click rather than at init, so a change applies on the
            // next press.
            if (ModRoot.INSTANCE.configs.packEditMode.getValue()) {
                this.minecraft.method_1507(new PackConfigScreen(this));
            } else {
                this.minecraft.method_1507(new UserConfigScreen(this));
            }
        }));
    }
}
