/*
 * Stand-in for a public Minecraft server: it speaks only the stand-in status protocol (the client
 * sends the line "status", the server answers one line of status JSON and closes), on a daemon
 * thread.
 */
package standin.web;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

class StandInGameServer {
    /** Listens on host:port; closing the returned socket ends the server. */
    static ServerSocket start(String host, int port, String statusJson) throws IOException {
        ServerSocket serverSocket = new ServerSocket(port, 50, InetAddress.getByName(host));
        Thread thread = new Thread(() -> {
            while (!serverSocket.isClosed()) {
                try (Socket client = serverSocket.accept()) {
                    BufferedReader in = new BufferedReader(new InputStreamReader(client.getInputStream(), StandardCharsets.UTF_8));
                    if ("status".equals(in.readLine())) {
                        OutputStream out = client.getOutputStream();
                        out.write((statusJson + "\n").getBytes(StandardCharsets.UTF_8));
                        out.flush();
                    }
                } catch (IOException e) {
                    // The socket was closed by stop(), or the client went away; the loop decides.
                }
            }
        }, "Stand-in game server " + host + ":" + port);
        thread.setDaemon(true);
        thread.start();
        return serverSocket;
    }
}
