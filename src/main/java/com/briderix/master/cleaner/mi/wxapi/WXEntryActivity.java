/*
 * Inherits all behaviour from Umeng's WeChat callback activity; WeChat looks for WXEntryActivity
 * in a wxapi package.
 */
package com.briderix.master.cleaner.mi.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
