package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;

public class BHMultiplayerScreen extends JoinMultiplayerScreen {

    public BHMultiplayerScreen(Screen parent) {
        super(parent);
    }

    @Override
    protected void init() {
        super.init();
        // Swap the vanilla server list for the custom one, keeping the same layout
        this.removeWidget(serverSelectionList);
        this.serverSelectionList = new BHServerSelectionList(this, this.minecraft, this.width, this.height, 32, this.height - 64, 36);
        this.serverSelectionList.updateOnlineServers(this.getServers());
        this.addRenderableWidget(this.serverSelectionList);
        this.serverSelectionList.setWidth(this.width);
        // Leaves 32 px above and 64 below; a 240-high screen gives 144.
        this.serverSelectionList.setHeight(this.height - 64 - 32);
        this.serverSelectionList.setX(0);
        this.serverSelectionList.setY(32);
    }
}
