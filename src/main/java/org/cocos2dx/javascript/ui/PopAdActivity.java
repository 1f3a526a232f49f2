/*
 * Shared body of the native-ad popups. Each subclass supplies only the extra keys it shows. The ad
 * itself arrives as a sticky event, not inside the Intent.
 */
package org.cocos2dx.javascript.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import org.cocos2dx.javascript.R;
import org.cocos2dx.javascript.adutils.CSJNativeInfoUtils;
import org.cocos2dx.javascript.entity.CsjNativeBean;
import org.greenrobot.eventbus.EventBus;

/**
 * Base of the native-ad popups. Unless the intent has noAd=true, it takes the sticky CsjNativeBean
 * off EventBus, shows the ad with the app's dislike dialog; it lists the string extras named by
 * extraKeys() as "key: value" lines; the close button finishes.
 */
public abstract class PopAdActivity extends AppCompatActivity {

    /** The string extras the caller passes to this popup. */
    protected abstract String[] extraKeys();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pop_ad);
        Intent intent = getIntent();

        StringBuilder text = new StringBuilder();
        // Keys keep their array order. A missing extra shows an empty value: for example, keys
        // {"type","money"} with only money=5 give "type: " then "money: 5".
        for (String key : extraKeys()) {
            // The newline goes only between lines, so the text never starts or ends with a blank
            // line.
            if (text.length() > 0) {
                text.append('\n');
            }
            String value = intent.getStringExtra(key);
            text.append(key).append(": ").append(value == null ? "" : value);
        }
        ((TextView) findViewById(R.id.pop_text)).setText(text);
        findViewById(R.id.pop_close).setOnClickListener(v -> finish());

        // noAd defaults to false, so the ad is shown unless the caller opts out.
        if (!intent.getBooleanExtra("noAd", false)) {
            // removeStickyEvent takes the ad off the bus, so each posted ad appears in one popup
            // only. A second popup finds nothing and shows only its text.
            CsjNativeBean bean = EventBus.getDefault().removeStickyEvent(CsjNativeBean.class);
            TTNativeExpressAd ad = bean == null ? null : bean.getmTTAd();
            // With no bean, or a bean without an ad, the container stays empty and the popup still
            // works.
            if (ad != null) {
                FrameLayout container = findViewById(R.id.pop_ad_container);
                container.addView(ad.getExpressAdView());
                CSJNativeInfoUtils.bindDislike(ad, true, this, container);
            }
        }
    }
}
