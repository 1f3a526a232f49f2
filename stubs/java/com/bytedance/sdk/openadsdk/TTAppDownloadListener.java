// Stand-in for the Pangle ad SDK's TTAppDownloadListener: progress of the app download a
// download-type ad starts. The stand-in reports onDownloadActive and onDownloadFinished; it never
// pauses, fails or installs, and reports no idle state.
package com.bytedance.sdk.openadsdk;

public interface TTAppDownloadListener {
    void onIdle();

    void onDownloadActive(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadPaused(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFailed(long totalBytes, long currentBytes, String fileName, String appName);

    void onDownloadFinished(long totalBytes, String fileName, String appName);

    void onInstalled(String fileName, String appName);
}
