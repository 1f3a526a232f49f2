/*
 * Answer of the ad-switch lookup, read only through getters.
 */
package org.cocos2dx.javascript.entity;

/** Answer of load/adsense/ad.do: {"code", "msg", "data": {"adType": int, "adId"}}. */
public class AdSwitchBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * This is an int, so an answer without adType reads as 0.
         */
        private int adType;
        private String adId;

        public int getAdType() {
            return adType;
        }

        public String getAdId() {
            return adId;
        }
    }
}
