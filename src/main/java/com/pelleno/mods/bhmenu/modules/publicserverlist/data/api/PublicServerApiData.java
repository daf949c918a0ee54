/*
 * Asks the mod's web API for the public servers of a pack. The answer is a JSON object whose
 * "servers" array holds each server's name and address; every one becomes a ServerData that the
 * public server screen pings.
 */
package com.pelleno.mods.bhmenu.modules.publicserverlist.data.api;

import com.pelleno.mods.bhmenu.ModRef;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.client.multiplayer.ServerData;

public class PublicServerApiData {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();

    /**
     * Completes with the pack's servers, or fails with a message fit to show the player: the API
     * could not be reached, answered with another status than 200, or sent malformed JSON.
     */
    public static CompletableFuture<List<ServerData>> reloadData(String packId) {
        URI uri = URI.create(ModRef.API_URL + "/public-servers?pack=" + URLEncoder.encode(packId, StandardCharsets.UTF_8));
        return CLIENT.sendAsync(HttpRequest.newBuilder(uri).build(), HttpResponse.BodyHandlers.ofString())
            .handle((response, error) -> {
                // The client's own exceptions often carry no message, so the address is named instead.
                if (error != null) throw new CompletionException(new IOException("Could not reach the web API at " + ModRef.API_URL, error));
                if (response.statusCode() != 200) throw new IllegalStateException("The web API answered with status " + response.statusCode());

                List<ServerData> servers = new ArrayList<>();
                try {
                    for (JsonElement element : JsonParser.parseString(response.body()).getAsJsonObject().getAsJsonArray("servers")) {
                        JsonObject server = element.getAsJsonObject();
                        servers.add(new ServerData(server.get("name").getAsString(), server.get("ip").getAsString(), ServerData.Type.OTHER));
                    }
                } catch (RuntimeException e) {
                    // Malformed JSON or a missing member, whose exceptions may have no message.
                    throw new IllegalStateException("The web API sent an unreadable server list", e);
                }
                return servers;
            });
    }
}
