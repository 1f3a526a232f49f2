/*
 * Wraps the app's HTTP calls for WeChat login, logout and ad decisions in RxJava streams and hands
 * each outcome to a caller-supplied listener. Each method subscribes the Retrofit observable on
 * the io scheduler and observes on the Android main thread, so every listener callback runs on the
 * UI thread. A stream error always ends in error(). Calls share no state, and the Disposable each
 * subscribe returns is dropped, which is why CheckResult is suppressed.
 */
package org.cocos2dx.javascript.http;

import android.annotation.SuppressLint;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.cocos2dx.javascript.http.api.AdApi;
import org.cocos2dx.javascript.http.api.CommonApi;
import org.cocos2dx.javascript.http.api.ServiceApi;

public class NetModel {

    /**
     * Callback for results passed as a plain Object: getWxData passes the response bean itself,
     * while logout passes the string "0".
     */
    public interface DataListener {
        void success(Object data);

        void error();
    }

    /**
     * Used by adsenseAd, which reports the ad type as an int together with the ad id.
     */
    public interface DataIntegerListener {
        void success(int adType, String adId);

        void error();
    }

    /**
     * Same shape as DataIntegerListener but with a String ad type; adLoad and adShow use it.
     */
    public interface DataStringListener {
        void success(String adType, String adId);

        void error();
    }


    private static final String TAG = "NetModel";

    @SuppressLint("CheckResult")
    public static void getWxData(String name, String iconUrl, String openId, String unionId, String gender,
                                 String country, String province, String city, final DataListener listener) {
        // The eight profile fields are forwarded unchanged; unlike the other calls, no response
        // code is checked, so only a null bean or a stream error reaches error().
        CommonApi.commonApi.getWxData(name, iconUrl, openId, unionId, gender, country, province, city).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginWxBean -> {
                    Log.d(TAG, "getWxData: " + loginWxBean);
                    if (loginWxBean != null) {
                        listener.success(loginWxBean);
                    } else {
                        listener.error();
                    }
                }, throwable -> {
                    Log.d(TAG, "accept: " + throwable);
                    listener.error();
                });
    }

    /**
     * Unlike the other calls this is an instance method, so a NetModel object is needed to log
     * out.
     */
    @SuppressLint("CheckResult")
    public void logout(final DataListener listener) {
        CommonApi.commonApi.logout().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(normalBooleanBean -> {
            // Only code 0 reaches success, with the string "0"; any other code or a null response
            // reports error.
            if (normalBooleanBean != null && normalBooleanBean.getCode() == 0) {
                listener.success("0");
            } else {
                listener.error();
            }

        }, throwable -> listener.error());
    }

    @SuppressLint("CheckResult")
    public static void adsenseAd(int type, String adsenseCode, final DataIntegerListener listener) {
        // Success needs a non-null bean with code 0; the ad type and id are then read from the
        // response's data object.
        ServiceApi.serviceApi.adsenseAd(type,adsenseCode).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(adsenceBean -> {
            if (adsenceBean != null && adsenceBean.getCode() == 0) {
                listener.success( adsenceBean.getData().getAdType(),adsenceBean.getData().getAdId());
            } else {
                listener.error();
            }

        }, throwable -> listener.error());
    }

    @SuppressLint("CheckResult")
    public static void adLoad(boolean newCome,String adScene, final DataStringListener listener) {
        // Success needs code 0, after which the whole bean is logged and the ad type and id come
        // from its data object.
        AdApi.adApi.adLoad(newCome,adScene).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(adPosBean -> {
            if (adPosBean != null && adPosBean.getCode() == 0) {
                Log.d(TAG, "adLoad加载: "+adPosBean.toString());
                listener.success( adPosBean.getData().getAdType(),adPosBean.getData().getAdId());
            } else {
                listener.error();
            }

        }, throwable -> listener.error());
    }

    @SuppressLint("CheckResult")
    public static void adShow(boolean newCome,String adScene, final DataStringListener listener) {
        // Same flow as adLoad, but it calls the show endpoint, which the API declares as POST.
        AdApi.adApi.adShow(newCome,adScene).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(adPosBean -> {
            if (adPosBean != null && adPosBean.getCode() == 0) {
                Log.d(TAG, "adShow记录: "+adPosBean.toString());
                listener.success( adPosBean.getData().getAdType(),adPosBean.getData().getAdId());
            } else {
                listener.error();
            }

        }, throwable -> listener.error());
    }


}
