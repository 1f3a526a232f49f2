// Stand-in for the Pangle ad SDK's TTSplashAd: a placeholder splash view reading "广告". It reports
// onAdShow once when first attached to a window; then, unless setNotAllowSdkCountdown() was called,
// the SDK's own countdown (a "跳过" mark) ends in onAdTimeOver after COUNTDOWN_MS, or in onAdSkip when
// the mark is clicked. A click on the view reports onAdClicked and ends that countdown. A code id
// starting with "9" gives a download-type ad, whose first click starts a "download" reported through
// the TTAppDownloadListener.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TTSplashAd {
    /** Length of the SDK's own countdown, from the show. */
    static final long COUNTDOWN_MS = 5000;
    /** A download reports its progress in this many steps, DOWNLOAD_STEP_MS apart. */
    static final int DOWNLOAD_STEPS = 4;
    static final long DOWNLOAD_STEP_MS = 500;
    /** Size reported for the downloaded file. */
    static final long DOWNLOAD_BYTES = 4L * 1024 * 1024;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String codeId;
    private final FrameLayout view;
    private final TextView skipMark;
    private AdInteractionListener listener;
    private TTAppDownloadListener downloadListener;
    private boolean countdownAllowed = true;
    private boolean shown;
    private boolean downloadStarted;

    private final Runnable timeOver = new Runnable() {
        @Override
        public void run() {
            skipMark.setVisibility(View.GONE);
            if (listener != null) {
                listener.onAdTimeOver();
            }
        }
    };

    TTSplashAd(Context context, String codeId) {
        this.codeId = codeId;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0xFF, 0xE0, 0xB2));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextSize(24);
        label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        skipMark = new TextView(context);
        skipMark.setText("跳过");
        skipMark.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        skipMark.setPadding(pad, pad, pad, pad);
        skipMark.setOnClickListener(v -> {
            endCountdown();
            if (listener != null) {
                listener.onAdSkip();
            }
        });
        view.addView(skipMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));

        view.setOnClickListener(v -> click());
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                show();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                handler.removeCallbacks(timeOver);
            }
        });
    }

    public View getSplashView() {
        return view;
    }

    /** INTERACTION_TYPE_DOWNLOAD for a code id starting with "9", else INTERACTION_TYPE_LANDING_PAGE. */
    public int getInteractionType() {
        return codeId.startsWith("9") ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD
                : TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
        this.downloadListener = listener;
    }

    /** The app runs its own countdown: the SDK's is stopped (or never started) and its mark hidden. */
    public void setNotAllowSdkCountdown() {
        countdownAllowed = false;
        endCountdown();
    }

    private void show() {
        if (shown) {
            return;
        }
        shown = true;
        if (listener != null) {
            listener.onAdShow(view, getInteractionType());
        }
        if (countdownAllowed) {
            handler.postDelayed(timeOver, COUNTDOWN_MS);
        }
    }

    private void endCountdown() {
        handler.removeCallbacks(timeOver);
        skipMark.setVisibility(View.GONE);
    }

    private void click() {
        // The user leaves for the ad, so the SDK's countdown ends.
        endCountdown();
        if (listener != null) {
            listener.onAdClicked(view, getInteractionType());
        }
        if (getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD && !downloadStarted) {
            downloadStarted = true;
            startDownload();
        }
    }

    /** Progress at 0, 1/4, 2/4, 3/4 of the size (posted, a step apart), then finished. Nothing is fetched. */
    private void startDownload() {
        String fileName = codeId + ".apk";
        String appName = "app " + codeId;
        for (int i = 0; i < DOWNLOAD_STEPS; i++) {
            long current = DOWNLOAD_BYTES * i / DOWNLOAD_STEPS;
            handler.postDelayed(() -> {
                if (downloadListener != null) {
                    downloadListener.onDownloadActive(DOWNLOAD_BYTES, current, fileName, appName);
                }
            }, i * DOWNLOAD_STEP_MS);
        }
        handler.postDelayed(() -> {
            if (downloadListener != null) {
                downloadListener.onDownloadFinished(DOWNLOAD_BYTES, fileName, appName);
            }
        }, DOWNLOAD_STEPS * DOWNLOAD_STEP_MS);
    }
}
