/*
 * Plain subclass of Umeng's WeChat callback activity, placed where WeChat expects WXEntryActivity.
 */
package com.briderix.master.cleaner.vivo.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
