// Stand-in for the Pangle ad SDK's TTFullScreenVideoAd: a placeholder video with nothing to play.
// Showing it posts onAdShow, onVideoComplete and onAdClose, in that order; an ad shows once.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class TTFullScreenVideoAd {
    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private FullScreenVideoAdInteractionListener listener;
    private boolean shown;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        if (shown || listener == null) {
            return;
        }
        shown = true;
        FullScreenVideoAdInteractionListener l = listener;
        handler.post(l::onAdShow);
        handler.post(l::onVideoComplete);
        handler.post(l::onAdClose);
    }
}
