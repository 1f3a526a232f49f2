/*
 * Pretty-prints JSON text, choosing object or array parsing by the first character.
 */
package com.ixmebex.libs.netlib.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    /**
     * A JSON object or array indented by 4 spaces; other or unreadable text comes back unchanged.
     */
    public static String formatJson(String json) {
        try {
            // Only the very first character decides. For example, " {}" with a leading space
            // matches neither branch and comes back unchanged.
            if (json.startsWith("{")) {
                return new JSONObject(json).toString(4);
            } else if (json.startsWith("[")) {
                return new JSONArray(json).toString(4);
            }
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}
