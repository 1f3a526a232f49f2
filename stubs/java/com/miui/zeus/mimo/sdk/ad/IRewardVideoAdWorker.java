// Stand-in for the Xiaomi Mimo ad SDK's IRewardVideoAdWorker: loads and shows one reward video.
package com.miui.zeus.mimo.sdk.ad;

import com.miui.zeus.mimo.sdk.listener.MimoRewardVideoListener;

public interface IRewardVideoAdWorker {

    void setListener(MimoRewardVideoListener listener);

    /** Drops the loaded ad, if any. */
    void recycle();

    boolean isReady();

    void load();

    void show();
}
