/*
 * Declares a single Retrofit POST endpoint that sends type and adsenseCode as query parameters and
 * emits an AdSwitchBean; its client reuses ApiRetrofit's shared setup with a separate base URL.
 */
package org.cocos2dx.javascript.http.api;

import io.reactivex.Observable;

import org.cocos2dx.javascript.entity.AdSwitchBean;
import org.cocos2dx.javascript.http.ApiRetrofit;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ServiceApi {

    ServiceApi serviceApi = ApiRetrofit.retrofit.newBuilder().baseUrl("http://manager.adservice-admin.example/app/")
        .build().create(ServiceApi.class);

    @POST("load/adsense/ad.do")
    Observable<AdSwitchBean> adsenseAd(
        @Query("type") int type,
        @Query("adsenseCode") String adsenseCode

    );

}
