/*
 * Answer of the ad-position requests. The code is an int and the ad's type and id sit in the
 * nested data object.
 */
package org.cocos2dx.javascript.entity;

/** Answer of scene/ad/load.do and show.do: {"code", "msg", "data": {"adType", "adId"}}. */
public class AdPosBean {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data's own toString is included, so a log line shows the nested adType and adId, or "null"
     * when data is absent.
     */
    @Override
    public String toString() {
        return "AdPosBean{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }

    /**
     * Here adType is a String, while AdSwitchBean reads it as an int.
     */
    public static class DataBean {
        private String adType;
        private String adId;

        public String getAdType() {
            return adType;
        }

        public String getAdId() {
            return adId;
        }

        @Override
        public String toString() {
            return "{adType=" + adType + ", adId=" + adId + "}";
        }
    }
}
