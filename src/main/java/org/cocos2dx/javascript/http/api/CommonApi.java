/*
 * Retrofit interface for the user service: WeChat login and logout, each as an RxJava Observable
 * that sends its POST when subscribed. The interface field derives its instance from
 * ApiRetrofit.retrofit, so it shares the 15-second client and Gson reading. Relative paths resolve
 * against Constant.Url.commonUrl rather than the shared baseUrl.
 */
package org.cocos2dx.javascript.http.api;

import com.briderix.master.base.Constant;

import io.reactivex.Observable;

import org.cocos2dx.javascript.entity.LoginWxBean;
import org.cocos2dx.javascript.entity.NormalBooleanBean;
import org.cocos2dx.javascript.http.ApiRetrofit;

import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApi {

    /** The shared Retrofit with the user service's base URL. */
    CommonApi commonApi = ApiRetrofit.retrofit.newBuilder().baseUrl(Constant.Url.commonUrl)
        .build().create(CommonApi.class);

    /** Backend login with the WeChat profile; every value goes in the query string. */
    @POST("user/wxLogin.do")
    Observable<LoginWxBean> getWxData(@Query("name") String name, @Query("iconUrl") String iconUrl,
                                      @Query("openId") String openId, @Query("unionId") String unionId,
                                      @Query("gender") String gender, @Query("country") String country,
                                      @Query("province") String province, @Query("city") String city);

    /**
     * Takes no parameters and sends no body. Callers read only the code of the answer.
     */
    @POST("user/logout.do")
    Observable<NormalBooleanBean> logout();
}
