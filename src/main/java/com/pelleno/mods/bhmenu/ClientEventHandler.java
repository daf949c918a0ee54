/*
 * Listens on the client event bus for screens about to initialise and replaces the vanilla
 * multiplayer screen with a custom one.
 */
package com.pelleno.mods.bhmenu;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens.BHMultiplayerScreen;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = ModRef.ID, value = {Dist.CLIENT})
public class ClientEventHandler {

    // Swaps the vanilla multiplayer screen for the custom one before it initialises.
    @SubscribeEvent
    public static void replaceMultiplayerScreen(ScreenEvent.Init.Pre event) {
        // Exact class equality, not instanceof, so subclasses of the vanilla screen are not
        // matched.
        if (event.getScreen().getClass() == JoinMultiplayerScreen.class) {
            // A fresh TitleScreen is passed in, not whichever screen opened the vanilla one.
            Minecraft.getInstance().gui.setScreen(new BHMultiplayerScreen(new TitleScreen()));
            // Cancelling stops the vanilla screen's initialisation.
            event.setCanceled(true);
        }
    }
}
