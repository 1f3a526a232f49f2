/*
 * Declares an ARouter IProvider contract for initializing a Mi SDK and showing rewarded video ads.
 * Callers reach an implementation through ARouter. Both methods return void, so results come back
 * only through the three nested listener interfaces.
 */
package com.briderix.master.base.iprovider;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface MiProvider extends IProvider {

    /**
     * Init reports through two listeners: one gets completion or a failure status code, the other
     * a bare success or failure signal.
     */
    void initSDK(Application application, MiInitCallbackListener listener, IMimoSdkCallbackListener mimoSdkCallbackListener);

    void videoAdShow(Context context, String appKey, String from, MimoRewardVideoCallbackListener callbackListener);

    interface MiInitCallbackListener {
        void onInitCompleted();

        void onInitFail(String statusCode);
    }

    interface IMimoSdkCallbackListener {
        void onSdkInitSuccess();

        void onSdkInitFailed();
    }

    interface MimoRewardVideoCallbackListener {
        void onAdLoaded(int count);

        void onAdFailed(String message);

        void onAdClick();

        void onStimulateSuccess();

        void onAdPresent();

        void onAdDismissed();

        void onVideoStart();

        void onVideoPause();

        void onVideoComplete();

        void onIRewardVideoAdWorkerNull();

        void onIRewardVideoAdWorkerException();
    }

}
