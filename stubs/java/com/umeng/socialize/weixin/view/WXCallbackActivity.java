// Stand-in for the Umeng Share SDK's WXCallbackActivity: WeChat is not there to answer, so the screen
// that would receive its answer just finishes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
