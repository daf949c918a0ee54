/*
 * One plan type (premium or budget) as the web API describes it: a name and, per language code,
 * the list of features shown in its info panel.
 */
package com.pelleno.mods.bhmenu.modules.servercreatorbanner.data.api;

import java.util.List;
import java.util.Map;

public class PlanService {
    public String name;
    private Map<String, List<String>> features;

    /**
     * Falls back to the English list when the language has none.
     */
    public List<String> getFeatures(String languageCode) {
        return features.getOrDefault(languageCode, features.get("en_us"));
    }
}
