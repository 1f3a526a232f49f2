package org.cocos2dx.javascript.ui;

/** Popup opened by CSJNativeInfoUtils.threeAd; shows type, money, gold, isDouble. */
public class PopThreeGoldActivity extends PopAdActivity {

    @Override
    protected String[] extraKeys() {
        return new String[]{"type", "money", "gold", "isDouble"};
    }
}
