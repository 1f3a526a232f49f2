// Stand-in for the Pangle ad SDK's TTNativeExpressAd: a placeholder express view reading "广告" with a
// close mark "×". The mark opens the dislike: the dialog given to setDislikeDialog if any, else the
// SDK's default, a plain dialog listing the filter words whose choice goes to onSelected(position,
// name) of the callback given to setDislikeCallback. A code id starting with "8" gives an ad with no
// filter words; others get three plain reasons.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TTNativeExpressAd {
    private final FrameLayout view;
    private final List<FilterWord> filterWords = new ArrayList<>();
    private Dialog dislikeDialog;
    private Activity dislikeActivity;
    private TTAdDislike.DislikeInteractionCallback dislikeCallback;

    /** widthDp: the accepted express width; 0 or less fills the container. */
    TTNativeExpressAd(Context context, String codeId, float widthDp) {
        if (!codeId.startsWith("8")) {
            for (String reason : Arrays.asList("不感兴趣", "内容重复", "看过了")) {
                filterWords.add(new FilterWord(reason));
            }
        }
        float density = context.getResources().getDisplayMetrics().density;
        view = new FrameLayout(context);
        view.setBackgroundColor(Color.rgb(0xE3, 0xF2, 0xFD));
        view.setMinimumHeight((int) (120 * density));
        view.setLayoutParams(new ViewGroup.LayoutParams(
                widthDp > 0 ? (int) (widthDp * density) : ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(context);
        label.setText("广告");
        label.setTextSize(20);
        label.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        view.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        TextView closeMark = new TextView(context);
        closeMark.setText("×");
        closeMark.setTextSize(18);
        closeMark.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        int pad = (int) (8 * density);
        closeMark.setPadding(pad, pad, pad, pad);
        closeMark.setOnClickListener(this::openDislike);
        view.addView(closeMark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    /**
     * The view is complete as soon as the ad is built, while the SDK's express ad fills its view
     * only after render() and reports the result through its interaction listener; this stub has
     * neither.
     */
    public View getExpressAdView() {
        return view;
    }

    public List<FilterWord> getFilterWords() {
        return filterWords;
    }

    /** The app's own dislike dialog, shown by the close mark instead of the SDK's default. */
    public void setDislikeDialog(Dialog dialog) {
        this.dislikeDialog = dialog;
    }

    /** The callback of the SDK's default dislike dialog, which shows over the given activity. */
    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        this.dislikeActivity = activity;
        this.dislikeCallback = callback;
    }

    private void openDislike(View closeMark) {
        if (dislikeDialog != null) {
            dislikeDialog.show();
            return;
        }
        String[] names = new String[filterWords.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = filterWords.get(i).getName();
        }
        Context context = dislikeActivity != null ? dislikeActivity : closeMark.getContext();
        new AlertDialog.Builder(context)
                .setTitle("不喜欢的原因")
                .setItems(names, (dialog, which) -> {
                    if (dislikeCallback != null) {
                        dislikeCallback.onSelected(which, names[which]);
                    }
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.cancel())
                .setOnCancelListener(dialog -> {
                    if (dislikeCallback != null) {
                        dislikeCallback.onCancel();
                    }
                })
                .show();
    }
}
