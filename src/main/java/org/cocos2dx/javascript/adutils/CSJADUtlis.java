/*
 * Loads and shows ads through the bytedance open ad SDK in three formats: splash, reward video and
 * full-screen video. One of three builders fills an instance through the matching constructor,
 * which records the builder's simple class name. loadAD then uses that name to pick a loader. Each
 * loader builds an AdSlot for the primary position id. When adTimes is 0, a failed load is retried
 * once with standbyPosId before it is reported. Results go back through the listener fields. For
 * splash ads, a Handler drives a custom skip countdown using the static mCountDownTime, and
 * download() lets a download ad fire the dismiss callback at most once per instance.
 */
package org.cocos2dx.javascript.adutils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.TTSplashAd;

import org.cocos2dx.javascript.config.TTAdManagerHolder;

/**
 * 穿山甲广告初始化类
 */

public class CSJADUtlis {
    private static final String TAG = "CSJADUtlis";

    private Context context;
    /**
     * Told when an ad ends: a splash failure, timeout or download start, or the close of a reward
     * or full-screen video.
     */
    private OnAdDismissedListener listener;
    /**
     * Reports a reward or full-screen failure once no retry is left; splash failures go to
     * listener instead.
     */
    public OnAdErrorListener errorListener;
    public OnAdShowListener showListener;
    public OnAdSkipListener skipListener;


    private String appId;
    private String posId;
    /**
     * Fallback position id, tried once when a load with adTimes 0 fails; a null or empty value
     * disables the fallback.
     */
    public String standbyPosId;
    /**
     * Passed as the type argument of the loaders: 0 allows the standby retry, and any other value
     * reports the first failure directly.
     */
    public int adTimes;
    /**
     * Splash container; the loaded splash view replaces all of its children. A splash load is
     * dismissed at once if this is null.
     */
    private FrameLayout frameLayout;
    /**
     * Countdown label; the handler writes the remaining seconds into it, so it must be set before
     * a splash countdown starts.
     */
    private TextView csjSkipView;
    private LinearLayout csjLlSkipView;
    private final String SKIP_TEXT = "点击跳过 %d";
    public OnAdClickListener clickListener;
    /**
     * Simple class name of the builder passed to the constructor; loadAD compares it with three
     * literal names.
     */
    private String adType;
    /**
     * Static and shared by every instance. The handler decrements it; each splash sets it back to 4
     * when its countdown starts.
     */
    public static int mCountDownTime = 4;
    /**
     * The what code of the countdown message; INTERVAL_TIME is the delay between ticks in
     * milliseconds.
     */
    public static final int MSG_UPDATE_TIME = 1;
    public static final int INTERVAL_TIME = 1000;
    /**
     * Static flag: cleared when a splash ad is of download interaction type, and set when it is
     * not or when any splash ad is clicked.
     */
    public static boolean onAdClicked;

    /**
     * Factory methods that return a fresh builder bound to the given context; each builder's build
     * produces an instance through the matching constructor.
     */
    public static CSJSplashBuild createCSJSplashBuild(Context c) {
        return new CSJSplashBuild(c);
    }

    public static CSJRewardVideoBuild createCSJRewardVideoBuild(Context c) {
        return new CSJRewardVideoBuild(c);
    }

    public static CSJFullVideoBuild createCSJFullVideoBuild(Context c) {
        return new CSJFullVideoBuild(c);
    }

    /**
     * Copies the splash settings, including the container, skip views and click listener; the show
     * listener is not taken from this builder.
     */
    public CSJADUtlis(CSJSplashBuild b) {
        adType = b.getClass().getSimpleName();
        appId = b.appId;
        posId = b.posId;
        standbyPosId = b.standbyPosId;
        adTimes = b.adTimes;
        context = b.context;
        listener = b.listener;
        frameLayout = b.frameLayout;
        skipListener = b.skipListener;
        clickListener = b.clickListener;
        csjSkipView = b.view;
        csjLlSkipView = b.llskipe;
        errorListener = b.errorListener;
    }

    /**
     * Copies the reward video settings; the skip views are taken, but the skip and click listeners
     * are not.
     */
    public CSJADUtlis(CSJRewardVideoBuild b) {
        adType = b.getClass().getSimpleName();
        appId = b.appId;
        posId = b.posId;
        standbyPosId = b.standbyPosId;
        adTimes = b.adTimes;
        context = b.context;
        listener = b.listener;
        csjSkipView = b.view;
        csjLlSkipView = b.llskipe;
        errorListener = b.errorListener;
        showListener = b.showListener;
    }

    /**
     * Copies the full-screen video settings; no container or skip views are copied because the SDK
     * shows the video itself in the Activity.
     */
    public CSJADUtlis(CSJFullVideoBuild b) {
        adType = b.getClass().getSimpleName();
        appId = b.appId;
        posId = b.posId;
        standbyPosId = b.standbyPosId;
        adTimes = b.adTimes;
        context = b.context;
        listener = b.listener;
        errorListener = b.errorListener;
        showListener = b.showListener;
        skipListener = b.skipListener;

    }


    /**
     * Starts the load chosen by adType, using the primary position id and adTimes. A subclass of a
     * builder has a different simple name, so it hits the default branch and loads nothing.
     */
    public void loadAD() {
        switch (adType) {
            case "CSJSplashBuild":
                loadSplash(posId, adTimes);
                break;
            case "CSJRewardVideoBuild":
                loadRewardVideo(posId, adTimes);
                break;
            case "CSJFullVideoBuild":
                loadFullVideo(posId, adTimes);
                break;
            default:
                break;
        }
    }

    // 开屏跳过按钮倒计时
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_UPDATE_TIME) {
                // Each tick lowers the shared count and shows it. Starting from 4, the label reads
                // 3s, 2s, 1s and 0s at one-second steps, and the fifth tick finds 0 and reports a
                // skip, about five seconds after the countdown starts.
                if (mCountDownTime > 0) {
                    csjSkipView.setText(--mCountDownTime + "s");
                    handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, INTERVAL_TIME);
                } else {
                    if (skipListener != null) {
                        skipListener.onAdSkip();
                    }
                }
            }
            return true;
        }
    });
    public boolean hasShow = false;

    /**
     * Loads a splash ad into frameLayout; type is adTimes on the first attempt and 1 on the
     * standby retry.
     */
    private void loadSplash(String adId, int type) {
        // Initialisation runs before every attempt, standby retries included, so the native loader
        // always comes from a holder set up with appId.
        TTAdManagerHolder.init(context, appId);
        TTAdNative ttAdNative = TTAdManagerHolder.get(context, appId).createAdNative(context);
        ttAdNative.loadSplashAd(
                new AdSlot.Builder()
                        .setCodeId(adId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(TTAdConstant.VERTICAL).build(),

                new TTAdNative.SplashAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "失败" + code + message);
                        // Example: with adTimes 0 and standbyPosId set, the first error reloads
                        // with the standby id and type 1, and a second error dismisses. With
                        // adTimes 1, the first error dismisses.
                        if (type != 0) {
                            if (listener != null) {
                                listener.onAdDismiss();
                            }
                        } else {
                            if (!TextUtils.isEmpty(standbyPosId)) {
                                loadSplash(standbyPosId, 1);
                            } else {
                                if (listener != null) {
                                    listener.onAdDismiss();
                                }
                            }
                        }
                    }

                    @Override
                    public void onTimeout() {
                        Log.e(TAG, "onTimeout");
                        if (listener != null)
                            listener.onAdDismiss();
                    }

                    @Override
                    public void onSplashAdLoad(TTSplashAd ttSplashAd) {
                        // Both the container and the ad are required; otherwise the splash is
                        // dismissed without showing.
                        if (frameLayout != null && ttSplashAd != null) {
                            ttSplashAd.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, int i) {
                                    Log.e(TAG, "onAdClicked");
                                    // Dropping pending messages stops the countdown, so a click
                                    // does not later trigger the automatic skip.
                                    handler.removeCallbacksAndMessages(null);
                                    onAdClicked = true;
                                    if (clickListener != null) {
                                        clickListener.onAdClick();
                                    }
                                }

                                @Override
                                public void onAdShow(View view, int i) {
                                    Log.e(TAG, "CSJADUtlis");
                                }

                                @Override
                                public void onAdSkip() {
                                    Log.e(TAG, "onAdSkip");
                                    if (skipListener != null)
                                        skipListener.onAdSkip();
                                }

                                // The SDK's own end of display is reported as a skip, the same as
                                // a user skip.
                                @Override
                                public void onAdTimeOver() {
                                    Log.e(TAG, "onAdTimeOver");
                                    if (skipListener != null)
                                        skipListener.onAdSkip();
                                }
                            });

                            // For download ads, the flag is cleared and the dismiss waits for the
                            // download to become active; other ads set the flag at once.
                            if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                                onAdClicked = false;
                                ttSplashAd.setDownloadListener(new TTAppDownloadListener() {
                                    @Override
                                    public void onIdle() {
                                        Log.e(TAG, "onIdle");
                                    }

                                    @Override
                                    public void onDownloadActive(long l, long l1, String s, String s1) {
                                        Log.e(TAG, "onDownloadActive");
                                        // Called on each progress update; download() lets only the
                                        // first one dismiss the splash.
                                        download();
                                    }

                                    @Override
                                    public void onDownloadPaused(long l, long l1, String s, String s1) {
                                        Log.e(TAG, "onDownloadPaused");
                                    }

                                    @Override
                                    public void onDownloadFailed(long l, long l1, String s, String s1) {
                                        Log.e(TAG, "onDownloadFailed");
                                    }

                                    @Override
                                    public void onDownloadFinished(long l, String s, String s1) {
                                        Log.e(TAG, "onDownloadFinished");
                                    }

                                    @Override
                                    public void onInstalled(String s, String s1) {
                                        Log.e(TAG, "onInstalled");
                                    }
                                });
                            } else {
                                onAdClicked = true;
                            }
                            // If the SDK returns no view, nothing is shown, and no countdown or
                            // dismiss follows from this branch.
                            View splashView = ttSplashAd.getSplashView();
                            if (splashView != null) {

                                csjLlSkipView.setVisibility(View.VISIBLE);
                                // Old children are removed so only this splash view is in the
                                // container.
                                frameLayout.removeAllViews();
                                frameLayout.addView(splashView);
                                csjSkipView.setVisibility(View.VISIBLE);

                                // The SDK countdown is turned off so the handler's countdown alone
                                // drives the skip, and the shared count is reset to 4 before the
                                // first tick.
                                ttSplashAd.setNotAllowSdkCountdown();
                                mCountDownTime = 4;
                                // The first tick comes after INTERVAL_TIME (1000 ms), not
                                // immediately.
                                handler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, INTERVAL_TIME);
                            }
                        } else {
                            if (listener != null) {
                                listener.onAdDismiss();
                            }
                        }
                    }
                });
    }

    // 下载类广告开始下载时只关闭一次
    private void download() {
        // hasShow is per instance and never cleared in this class, so later calls do nothing. The
        // countdown is stopped only when a listener is set.
        if (!hasShow) {
            if (listener != null) {
                listener.onAdDismiss();
                handler.removeCallbacksAndMessages(null);
            }
            hasShow = true;
        }
    }

    /**
     * Loads a reward video and shows it as soon as it loads; context must be an Activity because
     * of the cast when showing.
     */
    private void loadRewardVideo(String adId, int type) {
        TTAdManagerHolder.init(context, appId);
        Log.d(TAG, "loadRewardVideo: " + adId);
        TTAdNative ttAdNative = TTAdManagerHolder.get(context, appId).createAdNative(context);
        ttAdNative.loadRewardVideoAd(
                new AdSlot.Builder()
                        .setCodeId(adId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(TTAdConstant.VERTICAL).build(),

                new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "失败" + code + message);
                        // Same retry rule as the splash loader, but the final failure goes to
                        // errorListener.
                        if (type != 0) {
                            if (errorListener != null) {
                                errorListener.onAdError();
                            }
                        } else {
                            if (!TextUtils.isEmpty(standbyPosId)) {
                                loadRewardVideo(standbyPosId, 1);
                            } else {
                                if (errorListener != null) {
                                    errorListener.onAdError();
                                }
                            }
                        }
                    }

                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                        if (ttRewardVideoAd != null && context != null) {
                            ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                                @Override
                                public void onAdShow() {


                                    // Reports true to the show listener when the video starts.
                                    if (showListener != null) {
                                        showListener.onAdShow(true);
                                    }
                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdClose() {
                                    // Closing the video is the dismiss signal for reward ads.
                                    if (listener != null) {
                                        listener.onAdDismiss();
                                    }

                                }

                                @Override
                                public void onVideoComplete() {
                                }

                                @Override
                                public void onVideoError() {

                                    // A playback error follows the load-failure rule: with type 0
                                    // and a standby id, it loads a new ad from the standby
                                    // position; otherwise it reports an error.
                                    if (type != 0) {
                                        if (errorListener != null) {
                                            errorListener.onAdError();
                                        }
                                    } else {
                                        if (!TextUtils.isEmpty(standbyPosId)) {
                                            loadRewardVideo(standbyPosId, 1);
                                        } else {
                                            if (errorListener != null) {
                                                errorListener.onAdError();
                                            }
                                        }
                                    }

                                }

                                @Override
                                public void onRewardVerify(boolean b, int i, String s, int i1, String s1) {

                                }

                                @Override
                                public void onSkippedVideo() {

                                }
                            });

                            // The interaction listener is attached before showing so that onAdShow
                            // and onAdClose reach it.
                            ttRewardVideoAd.showRewardVideoAd((Activity) context);
                        }

                    }

                    @Override
                    public void onRewardVideoCached() {
                    }
                });
    }

    /**
     * Loads a full-screen video with the same slot settings and retry rule as the reward loader,
     * and shows it at once in the Activity held by context.
     */
    private void loadFullVideo(String adId, int type) {
        TTAdManagerHolder.init(context, appId);
        TTAdNative ttAdNative = TTAdManagerHolder.get(context, appId).createAdNative(context);
        ttAdNative.loadFullScreenVideoAd(
                new AdSlot.Builder()
                        .setCodeId(adId)
                        .setSupportDeepLink(true)
                        .setAdCount(1)
                        .setImageAcceptedSize(1080, 1920)
                        .setOrientation(TTAdConstant.VERTICAL).build(),

                new TTAdNative.FullScreenVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        Log.e(TAG, "失败" + code + message);
                        if (type != 0) {
                            if (errorListener != null) {
                                errorListener.onAdError();
                            }
                        } else {
                            if (!TextUtils.isEmpty(standbyPosId)) {
                                loadFullVideo(standbyPosId, 1);
                            } else {
                                if (errorListener != null) {
                                    errorListener.onAdError();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                        if (ttFullScreenVideoAd != null && context != null) {
                            ttFullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                                @Override
                                public void onAdShow() {
                                    if (showListener != null) {
                                        showListener.onAdShow(true);
                                    }
                                }

                                @Override
                                public void onAdVideoBarClick() {

                                }

                                @Override
                                public void onAdClose() {
                                    if (listener != null) {
                                        listener.onAdDismiss();
                                    }

                                }

                                @Override
                                public void onVideoComplete() {

                                }

                                @Override
                                public void onSkippedVideo() {
                                    // A user skip goes to skipListener; dismiss is sent only from
                                    // onAdClose.
                                    if (skipListener != null) {
                                        skipListener.onAdSkip();
                                    }
                                }
                            });

                            // Same cast as the reward loader: context must be an Activity.
                            ttFullScreenVideoAd.showFullScreenVideoAd((Activity) context);
                        }
                    }

                    @Override
                    public void onFullScreenVideoCached() {

                    }
                });
    }


}
