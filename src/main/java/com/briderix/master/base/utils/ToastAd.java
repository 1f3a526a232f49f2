/*
 * Shows a repeating centred toast while an ad plays and a one-off toast when an ad is closed
 * early, with the texts and on/off switches read from the ad configuration. showAdToast reads the
 * span adSum, picks the tip text, then starts a Timer that rebuilds and shows the toast on the UI
 * thread every 3.5 s, adding 3500 to sum each time. It stops once sum comes within 3500 of adSum
 * or the activity is finishing. The static timer, toast, sum and showTip fields are shared by all
 * three methods: cancelToast stops the timer and the current toast, and showTextTip replaces any
 * running toast.
 */
package com.briderix.master.base.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.briderix.master.base.R;
import com.briderix.master.base.application.BaseApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * -------------------------------------------------
 * @ 描 述: Toast广告时间提示显示面
 * ---------------------------------------------------
 */
public class ToastAd {
    private static final String TAG = "ToastAd";

    /**
     * Last tip text chosen by showAdToast, read later by the UI-thread runnable each time it
     * rebuilds the toast.
     */
    private static String showTip = "";
    private static Timer timer;
    private static TimerTask timerTask;
    private static Toast toast;
    private static long sum;//当前时间间隔累计
    private static long adSum;//前后广告时间间隔

    public static void showAdToast(final Activity activity, long duration, String dialogContent, int tipType) {
        String adFullShowTipTime = AdInfoVos.getInstance().getAdInfoValue("ad_full_show_tip_time");
        if (TextUtils.isEmpty(adFullShowTipTime)) {
            adSum = 20 * 1000;
        } else {
            try {
                // The value is in milliseconds. If the text cannot be parsed, the 20 s span is used.
                adSum = Long.valueOf(adFullShowTipTime);
            } catch (Exception e) {
                e.printStackTrace();
                adSum = 20 * 1000;
            }
        }
        // A tipType of 0 selects the full-show tip; any other value selects the reward tip.
        if (tipType == 0) {
            //广告显示倒计时提示
            if (!AdConfigs.getInstance().isAdConfigsDisplay("ad_full_show_tip")) {
                // Returns before sum is reset or any timer is touched, so a schedule started
                // earlier keeps running.
                return;
            }
            String tipFull = AdInfoVos.getInstance().getAdInfoValue("ad_full_show_tip_tx");
            if (TextUtils.isEmpty(tipFull)) {
                showTip = "看完广告可获得超值奖励";
            } else {
                showTip = tipFull;
            }
        } else {
            //看完奖励提示
            if (!AdConfigs.getInstance().isAdConfigsDisplay("ad_reward_show_tip")) {
                return;
            }
            String tipReward = AdInfoVos.getInstance().getAdInfoValue("ad_reward_show_tip_tx");
            if (TextUtils.isEmpty(tipReward)) {
                showTip = "看完广告可获得超值奖励";
            } else {
                showTip = tipReward;
            }
        }
        // Restarts the count for this ad, so a call made while another schedule runs begins again
        // from zero.
        sum = 0;
        // Creates the toast only on the first call; the timer task shows nothing while toast is
        // null, and cancelToast keeps the reference, so later calls reuse it.
        if (toast == null) {
            toast = Toast.makeText(BaseApplication.getInstance(), showTip, Toast.LENGTH_LONG);
        }

        // Inflated once per call and captured as final, so every toast built by the timer shows
        // this same view and text.
        final View inflate = activity.getLayoutInflater().inflate(R.layout.toast_custom, null);
        TextView textView = inflate.findViewById(R.id.toast_tx);
        textView.setText(showTip);
        // Cancels the previous schedule so only one timer drives the toast at a time.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // First run after 1000 ms, then every 3500 ms, matching the 3500 added to sum per toast.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Log.d(TAG, "run: " + sum);
                if (null != activity && !activity.isFinishing()) {
                    Log.d(TAG, "run: " + adSum);
                    // With adSum 20000, toasts are shown at sum 0, 3500, 7000, 10500 and 14000; at
                    // 17500 the difference is -2500, which is above -3500, so the schedule stops.
                    if (sum - adSum > -3500) {
                        cancelToast();
                        return;
                    }
                    if (toast != null) {
                        // TimerTask runs on the Timer's background thread, so the Toast work is
                        // posted to the activity's UI thread.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast.cancel();
                                toast = Toast.makeText(BaseApplication.getInstance(), showTip, Toast.LENGTH_LONG);
                                toast.setView(inflate);
                                toast.setGravity(Gravity.CENTER, 0, 0);
                                toast.show();
                                sum = sum + 3500;
                            }
                        });
                    }
                } else {
                    // A null or finishing activity ends the schedule and hides the toast.
                    cancelToast();
                }
            }
        }, 1000, 3500);
    }


    public static void showTextTip(final Activity activity, String dialogContent, int tipType) {
        // Only tipType 0 does anything; other values return without showing.
        if (tipType == 0) {
            //广告未看完关闭
            if (!AdConfigs.getInstance().isAdConfigsDisplay("ad_full_finish_tip")) {
                return;
            }
            // This local shadows the static showTip, so the running ad tip text is left unchanged.
            String showTip = AdInfoVos.getInstance().getAdInfoValue("ad_full_finish_tip_tx");
            if (TextUtils.isEmpty(showTip)) {
                showTip = "视频观看未结束，未获得奖励";
            }
            // Stops the ad-tip timer first so it cannot replace this message on its next tick.
            cancelToast();
            toast = Toast.makeText(BaseApplication.getInstance(), showTip, Toast.LENGTH_SHORT);

            View view = activity.getLayoutInflater().inflate(R.layout.toast_custom, null);
            TextView displayTv = view.findViewById(R.id.toast_tx);
            displayTv.setText(showTip);

            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }


    /**
     * Cancels the timer and hides the toast but keeps the toast reference, which showAdToast
     * reuses on its next call.
     */
    public static void cancelToast() {
        Log.d(TAG, "cancelToast: " + sum);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (toast != null) {
            toast.cancel();
        }

    }
}
