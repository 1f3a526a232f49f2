/*
 * Builder for a splash ad: chained setters fill the public fields, including a container layout,
 * skip views and four listeners. build passes the builder to CSJADUtlis, the same class the reward
 * video builder targets, through a constructor overload taking this type.
 */
package org.cocos2dx.javascript.adutils;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CSJSplashBuild {

    public Context context;
    public FrameLayout frameLayout;
    public String appId;
    public String posId;
    public String standbyPosId;
    /**
     * 开屏次数,默认1
     */
    public int adTimes = 1;

    /**
     * Unlike the reward video builder, this one keeps click and skip listeners but no show
     * listener.
     */
    public OnAdErrorListener errorListener;
    public OnAdDismissedListener listener;
    public OnAdClickListener clickListener;
    public OnAdSkipListener skipListener;
    public TextView view;
    public LinearLayout llskipe;

    /**
     * Fields other than context start null, with adTimes defaulting to 1.
     */
    public CSJSplashBuild(Context context) {
        this.context = context;
    }
    public CSJSplashBuild setAdTimes(int adTimes) {
        this.adTimes = adTimes;
        return this;
    }

    public CSJSplashBuild setStandbyPosId(String standbyPosId) {
        this.standbyPosId = standbyPosId;
        return this;
    }

    public CSJSplashBuild setSkipListener(OnAdSkipListener skipListener) {
        this.skipListener = skipListener;
        return this;
    }

    public CSJSplashBuild setErrorListener(OnAdErrorListener errorListener) {
        this.errorListener = errorListener;
        return this;
    }

    public CSJSplashBuild setClickListener(OnAdClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public CSJSplashBuild setFrameLayout(FrameLayout frameLayout) {
        this.frameLayout = frameLayout;
        return this;
    }

    public CSJSplashBuild setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public CSJSplashBuild setPosId(String posId) {
        this.posId = posId;
        return this;
    }
    public CSJSplashBuild setCsjSkipView(TextView view) {
        this.view = view;
        return this;
    }
    public CSJSplashBuild setCsjLlSkipView(LinearLayout llskipe) {
        this.llskipe = llskipe;
        return this;
    }

    public CSJSplashBuild setListener(OnAdDismissedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The builder object itself is passed, so setters called after build still change what
     * CSJADUtlis received.
     */
    public CSJADUtlis build(){
        return new CSJADUtlis(this);
    }
}
