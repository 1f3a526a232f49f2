/*
 * Fluent builder holding the settings for a full-screen video ad. Each setter stores one value and
 * returns this so calls chain, and build passes the builder to the matching CSJADUtlis
 * constructor, which copies the fields. The context it carries must be an Activity for the video
 * to show.
 */
package org.cocos2dx.javascript.adutils;

import android.content.Context;

public class CSJFullVideoBuild {
    public Context context;
    public OnAdDismissedListener listener;
    public OnAdErrorListener errorListener;
    public OnAdShowListener showListener;
    public String appId;
    public String posId;
    public String standbyPosId;
    /**
     * The default of 1 means a failure is reported at once; set 0 to allow one retry with
     * standbyPosId.
     */
    public int adTimes = 1;
    public OnAdSkipListener skipListener;


    public CSJFullVideoBuild(Context context) {
        this.context = context;
    }

    public CSJFullVideoBuild setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CSJFullVideoBuild setPosId(String posId) {
        this.posId = posId;
        return this;
    }

    public CSJFullVideoBuild setAdTimes(int adTimes) {
        this.adTimes = adTimes;
        return this;
    }

    public CSJFullVideoBuild setStandbyPosId(String standbyPosId) {
        this.standbyPosId = standbyPosId;
        return this;
    }

    public CSJFullVideoBuild setListener(OnAdDismissedListener listener) {
        this.listener = listener;
        return this;
    }

    public CSJFullVideoBuild setErrorListener(OnAdErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public CSJFullVideoBuild setShowListener(OnAdShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    public CSJFullVideoBuild setSkipListener(OnAdSkipListener skipListener) {
        this.skipListener = skipListener;
        return this;
    }

    /**
     * Creates a new instance on each call; call loadAD on it to start loading.
     */
    public CSJADUtlis build() {
        return new CSJADUtlis(this);
    }
}
