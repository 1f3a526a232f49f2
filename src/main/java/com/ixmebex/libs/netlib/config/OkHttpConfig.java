/*
 * Builder for the netlib's OkHttp client: three timeouts in seconds, each 10 by default, and an
 * optional logging interceptor. Every build() makes a new client.
 */
package com.ixmebex.libs.netlib.config;

import android.content.Context;

import com.ixmebex.libs.netlib.interceptor.MyLogInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Settings of the netlib's OkHttp client.
 */
public class OkHttpConfig {

    public static class Builder {
        /**
         * In OkHttp a value of 0 means no timeout, and a negative value makes build() throw.
         */
        private long readTimeout = 10;
        private long writeTimeout = 10;
        private long connectTimeout = 10;
        /**
         * Off by default, so no interceptor is added.
         */
        private boolean debug;

        /**
         * The context is taken for the caller's convenience; no setting here needs it.
         */
        public Builder(Context context) {
        }

        /**
         * In seconds.
         */
        public Builder setReadTimeout(long seconds) {
            readTimeout = seconds;
            return this;
        }

        public Builder setWriteTimeout(long seconds) {
            writeTimeout = seconds;
            return this;
        }

        public Builder setConnectTimeout(long seconds) {
            connectTimeout = seconds;
            return this;
        }

        /**
         * true logs every request and response through MyLogInterceptor.
         */
        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public OkHttpClient build() {
            // Each timeout is applied in seconds, e.g. setReadTimeout(30) waits up to 30 s for
            // data on the socket.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .readTimeout(readTimeout, TimeUnit.SECONDS)
                    .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                    .connectTimeout(connectTimeout, TimeUnit.SECONDS);
            if (debug) {
                // Added as an application interceptor, so it runs once per call, outside redirects
                // and retries.
                builder.addInterceptor(new MyLogInterceptor());
            }
            return builder.build();
        }
    }
}
