/*
 * Debounces clicks. onClick forwards a click to onSingleClick only when more than
 * validClickInterval milliseconds have passed since the last accepted click. Rejected clicks go to
 * onFastClick, which does nothing unless overridden.
 */
package org.cocos2dx.javascript.adutils;

import android.view.View;

public abstract class CustomClickListener implements View.OnClickListener {

    // 两次点击按钮之间的点击间隔不能少于1000毫秒
    private long validClickInterval = 1000;
    // 最近一次点击的时间
    private long mLastClickTime;

    public CustomClickListener() {
    }

    public CustomClickListener(long validClickInterval) {
        this.validClickInterval = validClickInterval;
    }

    @Override
    public void onClick(View v) {
        long currentTimeMillis = System.currentTimeMillis();
        // Strictly greater: with the default 1000, after a click accepted at 5000, clicks at 5800
        // and 6000 are fast and 6001 passes. Fast clicks never move mLastClickTime.
        if (currentTimeMillis - mLastClickTime > validClickInterval) {
            onSingleClick();
            mLastClickTime = currentTimeMillis;
        } else {
            onFastClick();
        }
    }

    protected abstract void onSingleClick();

    /**
     * 快速点击，子类选择性处理！
     */
    protected void onFastClick() {

    }

}
