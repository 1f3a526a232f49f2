/*
 * Collects the settings for a reward video ad through chained setters, each storing one value and
 * returning this builder. build then hands the whole builder to CSJADUtlis. All fields are public,
 * so they can also be read or set directly.
 */
package org.cocos2dx.javascript.adutils;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CSJRewardVideoBuild {
    public Context context;
    public String appId;
    /**
     * 备用广告id
     */
    public String standbyPosId;
    /**
     * 展示视频次数,默认1
     */
    public int adTimes = 1;

    public String posId;
    public OnAdErrorListener errorListener;
    public OnAdDismissedListener listener;
    public TextView view;
    public LinearLayout llskipe;
    public OnAdShowListener showListener;

    /**
     * Only the context is required up front; every other field stays null, or 1 for adTimes, until
     * its setter runs.
     */
    public CSJRewardVideoBuild(Context context) {
        this.context = context;
    }
    public CSJRewardVideoBuild setCsjLlSkipView(LinearLayout llskipe) {
        this.llskipe = llskipe;
        return this;
    }
    public CSJRewardVideoBuild setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CSJRewardVideoBuild setStandbyPosId(String standbyPosId) {
        this.standbyPosId = standbyPosId;
        return this;
    }

    public CSJRewardVideoBuild setAdTimes(int adTimes) {
        this.adTimes = adTimes;
        return this;
    }

    public CSJRewardVideoBuild setPosId(String posId) {
        this.posId = posId;
        return this;
    }
    public CSJRewardVideoBuild setErrorListener(OnAdErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public CSJRewardVideoBuild setListener(OnAdDismissedListener listener) {
        this.listener = listener;
        return this;
    }

    public CSJRewardVideoBuild setCsjSkipView(TextView view) {
        this.view = view;
        return this;
    }
    public CSJRewardVideoBuild setShowListener(OnAdShowListener showListener) {
        this.showListener = showListener;
        return this;
    }

    /**
     * Passes this builder itself rather than a snapshot, so a setter called after build changes
     * the very object CSJADUtlis was given.
     */
    public CSJADUtlis build(){
        return new CSJADUtlis(this);
    }

}
