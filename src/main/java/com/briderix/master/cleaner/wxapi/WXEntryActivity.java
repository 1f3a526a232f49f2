/*
 * Reuses Umeng's WeChat callback activity unchanged as WXEntryActivity in this wxapi package.
 */
package com.briderix.master.cleaner.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
