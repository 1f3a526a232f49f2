/*
 * One shared store of ad switch models, keyed by each model's key field. ConfigFactory replaces
 * the whole set after each successful request, and readers look up by key.
 */
package com.common.theone.interfaces.common.admodel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad switches of the theone configuration, by key. A key the configuration lacks reads as off,
 * of type 0.
 */
public class AdConfigs {

    private static final AdConfigs INSTANCE = new AdConfigs();
    /**
     * volatile and always swapped for a new map, never changed in place, so readers see either the
     * whole old set or the whole new one.
     */
    private volatile Map<String, AdConfigModel> models = new HashMap<>();

    public static AdConfigs getInstance() {
        return INSTANCE;
    }

    public void setAdConfigs(List<AdConfigModel> list) {
        Map<String, AdConfigModel> map = new HashMap<>();
        if (list != null) {
            for (AdConfigModel model : list) {
                // When two models share a key, the later one replaces the earlier.
                map.put(model.key, model);
            }
        }
        models = map;
    }

    public boolean isAdConfigsDisplay(String key) {
        // Both readers go through getAdConfigModel, so neither ever meets null.
        return getAdConfigModel(key).isDisplay();
    }

    public int getAdConfigsType(String key) {
        return getAdConfigModel(key).type;
    }

    public AdConfigModel getAdConfigModel(String key) {
        AdConfigModel model = models.get(key);
        return model != null ? model : new AdConfigModel();
    }

    public static class AdConfigModel {
        private String key;
        private boolean display;
        private int type;

        public boolean isDisplay() {
            return display;
        }
    }
}
