/*
 * The public servers handed to the selection list, in the order the web API gave them.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.data;

import java.util.List;

import net.minecraft.client.multiplayer.ServerData;

public class ServerListData {
    private final List<ServerData> servers;

    public ServerListData(List<ServerData> servers) {
        this.servers = servers;
    }

    public int size() {
        return servers.size();
    }

    public ServerData get(int index) {
        return servers.get(index);
    }
}
