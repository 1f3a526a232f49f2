/*
 * Lazily makes one instance whose constructor installs the analytics OkHttp client into
 * RxHttpUtils, then sends event uploads through ApiHelper's API. The client is built from
 * TheoneConfigure.getApplication() at the first get().
 */
package com.ixmebex.analytics.network;

import com.common.theone.https.entity.ResultBean;
import com.ixmebex.analytics.TheoneConfigure;
import com.ixmebex.analytics.network.api.ApiHelper;
import com.ixmebex.analytics.network.model.EventLogCondition;
import com.ixmebex.libs.netlib.RxHttpUtils;
import com.ixmebex.libs.netlib.exception.ApiException;
import com.ixmebex.libs.netlib.observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends the analytics requests on the client that OKHttpHelper configures.
 */
public class NetworkManager {

    private static NetworkManager instance;

    private NetworkManager() {
        // setOkHttpClient also drops the cached Retrofit instances, so APIs made after this point
        // use this client.
        RxHttpUtils.setOkHttpClient(new OKHttpHelper().createOKHttpClient(TheoneConfigure.getApplication()));
    }

    /**
     * synchronized so that two threads calling get() for the first time cannot build two clients.
     */
    public static synchronized NetworkManager get() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;
    }

    /**
     * Sends one event on an io thread; the observer hears on the main thread: onSuccess when the log
     * service accepts it (code 0), onError with the reason otherwise.
     */
    public void addLog(EventLogCondition condition, ResponseObserver<ResultBean> observer) {
        // flatMap turns a reply with a non-zero code into an error, so the observer's error path
        // covers both network failures and refusals by the service. subscribeOn affects the whole
        // chain wherever it is placed, while observeOn moves only what follows it to the main
        // thread.
        ApiHelper.getApi().addLog(condition)
                .flatMap(result -> result.getCode() == 0 ? Observable.just(result)
                        : Observable.<ResultBean>error(new ApiException(result.getMsg(), null)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }
}
