package org.cocos2dx.javascript.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle ad SDK once per process and holds its manager. The app id of the first start
 * is the one used; later calls reuse the started SDK.
 */
public class TTAdManagerHolder {

    private static TTAdManager sManager;

    public static synchronized void init(Context context, String appId) {
        if (sManager == null) {
            sManager = TTAdSdk.init(context, appId);
        }
    }

    /** The SDK's manager, starting the SDK first if needed. */
    public static TTAdManager get(Context context, String appId) {
        init(context, appId);
        return sManager;
    }
}
