package com.miui.zeus.mimo.sdk.api;

/**
 * Stand-in for the Xiaomi Mimo ad SDK's IMimoSdkListener: the outcome of MimoSdk.init.
 */
public interface IMimoSdkListener {

    void onSdkInitSuccess();

    void onSdkInitFailed();
}
