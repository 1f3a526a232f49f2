/*
 * A dialog that turns a native ad's filter words into one tappable text row each. Callers set the
 * listener before showing the dialog.
 */
package org.cocos2dx.javascript.widget;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.FilterWord;

import org.cocos2dx.javascript.R;

import java.util.List;

/**
 * The app's own dislike dialog for a native ad: lists the ad's filter words; choosing one calls
 * the listener and closes the dialog.
 */
public class DislikeDialog extends Dialog {

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }

    /**
     * The list is read only in onCreate, which runs when the dialog is first shown. Changes made
     * to the list after that have no effect.
     */
    private final List<FilterWord> words;
    /**
     * This may stay null. A tap then only closes the dialog.
     */
    private OnDislikeItemClick onDislikeItemClick;

    public DislikeDialog(Activity activity, List<FilterWord> words) {
        super(activity);
        this.words = words;
    }

    public void setOnDislikeItemClick(OnDislikeItemClick onDislikeItemClick) {
        this.onDislikeItemClick = onDislikeItemClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature before setContentView and throws if the order is
        // reversed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_dislike);
        LinearLayout list = findViewById(R.id.dislike_list);
        // One padding value, read from resources, is used on all four sides of every row.
        int pad = getContext().getResources().getDimensionPixelSize(R.dimen.ads_item_padding);
        for (final FilterWord word : words) {
            TextView item = new TextView(getContext());
            item.setText(word.getName());
            item.setPadding(pad, pad, pad, pad);
            // The listener runs before dismiss, so it sees the dialog still showing. A tap always
            // closes the dialog, with or without a listener.
            item.setOnClickListener(v -> {
                if (onDislikeItemClick != null) {
                    onDislikeItemClick.onItemClick(word);
                }
                dismiss();
            });
            list.addView(item);
        }
    }
}
