/*
 * Callback steps for one request: its subscription, each answer, a failure message, and
 * completion.
 */
package com.ixmebex.libs.netlib.interfaces;

import io.reactivex.disposables.Disposable;

/**
 * The steps of a request that BaseObserver hands on.
 */
public interface ISubscriber<T> {
    void doOnSubscribe(Disposable d);

    void doOnError(String errorMsg);

    void doOnNext(T t);

    void doOnCompleted();
}
