/*
 * Wraps one loaded express ad so it can travel as a sticky EventBus event. PopAdActivity removes
 * the event when it shows the ad.
 */
package org.cocos2dx.javascript.entity;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/** Sticky EventBus event that hands a loaded native express ad to the popup that shows it. */
public class CsjNativeBean {

    private TTNativeExpressAd mTTAd;

    public TTNativeExpressAd getmTTAd() {
        return mTTAd;
    }

    public void setmTTAd(TTNativeExpressAd mTTAd) {
        this.mTTAd = mTTAd;
    }
}
