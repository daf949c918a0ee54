/*
 * The multiplayer screen's server list with the server creator banner as its first row while the
 * banner module is enabled. Takes the list's top and bottom edges, as the older list constructor
 * did.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import com.pelleno.mods.bhmenu.ModRoot;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;

public class BHServerSelectionList extends ServerSelectionList {

    public BHServerSelectionList(JoinMultiplayerScreen screen, Minecraft minecraft, int width, int height, int top, int bottom, int itemHeight) {
        super(screen, minecraft, width, bottom - top, top, itemHeight);
    }

    @Override
    protected void refreshEntries() {
        super.refreshEntries();
        // Every refresh rebuilds the rows, so the banner is put back on top each time.
        if (ModRoot.get().modules.serverCreatorBanner.isEnabled()) this.addEntryToTop(new BannerEntry(this.minecraft, this.screen));
    }
}
