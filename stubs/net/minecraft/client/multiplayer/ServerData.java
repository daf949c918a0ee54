/* Stand-in for Minecraft's ServerData: one server entry with what a status ping fills in. */
package net.minecraft.client.multiplayer;

import java.util.Collections;
import java.util.List;

import net.minecraft.SharedConstants;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class ServerData {
    public String name;
    public String ip;
    public Component status = CommonComponents.EMPTY;
    public Component motd = CommonComponents.EMPTY;
    public long ping;
    public int protocol = SharedConstants.getProtocolVersion();
    public Component version = Component.literal("");
    public List<Component> playerList = Collections.emptyList();
    private final Type type;
    private State state = State.INITIAL;
    private byte[] iconBytes;

    public ServerData(String name, String ip, Type type) {
        this.name = name;
        this.ip = ip;
        this.type = type;
    }

    public State state() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    /**
     * Only name, ip and icon are saved; Minecraft's write also keeps the server's resource pack
     * choice.
     */
    public CompoundTag write() {
        CompoundTag tag = new CompoundTag();
        tag.putString("name", name);
        tag.putString("ip", ip);
        if (iconBytes != null) tag.putByteArray("icon", iconBytes);
        return tag;
    }

    public static ServerData read(CompoundTag tag) {
        ServerData data = new ServerData(tag.getStringOr("name", ""), tag.getStringOr("ip", ""), Type.OTHER);
        data.setIconBytes(tag.getByteArray("icon"));
        return data;
    }

    public enum Type {
        LAN, REALM, OTHER
    }

    public enum State {
        INITIAL, PINGING, UNREACHABLE, INCOMPATIBLE, SUCCESSFUL
    }
}
