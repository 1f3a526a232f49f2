// Stand-in for the Pangle ad SDK's TTAdConstant: the constants the app's ad code reads.
package com.bytedance.sdk.openadsdk;

public final class TTAdConstant {
    /** Orientation of an AdSlot. */
    public static final int VERTICAL = 1;
    /** A click on the ad opens a landing page. */
    public static final int INTERACTION_TYPE_LANDING_PAGE = 1;
    /** A click on the ad starts an app download, reported through TTAppDownloadListener. */
    public static final int INTERACTION_TYPE_DOWNLOAD = 2;

    private TTAdConstant() {
    }
}
