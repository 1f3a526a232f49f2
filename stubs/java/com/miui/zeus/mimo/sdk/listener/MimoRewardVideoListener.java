// Stand-in for the Xiaomi Mimo ad SDK's MimoRewardVideoListener: the events of a reward-video worker.
package com.miui.zeus.mimo.sdk.listener;

public interface MimoRewardVideoListener {

    void onAdLoaded(int count);

    void onAdFailed(String message);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onVideoStart();

    void onVideoPause();

    void onVideoComplete();

    void onStimulateSuccess();
}
