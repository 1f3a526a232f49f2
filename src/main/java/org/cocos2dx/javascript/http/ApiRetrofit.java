/*
 * Builds the one Retrofit that the app's backend interfaces derive from.
 */
package org.cocos2dx.javascript.http;

import com.briderix.master.base.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's shared Retrofit for its backend: Gson bodies, RxJava 2 observables. Each API
 * interface derives its own instance with newBuilder().baseUrl(...).
 */
public class ApiRetrofit {

    /**
     * One client serves every request, with 15 seconds each for connect, read and write. A stalled
     * call fails with SocketTimeoutException, which ApiException.handleException reports as
     * "timeout".
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build();

    /**
     * newBuilder() on this instance carries over the client, the Gson converter and the RxJava 2
     * adapter. A derived API therefore changes only its base URL. Retrofit requires a base URL
     * that ends in "/".
     */
    public static Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constant.Url.baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build();
}
