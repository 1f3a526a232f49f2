// Stand-in for the Umeng Share SDK's UMShareAPI (the WeChat sign-in service is not rebuilt). A plain sign-in:
// a run or a test signs a WeChat user in with signInWeixin(profile); getPlatformInfo then hands over a copy of
// that profile and marks WeChat authorised. No user signed in: onCancel. No WeChat keys in PlatformConfig:
// onError. Callbacks are posted to the main looper, onStart first.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {

    /** The action numbers the callbacks carry. */
    public static final int ACTION_GET_PROFILE = 0;
    public static final int ACTION_DELETE = 1;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    /**
     * Umeng common 9.8.9 (UMConfigure.init) looks this declared field up by reflection to tell a share SDK
     * of 7.1.0 or later; without it every start shows a toast that the share SDK is too old.
     */
    private static boolean isZyb = true;

    /** The signed-in WeChat user's profile, null when nobody is signed in. */
    private static Map<String, String> weixinProfile;
    private static boolean weixinAuthorized;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig shareConfig = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** Stand-in's own call: signs a WeChat user in; later getPlatformInfo calls hand over a copy of profile. */
    public static void signInWeixin(Map<String, String> profile) {
        weixinProfile = profile == null ? null : new HashMap<>(profile);
    }

    /** Stand-in's own call: signs the WeChat user out and drops the authorisation. */
    public static void signOutWeixin() {
        weixinProfile = null;
        weixinAuthorized = false;
    }

    public void setShareConfig(UMShareConfig config) {
        // Stored only: nothing in this stub reads it. The real SDK applies these options to later
        // sign-in calls.
        shareConfig = config;
    }

    public boolean isAuthorize(Activity activity, SHARE_MEDIA platform) {
        // Reports only the flag that a successful getPlatformInfo sets and that deleteOauth or
        // signOutWeixin clear. The real SDK checks the platform's stored authorisation instead.
        return platform == SHARE_MEDIA.WEIXIN && weixinAuthorized;
    }

    /** Hands over the signed-in user's profile (onComplete), else onCancel; onError without WeChat keys. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean configured = PlatformConfig.hasWeixin();
        final Map<String, String> profile = weixinProfile == null ? null : new HashMap<>(weixinProfile);
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (!configured) {
                    listener.onError(platform, ACTION_GET_PROFILE,
                            new IllegalStateException("WeChat app id and secret not set (PlatformConfig.setWeixin)"));
                } else if (profile == null) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                } else {
                    weixinAuthorized = true;
                    listener.onComplete(platform, ACTION_GET_PROFILE, profile);
                }
            }
        });
    }

    /** Removes the WeChat authorisation and reports onComplete with no data. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                weixinAuthorized = false;
                listener.onComplete(platform, ACTION_DELETE, new HashMap<String, String>());
            }
        });
    }
}
