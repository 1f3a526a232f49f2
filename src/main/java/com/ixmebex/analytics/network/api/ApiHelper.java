/*
 * Returns a TheoneAPI instance from RxHttpUtils, bound to HOST_URL and registered under HOST_KEY.
 */
package com.ixmebex.analytics.network.api;

import com.ixmebex.libs.netlib.RxHttpUtils;

public class ApiHelper {

    public static String HOST_KEY = "host_api";
    public static String HOST_URL = "https://api.analytics.example/";

    public static TheoneAPI getApi() {
        return RxHttpUtils.createApi(HOST_KEY, HOST_URL, TheoneAPI.class);
    }
}
