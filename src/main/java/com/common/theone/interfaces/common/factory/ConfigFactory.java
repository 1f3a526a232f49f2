/*
 * Builds a GET request from the ConfigUtils settings, runs it on an io thread, parses the JSON
 * with Gson, then on the main thread spreads the answer over the three ad stores and the token.
 * TheoneSDKApplication.initSdk must have run first, or every query parameter is empty. Each call
 * makes its own request; nothing here caches answers or merges calls made at the same time.
 */
package com.common.theone.interfaces.common.factory;

import android.annotation.SuppressLint;

import com.common.theone.interfaces.common.admodel.AdConfigRecommends;
import com.common.theone.interfaces.common.admodel.AdConfigs;
import com.common.theone.interfaces.common.admodel.AdInfoVos;
import com.common.theone.utils.ConfigUtils;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests this product's configuration from the theone config service. A code-0 answer fills
 * AdConfigs, AdInfoVos, AdConfigRecommends and the user token before onSuccess; a failed request,
 * an unreadable answer or a non-zero code calls onError. Both run on the main thread.
 */
public class ConfigFactory {

    private static final String CONFIG_URL = "http://config.theone.example/theone-api/config/app/getConfig.do";
    private static final ConfigFactory INSTANCE = new ConfigFactory();

    private final OkHttpClient client = new OkHttpClient();

    public static ConfigFactory getInstance() {
        return INSTANCE;
    }

    @SuppressLint("CheckResult")
    public void requestData(final FactoryCallBack callBack) {
        // HttpUrl encodes each value; empty ones are still sent, e.g. "token=". The first request
        // therefore carries an empty token, and later ones carry the token from the previous
        // answer.
        HttpUrl url = HttpUrl.get(CONFIG_URL).newBuilder()
                .addQueryParameter("productId", ConfigUtils.getProductId())
                .addQueryParameter("vestId", ConfigUtils.getVestId())
                .addQueryParameter("channel", ConfigUtils.getChannel())
                .addQueryParameter("udid", ConfigUtils.getUdid())
                .addQueryParameter("token", ConfigUtils.getUserToken())
                .build();
        // fromCallable runs fetch only once the chain is subscribed. Network errors, non-2xx
        // statuses and parse failures all end in the second consumer, which calls onError without
        // any detail.
        Observable.fromCallable(() -> fetch(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    // A code-0 answer without data also counts as failure, so the stores are
                    // touched only when data exists.
                    if (answer.code != 0 || answer.data == null) {
                        callBack.onError();
                        return;
                    }
                    // Each setter replaces its store whole; a list that is null in data leaves
                    // that store empty.
                    AdConfigs.getInstance().setAdConfigs(answer.data.adConfigs);
                    AdInfoVos.getInstance().setAdInfoVos(answer.data.adInfoVos);
                    AdConfigRecommends.getInstance().setRecommends(answer.data.adConfigRecommends);
                    // A null token becomes "", so the next request sends an empty token.
                    ConfigUtils.updateUserToken(answer.data.userToken);
                    // Called only after every store has been updated, so the listener already
                    // reads the new values.
                    callBack.onSuccess();
                }, throwable -> callBack.onError());
    }

    private ConfigAnswer fetch(HttpUrl url) throws IOException {
        // try-with-resources closes the response and its body even when parsing throws.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status fails here, before the body is read.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code());
            }
            // Gson returns null for an empty body, which the next check turns into an error. A
            // field missing from the JSON keeps its default, e.g. a body with no code field gives
            // code 0.
            ConfigAnswer answer = new Gson().fromJson(response.body().string(), ConfigAnswer.class);
            if (answer == null) {
                throw new IOException("empty answer");
            }
            return answer;
        }
    }

    /**
     * Gson matches these fields to JSON keys by name, so renaming a field breaks the mapping.
     */
    private static class ConfigAnswer {
        int code;
        ConfigData data;
    }

    private static class ConfigData {
        String userToken;
        List<AdConfigs.AdConfigModel> adConfigs;
        List<AdInfoVos.AdInfoVo> adInfoVos;
        List<AdConfigRecommends.RecommendModel> adConfigRecommends;
    }
}
