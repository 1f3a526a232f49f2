/*
 * Callback stored by CSJSplashBuild through setSkipListener; it takes no arguments.
 */
package org.cocos2dx.javascript.adutils;

// 开屏广告点击跳过事件
public interface OnAdSkipListener {
    void onAdSkip();
}
