/* Stand-in for Minecraft's ServerList: the player's own servers, kept in servers.dat in the game folder. */
package net.minecraft.client.multiplayer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

public class ServerList {
    private final File file;
    private final List<ServerData> servers = new ArrayList<>();

    public ServerList(Minecraft minecraft) {
        this.file = new File(minecraft.gameDirectory, "servers.dat");
    }

    public void load() {
        servers.clear();
        try {
            CompoundTag tag = NbtIo.read(file.toPath());
            if (tag == null) return;
            CompoundTag list = tag.getCompoundOrEmpty("servers");
            for (int i = 0; list.contains(String.valueOf(i)); i++) servers.add(ServerData.read(list.getCompoundOrEmpty(String.valueOf(i))));
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't load server list", e);
        }
    }

    public void save() {
        CompoundTag list = new CompoundTag();
        for (int i = 0; i < servers.size(); i++) list.put(String.valueOf(i), servers.get(i).write());
        CompoundTag tag = new CompoundTag();
        tag.put("servers", list);
        try {
            // Writes servers.dat in place, not through a temporary file swap as Minecraft does.
            NbtIo.write(tag, file.toPath());
        } catch (IOException e) {
            throw new IllegalStateException("Couldn't save server list", e);
        }
    }

    public ServerData get(int index) {
        return servers.get(index);
    }

    public int size() {
        return servers.size();
    }

    /**
     * The hidden flag is ignored; Minecraft's class keeps hidden servers out of the saved list.
     */
    public void add(ServerData server, boolean hidden) {
        servers.add(server);
    }
}
