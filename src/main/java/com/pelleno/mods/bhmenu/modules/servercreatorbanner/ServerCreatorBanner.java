/*
 * Shows a banner row at the top of the multiplayer server list that opens the server order flow.
 * It has no settings of its own beyond the enabled flag ModuleList gives every module; the banner's
 * title and description come from the lang file.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner;

import com.pelleno.mods.bhmenu.modules.BaseModule;

import net.minecraft.network.chat.Component;

public class ServerCreatorBanner extends BaseModule {

    private static final Component TITLE = Component.translatable("modules.server_creator_banner.title");
    private static final Component DESCRIPTION = Component.translatable("modules.server_creator_banner.description");

    public ServerCreatorBanner() { super("server_creator_banner"); }

    public Component getTitle() { return TITLE; }

    public Component getDescription() { return DESCRIPTION; }
}
