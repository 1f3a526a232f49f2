/*
 * Retrofit interface with one POST call. It sends an EventLogCondition as the request body and
 * returns the server's ResultBean as an RxJava Observable.
 */
package com.ixmebex.analytics.network.api;

import com.common.theone.https.entity.ResultBean;
import com.ixmebex.analytics.network.model.EventLogCondition;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TheoneAPI {
    @POST("log-api/logcenter/event/addLog.do")
    Observable<ResultBean> addLog(@Body EventLogCondition body);
}
