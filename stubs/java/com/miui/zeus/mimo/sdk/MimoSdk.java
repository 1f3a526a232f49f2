// Stand-in for the Xiaomi Mimo ad SDK's entry point (no ad service is rebuilt). init succeeds when
// app id, key and token are all given and fails when any is empty; the outcome is posted on the
// main looper.
package com.miui.zeus.mimo.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;

public final class MimoSdk {
    private static final String TAG = "MimoSdk";

    private MimoSdk() {
    }

    public static void setEnableUpdate(boolean enable) {
        Log.i(TAG, "setEnableUpdate " + enable);
    }

    public static void init(Context context, String appId, String appKey, String appToken,
                            final IMimoSdkListener listener) {
        final boolean ok = !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appToken);
        Log.i(TAG, "init appId=" + appId + (ok ? ": success" : ": failed, empty id"));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) {
                listener.onSdkInitSuccess();
            } else {
                listener.onSdkInitFailed();
            }
        });
    }
}
