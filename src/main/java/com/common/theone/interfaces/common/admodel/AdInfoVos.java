/*
 * One shared key-to-string store of ad values, replaced as a whole by each config answer. The two
 * readers differ only in what a missing or empty value becomes.
 */
package com.common.theone.interfaces.common.admodel;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The ad values of the theone configuration (code ids, tip texts, spans), by key.
 */
public class AdInfoVos {

    private static final AdInfoVos INSTANCE = new AdInfoVos();
    /**
     * Swapped for a new map on every update, never changed in place, so readers on other threads
     * see a complete set.
     */
    private volatile Map<String, String> values = new HashMap<>();

    public static AdInfoVos getInstance() {
        return INSTANCE;
    }

    public void setAdInfoVos(List<AdInfoVo> list) {
        Map<String, String> map = new HashMap<>();
        if (list != null) {
            for (AdInfoVo vo : list) {
                // Only the value is kept. A later entry with the same key wins, and a null value
                // reads back as "".
                map.put(vo.key, vo.value);
            }
        }
        values = map;
    }

    /**
     * The value under key, "" when the configuration lacks it.
     */
    public String getAdInfoValue(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    /**
     * The value under key, defaultValue when it is missing or empty.
     */
    public String getAdInfoValue(String key, String defaultValue) {
        String value = getAdInfoValue(key);
        // E.g. a stored "" with default "x" gives "x"; a stored "5" gives "5".
        return TextUtils.isEmpty(value) ? defaultValue : value;
    }

    public static class AdInfoVo {
        private String key;
        private String value;
    }
}
