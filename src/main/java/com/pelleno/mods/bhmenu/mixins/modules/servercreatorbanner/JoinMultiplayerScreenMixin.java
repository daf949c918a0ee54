/*
 * Injects a button into the vanilla multiplayer join screen that the public server list module
 * builds and lays out. At the end of init, the handler asks the module for a button, keeps it in a
 * unique field and registers it as a renderable widget. At the end of repositionElements, the
 * handler asks the module to recompute that button's position and size for the new screen
 * dimensions. The button is only created if the module is enabled when init runs, so repositioning
 * does nothing while the field is still null.
 */
package com.pelleno.mods.bhmenu.mixins.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.ModRoot;

import net.minecraft.client.gui.components.AbstractButton;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(JoinMultiplayerScreen.class)
public abstract class JoinMultiplayerScreenMixin extends Screen {

    /**
     * Extending Screen lets the handlers call addRenderableWidget and pass this as a Screen; the
     * constructor only satisfies the superclass.
     */
    protected JoinMultiplayerScreenMixin(Component title) { super(title); }

    @Unique
    private AbstractButton bhmenu$publicServerButton;

    // Add the button to the screen.
    @Inject(method = "init", at = @At("TAIL"))
    private void bhmenu$addPublicServerButton(CallbackInfo ci) {
        if (ModRoot.get().modules.publicServerList.isEnabled()) {
            // The cast through Object is needed because the compiler sees the mixin type, while at
            // runtime this is the JoinMultiplayerScreen.
            this.bhmenu$publicServerButton = ModRoot.get().modules.publicServerList.createButton((JoinMultiplayerScreen) (Object) this);
            this.addRenderableWidget(this.bhmenu$publicServerButton);
        }
    }

    // Refresh to the correct position and size.
    @Inject(method = "repositionElements", at = @At("TAIL"))
    private void bhmenu$repositionPublicServerButton(CallbackInfo ci) {
        if (this.bhmenu$publicServerButton != null) ModRoot.get().modules.publicServerList.refreshButton(this, bhmenu$publicServerButton);
    }
}
