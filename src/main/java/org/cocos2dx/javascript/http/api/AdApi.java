/*
 * Declares the Retrofit endpoints for loading and recording ad placements, built from the shared
 * ApiRetrofit client with its own base URL. Both send newCome and adScene as query parameters and
 * emit an AdPosBean.
 */
package org.cocos2dx.javascript.http.api;

import io.reactivex.Observable;

import org.cocos2dx.javascript.entity.AdPosBean;
import org.cocos2dx.javascript.http.ApiRetrofit;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AdApi {

    AdApi adApi = ApiRetrofit.retrofit.newBuilder().baseUrl("http://advert.adservice.example/advert-api/")
        .build().create(AdApi.class);

    @GET("scene/ad/load.do")
    Observable<AdPosBean> adLoad(@Query("newCome") boolean newCome, @Query("adScene") String adScene);


    @POST("scene/ad/show.do")
    Observable<AdPosBean> adShow(@Query("newCome") boolean newCome, @Query("adScene") String adScene);
}
