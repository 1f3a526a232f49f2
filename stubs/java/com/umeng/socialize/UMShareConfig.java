// Stand-in for the Umeng Share SDK's UMShareConfig: the options UMShareAPI.setShareConfig takes.
package com.umeng.socialize;

public class UMShareConfig {

    boolean needAuthOnGetUserInfo;

    /** Whether getting the user's profile asks for authorisation; the stand-in asks the signed-in user every time. */
    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        needAuthOnGetUserInfo = need;
        return this;
    }
}
