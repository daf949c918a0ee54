/*
 * Stand-in for Minecraft's ServerStatusPinger: resolves the host (UnknownHostException when it
 * can't), connects, asks a stand-in game server for its status (the line "status", answered by one
 * line of JSON) and fills the ServerData with the answer and the measured round trip.
 */
package net.minecraft.client.multiplayer;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.EventLoopGroupHolder;
import net.minecraft.util.Util;

public class ServerStatusPinger {
    /**
     * Runs on the calling thread, blocking until answered or timed out, and never calls
     * onPersistentDataChange or uses transport; Minecraft's pinger connects asynchronously over
     * that transport.
     */
    public void pingServer(ServerData data, Runnable onPersistentDataChange, Runnable onPingResult, EventLoopGroupHolder transport) throws IOException {
        ServerAddress address = ServerAddress.parseString(data.ip);
        InetAddress host = InetAddress.getByName(address.host());
        long start = Util.getMillis();
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, address.port()), 3000);
            socket.setSoTimeout(3000);
            OutputStream out = socket.getOutputStream();
            out.write("status\n".getBytes(StandardCharsets.UTF_8));
            out.flush();
            String line = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8)).readLine();
            if (line == null) throw new IOException("No status from " + address);
            JsonObject status = JsonParser.parseString(line).getAsJsonObject();
            JsonObject players = status.getAsJsonObject("players");
            JsonObject version = status.getAsJsonObject("version");
            List<Component> sample = new ArrayList<>();
            players.getAsJsonArray("sample").forEach(name -> sample.add(Component.literal(name.getAsString())));
            data.motd = Component.literal(status.get("motd").getAsString());
            data.status = Component.literal(players.get("online").getAsInt() + "/" + players.get("max").getAsInt());
            data.playerList = sample;
            data.version = Component.literal(version.get("name").getAsString());
            data.protocol = version.get("protocol").getAsInt();
            data.ping = Math.max(1L, Util.getMillis() - start);
        }
        onPingResult.run();
    }
}
