/*
 * Callback stored by both builders through setErrorListener; it carries no error details.
 */
package org.cocos2dx.javascript.adutils;

// 广告加载错误事件
public interface OnAdErrorListener {
    void onAdError();
}
