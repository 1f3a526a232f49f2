/*
 * Static cache shared by every API helper: one Retrofit per key built on the current client, plus
 * that client. All access is synchronized on the class.
 */
package com.ixmebex.libs.netlib;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Makes Retrofit APIs on the netlib's OkHttp client (Gson bodies, RxJava 2 calls). One Retrofit is
 * kept per key and made again when the key's base URL changes.
 */
public class RxHttpUtils {

    private static OkHttpClient okHttpClient;
    private static final Map<String, Retrofit> retrofits = new HashMap<>();

    /**
     * The client every API made from now on uses; without one a default client is used.
     */
    public static synchronized void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
        // Clearing makes every key build a new Retrofit on its next createApi, so none keeps the
        // old client; APIs made earlier still use it.
        retrofits.clear();
    }

    public static synchronized <T> T createApi(String key, String baseUrl, Class<T> cls) {
        Retrofit retrofit = retrofits.get(key);
        if (retrofit == null || !retrofit.baseUrl().toString().equals(baseUrl)) {
            if (okHttpClient == null) {
                // The default client is made once and kept, so later keys share it.
                okHttpClient = new OkHttpClient();
            }
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofits.put(key, retrofit);
        }
        // create returns a new proxy on every call; only the Retrofit is shared.
        return retrofit.create(cls);
    }
}
