// Stand-in for the Pangle ad SDK's TTAdManager: gives out ad loaders.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    TTAdManager() {
    }

    /** A loader whose ads build their views with this context. */
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
