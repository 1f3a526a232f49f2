/*
 * Turns any request failure into an ApiException whose message suits the caller, and keeps the
 * original failure as the cause so its stack trace is not lost.
 */
package com.ixmebex.libs.netlib.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

/**
 * A failed request with a message fit for the caller.
 */
public class ApiException extends Exception {

    public ApiException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * The checks run in order and the first match wins. An ApiException comes back as it is, so
     * handling the same failure twice never wraps it again.
     */
    public static ApiException handleException(Throwable e) {
        String message;
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof HttpException) {
            message = "HTTP " + ((HttpException) e).code();
        } else if (e instanceof SocketTimeoutException) {
            // SocketTimeoutException is itself an IOException, so this check must stay above the
            // IOException one, or timeouts would read "network error".
            message = "timeout";
        } else if (e instanceof IOException) {
            message = "network error";
        } else if (e instanceof JsonParseException) {
            message = "unreadable answer";
        } else {
            // String.valueOf turns a null message into the text "null".
            message = String.valueOf(e.getMessage());
        }
        return new ApiException(message, e);
    }
}
