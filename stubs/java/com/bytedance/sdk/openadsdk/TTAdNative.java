// Stand-in for the Pangle ad SDK's TTAdNative: loads placeholder ads. A code id of digits gets a blank
// placeholder ad, any other id (null, empty, letters) the listener's onError; either answer is posted
// to the main looper, as the SDK answers on the main thread. No network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    /** The error code for a code id that is not all digits. */
    private static final int ERROR_CODE_ID = 1001;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());

    TTAdNative(Context context) {
        this.context = context;
    }

    public interface SplashAdListener {
        void onError(int code, String message);

        /** Never called here: a placeholder needs no network, so it cannot time out. */
        void onTimeout();

        void onSplashAdLoad(TTSplashAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    /** Posts onSplashAdLoad, or onError for an id that is not digits. */
    public void loadSplashAd(AdSlot slot, SplashAdListener listener) {
        String id = slot.getCodeId();
        handler.post(() -> {
            if (isValid(id)) {
                listener.onSplashAdLoad(new TTSplashAd(context, id));
            } else {
                listener.onError(ERROR_CODE_ID, errorMessage(id));
            }
        });
    }

    /** Posts onRewardVideoAdLoad followed at once by onRewardVideoCached, or onError. */
    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        String id = slot.getCodeId();
        handler.post(() -> {
            if (isValid(id)) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd());
                listener.onRewardVideoCached();
            } else {
                listener.onError(ERROR_CODE_ID, errorMessage(id));
            }
        });
    }

    /** Posts onFullScreenVideoAdLoad followed at once by onFullScreenVideoCached, or onError. */
    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        String id = slot.getCodeId();
        handler.post(() -> {
            if (isValid(id)) {
                listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
                listener.onFullScreenVideoCached();
            } else {
                listener.onError(ERROR_CODE_ID, errorMessage(id));
            }
        });
    }

    /** Posts onNativeExpressAdLoad with a list of one ad, or onError. */
    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        String id = slot.getCodeId();
        float width = slot.getExpressViewAcceptedWidth();
        handler.post(() -> {
            if (isValid(id)) {
                listener.onNativeExpressAdLoad(
                        Collections.singletonList(new TTNativeExpressAd(context, id, width)));
            } else {
                listener.onError(ERROR_CODE_ID, errorMessage(id));
            }
        });
    }

    /**
     * The Pangle service checks a code id against the app's registered ad slots; this stub only
     * checks that the id is made of digits.
     */
    private static boolean isValid(String codeId) {
        return codeId != null && codeId.matches("[0-9]+");
    }

    private static String errorMessage(String codeId) {
        return "invalid code id: " + codeId;
    }
}
