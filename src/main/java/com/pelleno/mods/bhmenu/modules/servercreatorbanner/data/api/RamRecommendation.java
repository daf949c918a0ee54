/*
 * The RAM the web API recommends for one jar, in steps by player count.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import java.util.Map;
import java.util.TreeMap;

public class RamRecommendation {
    /// RAM in GB, keyed by the most players it suits
    private TreeMap<Integer, Integer> ramByMaxPlayers;

    public int getRamForPlayers(int players) {
        Map.Entry<Integer, Integer> step = ramByMaxPlayers.ceilingEntry(players);
        // Past the last step the largest recommendation applies
        return (step != null ? step : ramByMaxPlayers.lastEntry()).getValue();
    }
}
