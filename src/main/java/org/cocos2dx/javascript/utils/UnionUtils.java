/*
 * Static front over three providers that ARouter resolves when the class is loaded. The
 * VivoProvider methods cover account callbacks, login, exit and forwarding of activity lifecycle
 * events. The two rewarded-video methods hand the ad type to a provider, and on the listener
 * events that end a viewing they call CocosUtils.cocosCallback, so the script side learns the ad
 * is over. Every method calls through a static provider field with no null check, so the matching
 * provider must be registered with ARouter, and ARouter initialised, before this class is first
 * touched.
 */
package org.cocos2dx.javascript.utils;

import android.app.Activity;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.briderix.master.base.iprovider.MiProvider;
import com.briderix.master.base.iprovider.OppoProvider;
import com.briderix.master.base.iprovider.VivoProvider;

import org.cocos2dx.lib.Cocos2dxActivity;

public class UnionUtils {

    static VivoProvider vivoProvider;
    static MiProvider miProvider;
    static OppoProvider oppoProvider;

    static {
        vivoProvider = ARouter.getInstance().navigation(VivoProvider.class);
        miProvider = ARouter.getInstance().navigation(MiProvider.class);
        oppoProvider = ARouter.getInstance().navigation(OppoProvider.class);

    }

    /**
     * Registers the account listener first, then requests real-name info for the same activity.
     * Only a successful login produces visible feedback, a short toast.
     */
    public static void initVivoCallback(final Activity activity) {

        vivoProvider.registerAccountCallback(activity, new VivoProvider.VivoAccountCallbackListener() {
            @Override
            public void onVivoAccountLogin(String nickName, String openId, String authToken) {
                Toast.makeText(activity, "登录成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onVivoAccountLoginCancel() {

            }

            @Override
            public void onVivoAccountLogout(int i) {

            }
        });

        vivoProvider.getRealNameInfo(activity, new VivoProvider.VivoRealNameInfoCallbackListener() {
            @Override
            public void onGetRealNameInfoSucc(boolean isAdult, int age) {

            }

            @Override
            public void onGetRealNameInfoFailed() {

            }
        });
    }

    public static void loginVivo(final Activity activity){

        vivoProvider.login(activity);

    }

    /**
     * The activity is finished only when the user confirms. Cancelling leaves it running.
     */
    public static void exitVivo(final Activity activity){

        vivoProvider.exit(activity, new VivoProvider.VivoExitCallbackListener() {
            @Override
            public void onExitCancel() {

            }

            @Override
            public void onExitConfirm() {
                activity.finish();
            }
        });
    }

    public static void showVivoVideoAd(final Cocos2dxActivity cocos2dxActivity,final String adVideoType,final String adId){

        // The provider receives adId before adVideoType, which is the reverse of this method's
        // parameter order. Keep that order if the signature changes.
        vivoProvider.showVivoVideoAd(cocos2dxActivity,adId,adVideoType, new VivoProvider.VideoAdCallbackListener() {
            @Override
            public void onVivoRewardError() {
                // Reward error, ad failure, video error and close-after-completion all send the
                // same call. cocosCallback passes only the type, so the script gets identical
                // input for these outcomes.
                CocosUtils.cocosCallback(cocos2dxActivity,adVideoType,"cc.NativeCallBack.videoAdCallBack");

            }

            @Override
            public void onRequestLimit() {
            }

            @Override
            public void onAdFailed(String errorCode) {
                CocosUtils.cocosCallback(cocos2dxActivity,adVideoType,"cc.NativeCallBack.videoAdCallBack");
            }

            @Override
            public void onAdLoad() {
            }

            @Override
            public void onVideoStart() {

            }

            @Override
            public void onVideoCompletion() {

            }

            @Override
            public void onVideoClose(int type) {

            }

            // Unlike onVideoError, a network error sends nothing to the script. The same holds for
            // the request-limit and frequency events.
            @Override
            public void onNetError(String errorCode) {

            }

            @Override
            public void onVideoError(String errorCode) {
                CocosUtils.cocosCallback(cocos2dxActivity,adVideoType,"cc.NativeCallBack.videoAdCallBack");
            }

            @Override
            public void onVideoCloseAfterComplete() {
                // Fires only when the video is closed after finishing. An early close goes to
                // onVideoClose, which sends nothing.
                CocosUtils.cocosCallback(cocos2dxActivity,adVideoType,"cc.NativeCallBack.videoAdCallBack");

            }

            @Override
            public void onFrequency() {

            }
        });

    }
    /**
     * These three forward the host activity's resume, pause and back-key events to the provider.
     * They are meant to be called from the matching Activity callbacks.
     */
    public static void activityBridgeonResume(){
        vivoProvider.activityBridgeonResume();
    }
    public static void activityBridgeonPause() {
        vivoProvider.activityBridgeonPause();
    }
    public static boolean activityBridgeonBackPressed() {
        // Returns the provider's answer unchanged to the caller's back-press handling.
        return vivoProvider.activityBridgeonBackPressed();
    }
    public static void showMiVideoAd(final Cocos2dxActivity cocos2dxActivity,final String type,final String adid){
        // Here type comes before adid, matching this method's parameters. Dismissal, load failure,
        // a null worker and a worker exception each send the type back through cocosCallback.
        // Presentation, clicks, loading, completion and the pause or start of the video send
        // nothing.
        miProvider.videoAdShow(cocos2dxActivity,type,adid,new MiProvider.MimoRewardVideoCallbackListener() {
            @Override
            public void onAdPresent() {
            }

            @Override
            public void onAdClick() {
            }

            @Override
            public void onStimulateSuccess() {
            }

            @Override
            public void onAdDismissed() {
                CocosUtils.cocosCallback(cocos2dxActivity,type,"cc.synsdk.callJs");
            }

            @Override
            public void onAdFailed(String message) {
                CocosUtils.cocosCallback(cocos2dxActivity,type,"cc.synsdk.callJs");

            }

            @Override
            public void onAdLoaded(int count) {


            }

            @Override
            public void onVideoComplete() {

            }

            @Override
            public void onIRewardVideoAdWorkerNull() {

                CocosUtils.cocosCallback(cocos2dxActivity,type,"cc.synsdk.callJs");

            }

            @Override
            public void onIRewardVideoAdWorkerException() {

                CocosUtils.cocosCallback(cocos2dxActivity,type,"cc.synsdk.callJs");

            }

            @Override
            public void onVideoPause() {

            }

            @Override
            public void onVideoStart() {

            }
        });
    }

    public static void exitOppo(Activity activity, OppoProvider.OppoExitCallbackListener oppoExitCallbackListener){

        // Unlike exitVivo, the caller supplies the listener, so finishing the activity on
        // confirmation is left to the caller.
        oppoProvider.exit(activity,oppoExitCallbackListener);

    }


}
