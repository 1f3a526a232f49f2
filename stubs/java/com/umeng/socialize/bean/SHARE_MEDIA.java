// Stand-in for the Umeng Share SDK's SHARE_MEDIA: the platforms the project signs in with (WeChat only).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
