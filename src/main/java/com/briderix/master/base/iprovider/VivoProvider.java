/*
 * Declares an ARouter IProvider contract for a vivo SDK covering init, activity lifecycle calls,
 * account login, real-name lookup, exit confirmation and rewarded video ads. Results come back
 * only through the nested listener interfaces. The single non-void method is
 * activityBridgeonBackPressed, whose boolean the caller must act on.
 */
package com.briderix.master.base.iprovider;

import android.app.Activity;
import android.app.Application;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface VivoProvider extends IProvider {

    void initSDK(Application application, boolean isDebug, boolean isSupportSmega);

    void activityBridgeonResume();

    void activityBridgeonPause();

    boolean activityBridgeonBackPressed();

    /**
     * login takes no listener. The only shown route for its outcome is the
     * VivoAccountCallbackListener passed to registerAccountCallback.
     */
    void login(Activity activity);

    void registerAccountCallback(Activity activity, VivoAccountCallbackListener callbackListener);

    void getRealNameInfo(Activity activity, VivoRealNameInfoCallbackListener callbackListener);

    void exit(Activity activity, VivoExitCallbackListener callbackListener);

    /**
     * Ad outcomes, including frequency and request limits, arrive through VideoAdCallbackListener.
     * onVideoClose carries an int type, and error callbacks carry a code string.
     */
    void showVivoVideoAd(Activity activity, String from, String key, VideoAdCallbackListener callbackListener);


    interface VivoExitCallbackListener {
        void onExitCancel();

        void onExitConfirm();
    }

    interface VivoRealNameInfoCallbackListener {
        void onGetRealNameInfoSucc(boolean isAdult, int age);

        void onGetRealNameInfoFailed();
    }

    interface VivoAccountCallbackListener {
        void onVivoAccountLogout(int i);

        void onVivoAccountLoginCancel();

        void onVivoAccountLogin(String nickName, String openId, String authToken);
    }

    interface VideoAdCallbackListener {
        void onAdFailed(String errorCode);

        void onAdLoad();

        void onFrequency();

        void onVivoRewardError();

        void onVideoCompletion();

        void onVideoClose(int type);

        void onNetError(String errorCode);

        void onVideoCloseAfterComplete();

        void onRequestLimit();

        void onVideoStart();

        void onVideoError(String errorCode);

    }
}
