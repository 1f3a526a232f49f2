/*
 * String helpers: an emptiness test, a random nonce, and a sorted key=value string.
 */
package com.common.theone.utils.string;

import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class StringUtils {

    public static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }

    /**
     * A fresh random 32-character hex nonce.
     */
    public static String getNonceStr() {
        // A random UUID's 36 characters minus its four hyphens leave 32 hex digits.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * "key=value" pairs joined with '&amp;' in ascending key order, e.g. {b=2, a=1} gives "a=1&amp;b=2";
     * pairs with an empty value are left out.
     */
    public static String concatSignString(Map<String, String> map) {
        StringBuilder builder = new StringBuilder();
        // The TreeMap copy sorts keys by case-sensitive natural order, so "B" comes before "a",
        // and a null key throws. Keys and values are appended without encoding.
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            if (!isNotEmpty(entry.getValue())) {
                continue;
            }
            // The '&' goes before every kept pair except the first, so skipped pairs never leave a
            // doubled '&'.
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
