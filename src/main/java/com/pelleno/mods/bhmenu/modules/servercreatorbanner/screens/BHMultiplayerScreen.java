package com.pelleno.mods.bhmenu.modules.servercreatorbanner.screens;

import net.minecraft.class_437;
import net.minecraft.class_500;

public class BHMultiplayerScreen extends class_500 {

    public BHMultiplayerScreen(class_437 parent) {
        super(parent);
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Swap the vanilla server list for the custom one, keeping the same layout
        this.method_37066(field_3043);
        this.field_3043 = new BHServerSelectionList(this, this.field_22787, this.field_22789, this.field_22790, 32, this.field_22790 - 64, 36);
        this.field_3043.method_20125(this.method_2529());
        this.method_37063(this.field_3043);
        this.field_3043.method_25358(this.field_22789);
        // Leaves 32 rows above and 64 below; a 240-high screen gives 144.
        this.field_3043.method_53533(this.field_22790 - 64 - 32);
        this.field_3043.method_46421(0);
        this.field_3043.method_46419(32);
    }
}
