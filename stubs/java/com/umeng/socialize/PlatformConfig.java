// Stand-in for the Umeng Share SDK's PlatformConfig (the sign-in service is not rebuilt): holds the WeChat
// app id and secret that UMShareAPI needs before it can hand over a profile.
package com.umeng.socialize;

import android.text.TextUtils;

public class PlatformConfig {

    private static String weixinAppId;
    private static String weixinSecret;

    public static void setWeixin(String appId, String secret) {
        weixinAppId = appId;
        weixinSecret = secret;
    }

    /** True once setWeixin was given a non-empty id and secret. */
    static boolean hasWeixin() {
        return !TextUtils.isEmpty(weixinAppId) && !TextUtils.isEmpty(weixinSecret);
    }
}
