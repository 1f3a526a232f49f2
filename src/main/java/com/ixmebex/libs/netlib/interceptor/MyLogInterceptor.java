/*
 * Logs each OkHttp call around the network: it copies the request body into a buffer and logs
 * method, URL, headers and body, then proceeds and logs the response code, URL and body through
 * printLog. Bodies that look like JSON arrays or objects are pretty-printed. Both directions
 * decode text with the body's declared charset, or UTF-8 when none is declared. The response is
 * returned as received, because only a clone of its buffered body is read.
 */
package com.ixmebex.libs.netlib.interceptor;

import com.ixmebex.libs.netlib.utils.JsonUtil;
import com.ixmebex.libs.netlib.utils.LogUtils;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

public class MyLogInterceptor implements Interceptor {
    private static final String TAG = "MyLogInterceptor";
    private final Charset UTF8 = Charset.forName("UTF-8");

    public static void printLog(String TAG, Response response, String result) {
        // Only the first and last characters are checked, so "{abc}" still reaches the formatter;
        // && binds tighter than ||, so each bracket pair is tested as one unit.
        if (result.startsWith("{") && result.endsWith("}")
                || result.startsWith("[") && result.endsWith("]")) {
            result = JsonUtil.formatJson(result);
        }
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("收到响应 code:");
        stringBuffer.append(response.code());
        stringBuffer.append("\n url: ");
        stringBuffer.append(response.request().url());
        stringBuffer.append("\n ");
        stringBuffer.append(result);
        stringBuffer.append("\n");

        LogUtils.LogD(MyLogInterceptor.TAG, stringBuffer.toString());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        String reqBody = null;
        if (requestBody != null) {
            Buffer buffer = new Buffer();
            // writeTo serialises the body into a local buffer, so the request passed onward is not
            // modified.
            requestBody.writeTo(buffer);
            Charset charset = UTF8;
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                // charset(UTF8) yields the content type's charset parameter, or UTF-8 when the
                // type has none.
                charset = contentType.charset(UTF8);
            }
            reqBody = buffer.readString(charset);
        }
        LogUtils.LogD(TAG, "发送请求: method：" + request.method() + "\n url：" + request.url() + "\n header：" + request.headers() + "\n body: " + reqBody);
        final long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        final long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        // Asking for Long.MAX_VALUE bytes makes the source pull the whole body into its buffer,
        // stopping at end of stream.
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            try {
                charset = contentType.charset(UTF8);
            } catch (UnsupportedCharsetException e) {
                e.printStackTrace();
            }
        }
        // Reading from a clone leaves the source buffer intact, so the caller can still read the
        // body of the returned response.
        printLog(TAG, response, buffer.clone().readString(charset));
        return response;
    }

}
