/*
 * Builds an OkHttpClient through the network library's config builder, with read, write and
 * connect timeouts of 30 and debug logging turned on.
 */
package com.ixmebex.analytics.network;

import android.content.Context;

import com.ixmebex.libs.netlib.config.OkHttpConfig;

import okhttp3.OkHttpClient;

public class OKHttpHelper {

    private static final String TAG = "OKHttpHelper";

    public OkHttpClient createOKHttpClient(Context context) {

        return new OkHttpConfig.Builder(context)
                //读取超时，秒
                .setReadTimeout(30L)
                //写入超时，秒
                .setWriteTimeout(30L)
                //连接超时，秒
                .setConnectTimeout(30L)
                //是否需要调试Log
                .setDebug(true)
                .build();
    }
}
