// Stand-in for the MSA OAID library's MdidSdk: the direct call, same answer as MdidSdkHelper.InitSdk.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdk {

    public int InitSdk(Context context, IIdentifierListener listener) {
        return MdidSdkHelper.InitSdk(context, false, listener);
    }
}
