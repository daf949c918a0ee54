/*
 * Loads the order flow's data from the mod's web API: the two plan types, the packages, the RAM
 * recommendations per jar and the jar groups, whose icons are fetched as PNGs. The static fields
 * are set together once everything has arrived and stay null until the first load succeeds.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import com.pelleno.mods.bhmenu.ModRef;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import net.minecraft.client.Minecraft;

import org.apache.commons.lang3.tuple.Pair;

public class ApiData {
    private static final HttpClient CLIENT = HttpClient.newHttpClient();
    private static final Gson GSON = new Gson();

    /// Left is the premium type, right the budget type
    public static Pair<PlanService, PlanService> PLANS;
    /// The packages of both types
    public static List<BisectOnePlan> BISECT_ONE_PLANS;
    /// Keyed by jar id
    public static Map<Integer, RamRecommendation> RAM_RECOMMENDATIONS;
    public static List<JarGroupData> JAR_GROUPS;

    /**
     * Fails with a message fit to show the player when the API can't be reached, answers with
     * another status than 200 or sends unreadable data or icons.
     */
    public static CompletableFuture<Void> reloadData() {
        return get("/plans", HttpResponse.BodyHandlers.ofString()).thenCompose(body -> {
            PlanResponse plans;
            try {
                plans = GSON.fromJson(body, PlanResponse.class);
            } catch (JsonParseException e) {
                throw new IllegalStateException("The web API sent unreadable plan data", e);
            }
            // The icons are fetched side by side; the fields change only once all of them are in,
            // on the game thread, where the screens read them.
            List<CompletableFuture<JarGroupData>> groups = plans.jarGroups.stream().map(ApiData::loadJarGroup).toList();
            return CompletableFuture.allOf(groups.toArray(CompletableFuture[]::new)).thenRunAsync(() -> {
                PLANS = Pair.of(plans.premium, plans.budget);
                BISECT_ONE_PLANS = plans.packages;
                RAM_RECOMMENDATIONS = plans.ramRecommendations;
                JAR_GROUPS = groups.stream().map(CompletableFuture::join).toList();
            }, Minecraft.getInstance()::execute);
        });
    }

    private static CompletableFuture<JarGroupData> loadJarGroup(JarGroupJson group) {
        return get("/icons/" + group.icon() + ".png", HttpResponse.BodyHandlers.ofByteArray()).thenApply(bytes -> {
            try {
                return new JarGroupData(group.name(), ModRef.res("jar_groups/" + group.icon()), NativeImage.read(bytes), group.jars());
            } catch (IOException e) {
                throw new UncheckedIOException("The web API sent an unreadable icon for " + group.name(), e);
            }
        });
    }

    private static <T> CompletableFuture<T> get(String path, HttpResponse.BodyHandler<T> bodyHandler) {
        return CLIENT.sendAsync(HttpRequest.newBuilder(URI.create(ModRef.API_URL + path)).build(), bodyHandler)
            .handle((response, error) -> {
                // The client's own exceptions often carry no message, so the address is named instead.
                if (error != null) throw new CompletionException(new IOException("Could not reach the web API at " + ModRef.API_URL, error));
                if (response.statusCode() != 200) throw new IllegalStateException("The web API answered " + path + " with status " + response.statusCode());
                return response.body();
            });
    }

    /**
     * The JSON answer of /plans.
     */
    private static class PlanResponse {
        PlanService premium;
        PlanService budget;
        List<BisectOnePlan> packages;
        Map<Integer, RamRecommendation> ramRecommendations;
        List<JarGroupJson> jarGroups;
    }

    /**
     * A jar group as sent, before its icon is fetched; the icon is named without its .png.
     */
    private record JarGroupJson(String name, String icon, List<JarGroupData.JarData> jars) {
    }
}
