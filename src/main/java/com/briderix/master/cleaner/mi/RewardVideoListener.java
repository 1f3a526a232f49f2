/*
 * Connects the Mimo SDK's reward-video callbacks to the app's MiProvider callback, passing each
 * event on unchanged. The one difference is onAdLoaded, which first asks the ad worker to show the
 * ad, so a finished load leads straight to playback before the load is reported.
 */
package com.briderix.master.cleaner.mi;

import com.miui.zeus.mimo.sdk.ad.IRewardVideoAdWorker;
import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.briderix.master.base.iprovider.MiProvider;

public class RewardVideoListener implements MimoRewardVideoListener {

    private IRewardVideoAdWorker mAdWorker;
    private MiProvider.MimoRewardVideoCallbackListener mimoRewardVideoCallbackListener;

    /**
     * The callback must be non-null, since every event method calls it without a check.
     */
    public RewardVideoListener(IRewardVideoAdWorker adWorker,MiProvider.MimoRewardVideoCallbackListener mimoRewardVideoCallbackListener) {
        mAdWorker = adWorker;
        this.mimoRewardVideoCallbackListener = mimoRewardVideoCallbackListener;
    }

    @Override
    public void onVideoStart(){
        mimoRewardVideoCallbackListener.onVideoStart();
    }

    @Override
    public void onVideoPause() {
        mimoRewardVideoCallbackListener.onVideoPause();
    }

    @Override
    public void onVideoComplete(){
        mimoRewardVideoCallbackListener.onVideoComplete();
    }

    @Override
    public void onAdPresent() {
        mimoRewardVideoCallbackListener.onAdPresent();
    }

    @Override
    public void onAdClick(){
        mimoRewardVideoCallbackListener.onAdClick();
    }

    @Override
    public void onAdDismissed() {
        mimoRewardVideoCallbackListener.onAdDismissed();
    }

    @Override
    public void onAdFailed(String message) {
        mimoRewardVideoCallbackListener.onAdFailed(message);
    }

    @Override
    public void onAdLoaded(int count) {
        try{
            // A failure to show is printed and swallowed, so onAdLoaded is still passed on with
            // the count.
            mAdWorker.show();
        }catch (Exception e){
            e.printStackTrace();
        }
        mimoRewardVideoCallbackListener.onAdLoaded(count);
    }

    @Override
    public void onStimulateSuccess() {
        mimoRewardVideoCallbackListener.onStimulateSuccess();
    }
}
