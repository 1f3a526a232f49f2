// Stand-in for the oppo vendor module's provider (its module is not available; oppo sign-in and
// exit services are not rebuilt). login reports the token of the account signed in with
// signIn(...), else a failure; exit asks in a plain dialog whose confirm calls exitGame.
// Login results are posted on the main looper; every request is logged.
package com.briderix.master.cleaner.nearme.gamecenter.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briderix.master.base.iprovider.OppoProvider;

@Route(path = "/oppo_providers/oppo")
public class OppoProviderImpl implements OppoProvider {
    private static final String TAG = "OppoProviderImpl";
    /** The status onFailure gets when no account is signed in. */
    public static final int STATUS_NOT_SIGNED_IN = -1;

    private static volatile String token;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean sdkStarted;

    /** Signs an account in on this stand-in (a run or a test calls it). */
    public static void signIn(String accountToken) {
        token = accountToken;
    }

    /** Forgets the signed-in account. */
    public static void signOut() {
        token = null;
    }

    @Override
    public void init(Context context) {
        Log.i(TAG, "init");
    }

    @Override
    public void initSDK(Context context) {
        sdkStarted = true;
        Log.i(TAG, "initSDK");
    }

    @Override
    public void login(Activity activity, final OppoLoginCallbackListener callbackListener) {
        final String t = token;
        Log.i(TAG, "login: " + (t != null ? "signed in" : "no account") + ", sdk started " + sdkStarted);
        handler.post(() -> {
            if (t != null) {
                callbackListener.onSuccess(t);
            } else {
                callbackListener.onFailure("no account signed in", STATUS_NOT_SIGNED_IN);
            }
        });
    }

    @Override
    public void exit(Activity activity, final OppoExitCallbackListener callbackListener) {
        Log.i(TAG, "exit");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> callbackListener.exitGame())
                .setNegativeButton("Cancel", null)
                .show();
    }
}
