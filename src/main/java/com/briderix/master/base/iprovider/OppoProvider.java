/*
 * Declares an ARouter IProvider contract for an Oppo SDK. initSDK takes a Context, while login and
 * exit need an Activity and answer through listeners: login with a token, or with an error message
 * and status.
 */
package com.briderix.master.base.iprovider;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface OppoProvider extends IProvider {

    void initSDK(Context context);

    void login(Activity activity, OppoLoginCallbackListener callbackListener);

    void exit(Activity activity, OppoExitCallbackListener callbackListener);


    interface OppoLoginCallbackListener {
        void onSuccess(String token);

        void onFailure(String errorMsg, int resultStatus);
    }

    interface OppoExitCallbackListener {
        void exitGame();
    }

}
