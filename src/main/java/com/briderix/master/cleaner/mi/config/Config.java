/*
 * Holds the app id, key and token for the Mimo ad SDK and the id and key for the HyDJ SDK, which
 * MiProviderImpl.initSDK passes on.
 */
package com.briderix.master.cleaner.mi.config;

public class Config {
    public static final String MIMO_APP_ID = "YOUR_MIMO_APP_ID";//小米广告
    public static final String MIMO_APP_KEY = "fake_app_key";
    public static final String MIMO_APP_TOKEN = "fake_app_token";
    public static final String HYDJ_APP_ID = "YOUR_HYDJ_APP_ID";//小米红包
    public static final String HYDJ_APP_KEY = "YOUR_HYDJ_APP_KEY";
}
