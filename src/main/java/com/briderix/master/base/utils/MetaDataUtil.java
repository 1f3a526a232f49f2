/*
 * Reads one entry of the app's own manifest meta-data through the PackageManager and returns it as
 * a string.
 */
package com.briderix.master.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataUtil {

    /**
     * The application's manifest meta-data value under name, as text (a numeric value is parsed to a
     * number by Android and is turned back into text here); null when absent or unreadable.
     */
    public static String getMetaValueByName(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // metaData is null when the manifest declares no meta-data at all, so this check keeps
            // the lookup from throwing.
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
