// Stand-in for the vivo vendor module's provider (its module is not available; vivo sign-in,
// real-name, exit and ad services are not rebuilt). login reports the account signed in with
// signIn(...), else a cancel; getRealNameInfo answers from that account; exit asks in a plain
// dialog; a reward video with an ad id of digits plays a blank placeholder, any other id fails.
// Callbacks are posted on the main looper; every request is logged.
package com.briderix.master.cleaner.vivo.provider;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.briderix.master.base.iprovider.VivoProvider;

@Route(path = "/vivo_providers/vivo")
public class VivoProviderImpl implements VivoProvider {
    private static final String TAG = "VivoProviderImpl";
    /** The error code onAdFailed gets for an ad id that is not all digits. */
    public static final String CODE_INVALID_AD_ID = "-1";

    private static String nickName;
    private static String openId;
    private static String authToken;
    private static int age;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private VivoAccountCallbackListener accountListener;

    /** Signs an account in on this stand-in (a run or a test calls it); age answers real-name queries. */
    public static synchronized void signIn(String nick, String id, String token, int accountAge) {
        nickName = nick;
        openId = id;
        authToken = token;
        age = accountAge;
    }

    /** Forgets the signed-in account. */
    public static synchronized void signOut() {
        nickName = null;
        openId = null;
        authToken = null;
        age = 0;
    }

    @Override
    public void init(Context context) {
        Log.i(TAG, "init");
    }

    @Override
    public void initSDK(Application application, boolean isDebug, boolean isSupportSmega) {
        Log.i(TAG, "initSDK debug=" + isDebug + " smega=" + isSupportSmega);
    }

    @Override
    public void activityBridgeonResume() {
        Log.i(TAG, "activityBridgeonResume");
    }

    @Override
    public void activityBridgeonPause() {
        Log.i(TAG, "activityBridgeonPause");
    }

    /** Never takes the back press. */
    @Override
    public boolean activityBridgeonBackPressed() {
        Log.i(TAG, "activityBridgeonBackPressed");
        return false;
    }

    @Override
    public void registerAccountCallback(Activity activity, VivoAccountCallbackListener callbackListener) {
        Log.i(TAG, "registerAccountCallback");
        accountListener = callbackListener;
    }

    @Override
    public void login(Activity activity) {
        final String nick;
        final String id;
        final String token;
        synchronized (VivoProviderImpl.class) {
            nick = nickName;
            id = openId;
            token = authToken;
        }
        Log.i(TAG, "login: " + (id != null ? "signed in as " + id : "no account, cancel"));
        final VivoAccountCallbackListener l = accountListener;
        if (l == null) {
            return;
        }
        handler.post(() -> {
            if (id != null) {
                l.onVivoAccountLogin(nick, id, token);
            } else {
                l.onVivoAccountLoginCancel();
            }
        });
    }

    @Override
    public void getRealNameInfo(Activity activity, final VivoRealNameInfoCallbackListener callbackListener) {
        final boolean signedIn;
        final int accountAge;
        synchronized (VivoProviderImpl.class) {
            signedIn = openId != null;
            accountAge = age;
        }
        Log.i(TAG, "getRealNameInfo: " + (signedIn ? "age " + accountAge : "no account"));
        handler.post(() -> {
            if (signedIn) {
                callbackListener.onGetRealNameInfoSucc(accountAge >= 18, accountAge);
            } else {
                callbackListener.onGetRealNameInfoFailed();
            }
        });
    }

    @Override
    public void exit(Activity activity, final VivoExitCallbackListener callbackListener) {
        Log.i(TAG, "exit");
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setCancelable(false)
                .setPositiveButton("Exit", (dialog, which) -> callbackListener.onExitConfirm())
                .setNegativeButton("Cancel", (dialog, which) -> callbackListener.onExitCancel())
                .show();
    }

    /** UnionUtils passes the ad id second and the scene third. */
    @Override
    public void showVivoVideoAd(Activity activity, final String adId, String scene,
                                final VideoAdCallbackListener callbackListener) {
        Log.i(TAG, "showVivoVideoAd adId=" + adId + " scene=" + scene);
        if (adId != null && adId.matches("\\d+")) {
            handler.post(callbackListener::onAdLoad);
            handler.post(callbackListener::onVideoStart);
            handler.post(callbackListener::onVideoCompletion);
            handler.post(callbackListener::onVideoCloseAfterComplete);
        } else {
            handler.post(() -> callbackListener.onAdFailed(CODE_INVALID_AD_ID));
        }
    }
}
