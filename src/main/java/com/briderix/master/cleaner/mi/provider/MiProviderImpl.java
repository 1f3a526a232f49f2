/*
 * Implements MiProvider as an ARouter service at "/mi_providers/mi", so other modules can look it
 * up by that path. initSDK starts the Mimo ad SDK with the Config credentials, reports the init
 * result to the given callback, then starts HyDJ. videoAdShow gets a reward-video worker for the
 * ad id, attaches a RewardVideoListener and loads it; the listener shows the ad when loading
 * finishes. The worker is kept in a static field shared by all instances, and each call replaces
 * it.
 */
package com.briderix.master.cleaner.mi.provider;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.miui.zeus.mimo.sdk.MimoSdk;
import com.miui.zeus.mimo.sdk.ad.AdWorkerFactory;
import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.api.IMimoSdkListener;
import com.briderix.master.base.iprovider.MiProvider;
import com.briderix.master.cleaner.mi.RewardVideoListener;
import com.briderix.master.cleaner.mi.config.Config;
import com.xiaomi.ad.common.pojo.AdType;
import com.xiaomi.hy.dj.HyDJ;

@Route(path = "/mi_providers/mi")
public class MiProviderImpl implements MiProvider {


    /**
     * Replaced on each videoAdShow call; shared by every instance because it is static.
     */
    private static IRewardVideoAdWorker mPortraitVideoAdWorker;

    /**
     * Does nothing; all setup happens in initSDK.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public void initSDK(Application application, MiInitCallbackListener callbackListener, IMimoSdkCallbackListener iMimoSdkCallbackListener) {
        MimoSdk.setEnableUpdate(false);
        //init
        MimoSdk.init(application,
                Config.MIMO_APP_ID,
                Config.MIMO_APP_KEY,
                Config.MIMO_APP_TOKEN,
                new IMimoSdkListener() {
                    @Override
                    public void onSdkInitSuccess() {
                        // iMimoSdkCallbackListener must be non-null, as both init outcomes call it
                        // without a check.
                        iMimoSdkCallbackListener.onSdkInitSuccess();
                    }

                    @Override
                    public void onSdkInitFailed() {
                        iMimoSdkCallbackListener.onSdkInitFailed();
                    }
                });
        //领取红包sdk
        HyDJ.init(application, Config.HYDJ_APP_ID, Config.HYDJ_APP_KEY);
    }

    @Override
    public void videoAdShow(Context context, String scene, final String adId, final MimoRewardVideoCallbackListener callBack) {
        try {
            // If the factory throws, the exception is swallowed and the field keeps the worker
            // from the previous call.
            mPortraitVideoAdWorker = AdWorkerFactory.getRewardVideoAdWorker(context, adId, AdType.AD_REWARDED_VIDEO);
        } catch (Exception e) {

        }

        try {
            // Null only when no worker was ever created or the factory returned null.
            if (mPortraitVideoAdWorker == null){
                callBack.onIRewardVideoAdWorkerNull();
                return;
            }

            mPortraitVideoAdWorker.setListener(new RewardVideoListener(mPortraitVideoAdWorker,callBack));
            mPortraitVideoAdWorker.recycle();
            // Loads only when no ad is ready yet.
            if (!mPortraitVideoAdWorker.isReady()) {
                mPortraitVideoAdWorker.load();
            }
        }catch (Exception e){
            // Any exception from setting the listener, recycling or loading is reported through
            // this callback.
            callBack.onIRewardVideoAdWorkerException();
        }

    }

}
