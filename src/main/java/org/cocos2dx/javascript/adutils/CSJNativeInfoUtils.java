/*
 * Loads one native express ad for a reward popup and then opens that popup activity, with or
 * without an ad. Each loader builds an AdSlot on the primary id. On failure or an empty result it
 * calls itself once more with isError true, which switches to the standby id. If that also fails,
 * the popup opens with the extra noAd set to true. A loaded ad is wrapped in a CsjNativeBean and
 * posted as a sticky EventBus event before the activity starts. All loaders share one lazily
 * created TTAdNative. bindDislike wires dislike handling that empties a given container.
 */
package org.cocos2dx.javascript.adutils;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.briderix.master.base.utils.SystemUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.cocos2dx.javascript.config.TTAdManagerHolder;
import org.cocos2dx.javascript.entity.BigWheelBean;
import org.cocos2dx.javascript.entity.CsjNativeBean;
import org.cocos2dx.javascript.ui.HtmSPlDialogActivity;
import org.cocos2dx.javascript.ui.HtmlDialogActivity;
import org.cocos2dx.javascript.ui.PopGoldDetailActivity;
import org.cocos2dx.javascript.ui.PopGoldOfflineActivity;
import org.cocos2dx.javascript.ui.PopThreeGoldActivity;
import org.cocos2dx.javascript.widget.DislikeDialog;
import org.greenrobot.eventbus.EventBus;

public class CSJNativeInfoUtils {
    private static final String TAG = "CsjNativeInfoUtils";
    /**
     * Created by the first load call of any loader from that call's activity, then reused by every
     * later call in this class; it is never reset.
     */
    private static TTAdNative mTTAdNative;

    /**
     * Lets the user dismiss a shown ad. With customStyle, a DislikeDialog built from the ad's
     * filter words is attached; otherwise the SDK's default dislike callback is registered. Either
     * way, choosing a reason calls removeAllViews on adFrameLayout, clearing every child it holds,
     * not just the ad.
     */
    public static void bindDislike(TTNativeExpressAd ad, boolean customStyle,
                                   final Activity activity, final FrameLayout adFrameLayout) {
        if (customStyle) {
            //使用自定义样式
            List<FilterWord> words = ad.getFilterWords();
            // With no filter words there is nothing to offer, so neither the custom dialog nor the
            // default callback is attached and the ad gets no dislike handling at all.
            if (words == null || words.isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //用户选择不喜欢原因后，移除广告展示
                    adFrameLayout.removeAllViews();
                }
            });
            // Returning here keeps the default callback below from also being registered on top of
            // the custom dialog.
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认穿山甲模板中默认dislike弹出样式
        ad.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onSelected(int position, String value) {
                //用户选择不喜欢原因后，移除广告展示
                adFrameLayout.removeAllViews();
            }

            // Cancelling or refusing leaves the ad on screen.
            @Override
            public void onCancel() {
            }

            @Override
            public void onRefuse() {

            }
        });
    }

    public static void detailAd(final String posId,
                                final String standbyPosId,
                                final boolean isError,
                                final Activity activity,
                                final String soundType) {
        // Only the first call in the process builds the shared loader, so the activity and app id
        // read then are kept for all later loads.
        if (mTTAdNative == null)
            mTTAdNative = TTAdManagerHolder.get(activity, AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111")).createAdNative(activity);
        Log.d(TAG, AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111") + "showAd: " + posId);
        // detailAd sizes the express view to the screen width, while the other loaders pass fixed
        // widths of 300 or 265.
        float width = SystemUtils.getScreenWidth(activity);
        // isError picks the slot id: false uses posId, true uses standbyPosId, so a caller passing
        // true from the start never tries the primary id.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(isError ? standbyPosId : posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(width, 0)
                .setImageAcceptedSize(205, 188)
                .build();
        // The result arrives asynchronously in this listener; every outcome except the first
        // failure ends by starting PopGoldDetailActivity.
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, code + "错误码---onError: " + message);
                // Reached on the second failure: the popup still opens, and noAd tells it there is
                // no ad to show.
                if (isError) {
                    Intent intent = new Intent(activity, PopGoldDetailActivity.class);
                    intent.putExtra("soundType", soundType);
                    intent.putExtra("noAd", true);
                    activity.startActivity(intent);
                } else {
                    // Retries exactly once, because this call has isError true and its own failure
                    // lands in the branch above. Example: posId fails, standbyPosId is loaded, and
                    // if it fails too the popup opens with noAd.
                    CSJNativeInfoUtils.detailAd(posId, standbyPosId, true, activity, soundType);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result takes the error path: the standby id, then the popup with noAd.
                if (ads == null || ads.size() == 0) {
                    onError(-1, "no ad");
                    return;
                }

                Log.d(TAG, "onNativeExpressAdLoad: ");
                // The slot asks for one ad, so only the first element is used.
                TTNativeExpressAd ttAd = ads.get(0);

                CsjNativeBean csjNativeBean = new CsjNativeBean();
                csjNativeBean.setmTTAd(ttAd);
                // Sticky posting keeps the latest bean of this type in EventBus after this method
                // returns, so the activity started next can still receive it when it registers
                // later.
                EventBus.getDefault().postSticky(csjNativeBean);
                Intent intent = new Intent(activity,
                        PopGoldDetailActivity.class);
                // soundType is forwarded unchanged on both the ad and the no-ad path.
                intent.putExtra("soundType", soundType);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Same primary-then-standby flow as detailAd, opening PopGoldOfflineActivity and forwarding
     * type, money, gold and isDouble as string extras.
     */
    public static void offlineAd(final String posId,
                                 final String standbyPosId,
                                 final boolean isError,
                                 final Activity activity,
                                 final String type,
                                 final String money,
                                 final String gold,
                                 final String isDouble) {
        if (mTTAdNative == null)
            mTTAdNative = TTAdManagerHolder.get(activity, AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111")).createAdNative(activity);
        Log.d(TAG, AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111") + "showAd: " + posId);
        SystemUtils.getScreenWidth(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(isError ? standbyPosId : posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 0)
                .setImageAcceptedSize(205, 188)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, code + "错误码---onError: " + message);
                if (isError) {
                    Intent intent = new Intent(activity, PopGoldOfflineActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("gold", gold);
                    intent.putExtra("type", type);
                    intent.putExtra("isDouble", isDouble);
                    intent.putExtra("noAd", true);
                    activity.startActivity(intent);
                } else {
                    // The retry carries all reward values along, so the final popup receives them
                    // whichever path it is opened from.
                    CSJNativeInfoUtils.offlineAd(posId, standbyPosId, true, activity, type, money, gold, isDouble);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    onError(-1, "no ad");
                    return;
                }
                Log.d(TAG, "onNativeExpressAdLoad: ");

                TTNativeExpressAd ttAd = ads.get(0);

                CsjNativeBean csjNativeBean = new CsjNativeBean();
                csjNativeBean.setmTTAd(ttAd);
                EventBus.getDefault().postSticky(csjNativeBean);
                Intent intent = new Intent(activity,
                        PopGoldOfflineActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("gold", gold);
                intent.putExtra("type", type);
                intent.putExtra("isDouble", isDouble);
                activity.startActivity(intent);

            }
        });
    }

    /**
     * Same flow again for PopThreeGoldActivity, with an analytics event added and the opening
     * animation turned off.
     */
    public static void threeAd(final String posId,
                               final String standbyPosId,
                               final boolean isError,
                               final Activity activity,
                               final String type,
                               final String money,
                               final String gold,
                               final String isDouble) {
        // Logged on every call, including the retry, so one display whose primary id fails counts
        // as two events.
        MobclickAgent.onEvent(activity, "csj_three_info");
        if (mTTAdNative == null)
            mTTAdNative = TTAdManagerHolder.get(activity, AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111")).createAdNative(activity);
        Log.d(TAG, AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111") + "showAd: " + posId);
        SystemUtils.getScreenWidth(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(isError ? standbyPosId : posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(300, 0)
                .setImageAcceptedSize(205, 188)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, code + "错误码---onError: " + message);
                if (isError) {
                    Intent intent = new Intent(activity, PopThreeGoldActivity.class);
                    intent.putExtra("money", money);
                    intent.putExtra("gold", gold);
                    intent.putExtra("type", type);
                    intent.putExtra("isDouble", isDouble);
                    intent.putExtra("noAd", true);
                    activity.startActivity(intent);
                    // Passing 0 for both animations opens the popup without a transition; the ad
                    // path below does the same.
                    activity.overridePendingTransition(0, 0);
                } else {
                    CSJNativeInfoUtils.threeAd(posId, standbyPosId, true, activity, type, money, gold, isDouble);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    onError(-1, "no ad");
                    return;
                }
                Log.d(TAG, "onNativeExpressAdLoad: ");

                TTNativeExpressAd ttAd = ads.get(0);

                CsjNativeBean csjNativeBean = new CsjNativeBean();
                csjNativeBean.setmTTAd(ttAd);
                EventBus.getDefault().postSticky(csjNativeBean);
                Intent intent = new Intent(activity,
                        PopThreeGoldActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("gold", gold);
                intent.putExtra("type", type);
                intent.putExtra("isDouble", isDouble);
                activity.startActivity(intent);
                activity.overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Wheel variant of the same two-step load: typeParam chooses between two dialog activities,
     * and the BigWheelBean is passed through as the param extra.
     */
    public static void wheelAd(final String posId,
                               final String standbyPosId,
                               final boolean isError,
                               final Activity activity,
                               final BigWheelBean param,
                               final String typeParam) {
        if (mTTAdNative == null)
            mTTAdNative = TTAdManagerHolder.get(activity, AdInfoVos.getInstance().getAdInfoValue("csj_appId", "1111")).createAdNative(activity);
        Log.d(TAG, AdInfoVos.getInstance().getAdInfoValue("WheelPosID", "1111") + "showAd: " + posId);
        SystemUtils.getScreenWidth(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(isError ? standbyPosId : posId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(265, 0)
                .setImageAcceptedSize(205, 188)
                .build();
        mTTAdNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, code + "错误码---onError: " + message);
                if (isError) {
                    Intent intent;
                    // typeParam must be non-null, since equals is called on it; "1" selects
                    // HtmSPlDialogActivity and any other value HtmlDialogActivity.
                    if (typeParam.equals("1")) {
                        intent = new Intent(activity, HtmSPlDialogActivity.class);
                    } else {
                        intent = new Intent(activity, HtmlDialogActivity.class);
                    }
                    intent.putExtra("param", param);
                    intent.putExtra("typeParam", typeParam);
                    intent.putExtra("noAd", true);
                    activity.startActivity(intent);
                } else {
                    CSJNativeInfoUtils.wheelAd(posId, standbyPosId, true, activity, param, typeParam);
                }

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    onError(-1, "no ad");
                    return;
                }
                Log.d(TAG, "onNativeExpressAdLoad: ");
                TTNativeExpressAd ttAd = ads.get(0);

                CsjNativeBean csjNativeBean = new CsjNativeBean();
                csjNativeBean.setmTTAd(ttAd);
                // As in the other loaders, the ad is posted before startActivity, so it is already
                // stored when the dialog registers.
                EventBus.getDefault().postSticky(csjNativeBean);
                Intent intent;
                if (typeParam.equals("1")) {
                    intent = new Intent(activity, HtmSPlDialogActivity.class);
                } else {
                    intent = new Intent(activity, HtmlDialogActivity.class);
                }
                intent.putExtra("param", param);
                intent.putExtra("typeParam", typeParam);
                activity.startActivity(intent);
            }
        });
    }
}
