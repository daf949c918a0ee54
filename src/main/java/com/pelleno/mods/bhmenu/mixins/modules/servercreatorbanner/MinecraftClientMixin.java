/*
 * Redirects requests to open a screen whose exact class is class_500 to a BHMultiplayerScreen when
 * the serverCreatorBanner module is enabled, then cancels the original call; other screens pass
 * through unchanged.
 */
package com.pelleno.mods.bhmenu.mixins.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.ModRoot;
import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHMultiplayerScreen;

import net.minecraft.class_310;
import net.minecraft.class_437;
import net.minecraft.class_500;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    @Shadow @Nullable public class_437 field_1755;

    @Shadow public abstract void method_1507(@Nullable class_437 screen);

    // Swaps the vanilla multiplayer screen for the bannered one when the module is enabled
    @Inject(method = "openScreen", at = @At("HEAD"), cancellable = true)
    private void openBHMultiplayerScreen(class_437 screen, CallbackInfo ci) {
        // The exact class comparison excludes subclasses, so the nested method_1507 call with a
        // BHMultiplayerScreen re-enters this hook without swapping again.
        if(screen != null && screen.getClass() == class_500.class) {
            if(!ModRoot.INSTANCE.modules.serverCreatorBanner.isEnabled()) return;
            // field_1755 is read before method_1507 replaces it, so the new screen receives the
            // value held when the request arrived.
            method_1507(new BHMultiplayerScreen(field_1755));
            ci.cancel();
        }
    }

}
