// Stand-in for Xiaomi's HyDJ SDK (no service is rebuilt): init only logs the ids it is given.
package com.xiaomi.hy.dj;

import android.app.Application;
import android.util.Log;

public final class HyDJ {
    private static final String TAG = "HyDJ";

    private HyDJ() {
    }

    public static void init(Application application, String appId, String appKey) {
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey);
    }
}
