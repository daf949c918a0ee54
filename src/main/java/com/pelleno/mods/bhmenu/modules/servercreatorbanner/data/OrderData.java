/*
 * What the player has chosen so far in the order flow. The steps fill it in turn and the package
 * step reads it to build the order link.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data;

import com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api.JarGroupData;

public class OrderData {
    public int packageId;
    public int playerCount;
    public boolean isPremium;
    public JarGroupData.JarData jar;

    /**
     * Only valid once a jar has been chosen.
     */
    public int getJarId() {
        return jar.id();
    }
}
