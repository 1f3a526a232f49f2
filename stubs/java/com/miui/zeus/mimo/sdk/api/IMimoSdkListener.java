// Stand-in for the Xiaomi Mimo ad SDK's IMimoSdkListener: the outcome of MimoSdk.init.
package com.miui.zeus.mimo.sdk.api;

public interface IMimoSdkListener {

    void onSdkInitSuccess();

    void onSdkInitFailed();
}
