/*
 * Callback stored by both builders through setListener; it takes no arguments.
 */
package org.cocos2dx.javascript.adutils;

// 广告关闭事件
public interface OnAdDismissedListener {
    void onAdDismiss();
}
