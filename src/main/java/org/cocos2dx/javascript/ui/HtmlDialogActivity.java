/*
 * Popup that shows the single typeParam extra above the shared ad layout of PopAdActivity.
 */
package org.cocos2dx.javascript.ui;

/** Popup of CSJNativeInfoUtils.wheelAd when typeParam is not "1"; shows typeParam. */
public class HtmlDialogActivity extends PopAdActivity {

    @Override
    protected String[] extraKeys() {
        return new String[]{"typeParam"};
    }
}
