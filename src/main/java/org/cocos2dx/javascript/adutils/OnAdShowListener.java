/*
 * Callback stored by CSJRewardVideoBuild through setShowListener, receiving one boolean.
 */
package org.cocos2dx.javascript.adutils;

// 激励视频广告展示回调
public interface OnAdShowListener {
    void onAdShow(boolean isPlay);
}
