/*
 * Callback with no arguments, stored by CSJSplashBuild through setClickListener.
 */
package org.cocos2dx.javascript.adutils;

public interface OnAdClickListener {
    void onAdClick();
}
