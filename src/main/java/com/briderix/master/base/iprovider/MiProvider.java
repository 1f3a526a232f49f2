package com.briderix.master.base.iprovider;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Extends the ARouter IProvider, so an implementation can be looked up through the router.
 */
public interface MiProvider extends IProvider {

    /**
     * Results are reported on two separate listeners: one for this SDK's initialisation and one
     * for the Mimo SDK.
     */
    void initSDK(Application application, MiInitCallbackListener listener, IMimoSdkCallbackListener mimoSdkCallbackListener);

    /**
     * Takes any Context, despite the parameter name.
     */
    void videoAdShow(Context activity, String appKey, String from, MimoRewardVideoCallbackListener callbackListener);

    interface MiInitCallbackListener {
        void onInitCompleted();

        void onInitFail(String statusCode);
    }

    interface IMimoSdkCallbackListener {
        void onSdkInitSuccess();

        void onSdkInitFailed();
    }

    interface MimoRewardVideoCallbackListener {
        void onAdLoaded(int i);

        void onAdFailed(String arg0);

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
