package org.cocos2dx.javascript.ui;

/** Popup opened by CSJNativeInfoUtils.detailAd; shows soundType. */
public class PopGoldDetailActivity extends PopAdActivity {

    @Override
    protected String[] extraKeys() {
        return new String[]{"soundType"};
    }
}
