package com.pelleno.mods.bhmenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bhmenu", value = {Dist.CLIENT})
public class ClientEventHandler {

    // Swaps the vanilla multiplayer screen for the custom one before it initialises.
    @SubscribeEvent
    public static void replaceMultiplayerScreen(ScreenEvent.Init.Pre event) {
        // Exact class match skips subclasses, so the replacement screen never re-triggers this.
        if (event.getScreen().getClass() == JoinMultiplayerScreen.class) {
            // Parent is always a new title screen, whatever opened multiplayer.
            Minecraft.m_91087_().m_91152_(new BHMultiplayerScreen(new TitleScreen()));
            // Cancelling stops the replaced vanilla screen from initialising.
            event.setCanceled(true);
        }
    }
}
