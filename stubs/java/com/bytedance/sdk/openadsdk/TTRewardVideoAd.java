// Stand-in for the Pangle ad SDK's TTRewardVideoAd: a placeholder video with nothing to play. Showing
// it posts onAdShow, onVideoComplete, onRewardVerify(true, ...) and onAdClose, in that order; an ad
// shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean verified, int amount, String name, int errorCode, String errorMessage);

        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private RewardAdInteractionListener listener;
    private boolean shown;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** The slot names no reward, so the verified reward has amount 0 and an empty name. */
    public void showRewardVideoAd(Activity activity) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        RewardAdInteractionListener l = listener;
        handler.post(l::onAdShow);
        handler.post(l::onVideoComplete);
        handler.post(() -> l.onRewardVerify(true, 0, "", 0, ""));
        handler.post(l::onAdClose);
    }
}
