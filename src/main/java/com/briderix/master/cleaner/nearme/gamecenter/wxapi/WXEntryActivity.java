/*
 * Adds nothing to Umeng's WeChat callback activity and serves as the WXEntryActivity that WeChat
 * expects here.
 */
package com.briderix.master.cleaner.nearme.gamecenter.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
