/*
 * Static settings shared by the SDK. initSdk writes the four manifest values, the device-id
 * callback writes the udid, and ConfigFactory reads them all as request parameters and writes back
 * the token. Every setter maps null to "", so no getter ever returns null.
 */
package com.common.theone.utils;

/**
 * The theone settings of this product (from the manifest, set by TheoneSDKApplication.initSdk),
 * the device's udid and the user token the theone services gave. Each reads "" until set.
 */
public class ConfigUtils {

    private static String productId = "";
    private static String vestId = "";
    private static String channel = "";
    private static String secretSalt = "";
    private static String udid = "";
    /**
     * Replaced after each successful config answer and sent with the next request.
     */
    private static String userToken = "";

    /**
     * Calling init again overwrites all four values, with "" for any null argument.
     */
    public static void init(String productId, String vestId, String channel, String secretSalt) {
        ConfigUtils.productId = notNull(productId);
        ConfigUtils.vestId = notNull(vestId);
        ConfigUtils.channel = notNull(channel);
        ConfigUtils.secretSalt = notNull(secretSalt);
    }

    public static String getProductId() {
        return productId;
    }

    public static String getVestId() {
        return vestId;
    }

    public static String getChannel() {
        return channel;
    }

    /**
     * A constant; nothing stores or changes it.
     */
    public static String getPhoneType() {
        return "android";
    }

    public static String getSecretSalt() {
        return secretSalt;
    }

    public static String getUdid() {
        return udid;
    }

    public static void setUdid(String udid) {
        ConfigUtils.udid = notNull(udid);
    }

    public static String getUserToken() {
        return userToken;
    }

    public static void updateUserToken(String token) {
        userToken = notNull(token);
    }

    /**
     * Shared by every setter; this is what keeps the fields non-null.
     */
    private static String notNull(String value) {
        return value == null ? "" : value;
    }
}
