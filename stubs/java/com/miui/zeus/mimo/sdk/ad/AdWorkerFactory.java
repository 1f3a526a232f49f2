// Stand-in for the Xiaomi Mimo ad SDK's AdWorkerFactory (no ad service is rebuilt). Its worker
// loads a blank placeholder ad for an ad id of digits (onAdLoaded); any other id (null, empty,
// letters) gets onAdFailed. show() plays the placeholder: onAdPresent, onVideoStart,
// onVideoComplete, onStimulateSuccess, onAdDismissed. Every event is posted on the main looper.
package com.miui.zeus.mimo.sdk.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;
import com.xiaomi.ad.common.pojo.AdType;

public final class AdWorkerFactory {

    private AdWorkerFactory() {
    }

    public static IRewardVideoAdWorker getRewardVideoAdWorker(Context context, String adId, AdType adType) {
        return new RewardVideoAdWorker(adId);
    }

    private static final class RewardVideoAdWorker implements IRewardVideoAdWorker {
        private static final String TAG = "MimoRewardVideo";
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final String adId;
        private MimoRewardVideoListener listener;
        private boolean ready;

        RewardVideoAdWorker(String adId) {
            this.adId = adId;
        }

        @Override
        public void setListener(MimoRewardVideoListener listener) {
            this.listener = listener;
        }

        @Override
        public void recycle() {
            ready = false;
        }

        @Override
        public boolean isReady() {
            return ready;
        }

        @Override
        public void load() {
            Log.i(TAG, "load " + adId);
            if (adId != null && adId.matches("\\d+")) {
                handler.post(() -> {
                    ready = true;
                    if (listener != null) {
                        listener.onAdLoaded(1);
                    }
                });
            } else {
                post(l -> l.onAdFailed("invalid ad id: " + adId));
            }
        }

        @Override
        public void show() {
            if (!ready) {
                throw new IllegalStateException("no ad loaded");
            }
            ready = false;
            Log.i(TAG, "show " + adId);
            post(MimoRewardVideoListener::onAdPresent);
            post(MimoRewardVideoListener::onVideoStart);
            post(MimoRewardVideoListener::onVideoComplete);
            post(MimoRewardVideoListener::onStimulateSuccess);
            post(MimoRewardVideoListener::onAdDismissed);
        }

        private interface Event {
            void fire(MimoRewardVideoListener l);
        }

        private void post(Event event) {
            handler.post(() -> {
                if (listener != null) {
                    event.fire(listener);
                }
            });
        }
    }
}
