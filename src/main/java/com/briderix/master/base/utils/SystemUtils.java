/*
 * Two unrelated helpers: the display width read from the activity's window manager, and a lookup
 * of one switch in AdConfigs.
 */
package com.briderix.master.base.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.common.theone.interfaces.common.admodel.AdConfigs;

public class SystemUtils {

    /**
     * Width of the activity's display in pixels.
     */
    public static int getScreenWidth(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        // getMetrics fills the object passed to it, so widthPixels is read only after this call.
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Whether the "click-through" switch under key is on in the theone ad configuration; a key the
     * configuration lacks counts as off.
     */
    public static boolean isInRandomClick(String key) {
        // Until ConfigFactory has filled AdConfigs, every key reads false.
        return AdConfigs.getInstance().isAdConfigsDisplay(key);
    }
}
