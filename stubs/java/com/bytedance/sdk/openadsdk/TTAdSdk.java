// Stand-in for the Pangle ad SDK's start: there is no service to register with, so starting only
// records the app id in the log and hands out the manager.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public final class TTAdSdk {
    private static final String TAG = "TTAdSdk";

    private TTAdSdk() {
    }

    /** Starts the SDK for the app id and returns its manager. */
    public static TTAdManager init(Context context, String appId) {
        Log.i(TAG, "started for " + context.getPackageName() + ", app id " + appId);
        return new TTAdManager();
    }
}
