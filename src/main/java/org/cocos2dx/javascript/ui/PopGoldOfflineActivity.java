package org.cocos2dx.javascript.ui;

/** Popup opened by CSJNativeInfoUtils.offlineAd; shows type, money, gold, isDouble. */
public class PopGoldOfflineActivity extends PopAdActivity {

    @Override
    protected String[] extraKeys() {
        return new String[]{"type", "money", "gold", "isDouble"};
    }
}
