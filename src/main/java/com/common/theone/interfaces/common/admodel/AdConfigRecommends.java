/*
 * One shared store of recommended-link models, keyed by each model's key field and replaced as a
 * whole by each successful config answer.
 */
package com.common.theone.interfaces.common.admodel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The recommended links of the theone configuration (agreement, privacy), by key. A key the
 * configuration lacks gives a model with an empty url.
 */
public class AdConfigRecommends {

    private static final AdConfigRecommends INSTANCE = new AdConfigRecommends();
    /**
     * volatile and always replaced by a new map, never changed in place, so a reader on any thread
     * sees either the whole old set or the whole new one.
     */
    private volatile Map<String, RecommendModel> models = new HashMap<>();

    public static AdConfigRecommends getInstance() {
        return INSTANCE;
    }

    public void setRecommends(List<RecommendModel> list) {
        Map<String, RecommendModel> map = new HashMap<>();
        if (list != null) {
            for (RecommendModel model : list) {
                // When two models share a key, the later one replaces the earlier.
                map.put(model.key, model);
            }
        }
        models = map;
    }

    public RecommendModel getRecommendModel(String key) {
        RecommendModel model = models.get(key);
        // A new empty model on every miss, so callers never get null.
        return model != null ? model : new RecommendModel();
    }

    public static class RecommendModel {
        private String key;
        private String url = "";

        public String getUrl() {
            // Covers a url that is null in the JSON.
            return url == null ? "" : url;
        }
    }
}
