/*
 * Keeps one Pangle TTAdManager for the whole process and calls TTAdSdk.init again only when the
 * app id changes.
 */
package org.cocos2dx.javascript.config;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle ad SDK and holds its manager. Later calls with the same app id reuse the started
 * SDK; another app id (the config's csj_appId after the app start's empty one) starts it again.
 */
public class TTAdManagerHolder {

    /**
     * Both fields are written only inside the synchronized init. get reads sManager right after
     * its own init call.
     */
    private static TTAdManager sManager;
    private static String sAppId;

    public static synchronized void init(Context context, String appId) {
        // TextUtils.equals treats two nulls as equal. For example, init(ctx, "") followed by
        // init(ctx, "5001") calls TTAdSdk.init twice, and a third call with "5001" reuses the
        // manager.
        if (sManager == null || !TextUtils.equals(sAppId, appId)) {
            sManager = TTAdSdk.init(context, appId);
            sAppId = appId;
        }
    }

    /** The SDK's manager, starting the SDK first if needed. */
    public static TTAdManager get(Context context, String appId) {
        init(context, appId);
        return sManager;
    }
}
