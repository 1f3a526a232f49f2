// Stand-in for the Pangle ad SDK's TTAdDislike: holds the callback of the SDK's default dislike dialog.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        /** A reason was chosen: its position in the filter words and its name. */
        void onSelected(int position, String value);

        /** The dialog was closed without a choice. */
        void onCancel();

        /** Never called by the stand-in. */
        void onRefuse();
    }
}
