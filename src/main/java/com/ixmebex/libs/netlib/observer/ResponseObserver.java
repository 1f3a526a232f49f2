/*
 * Reduces the four ISubscriber steps to two callbacks: each answer goes to onSuccess and each
 * failure message to onError.
 */
package com.ixmebex.libs.netlib.observer;

import com.ixmebex.libs.netlib.base.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * A request's answer to onSuccess, or the message of its failure to onError.
 */
public abstract class ResponseObserver<T> extends BaseObserver<T> {

    protected abstract void onError(String msg);

    protected abstract void onSuccess(T t);

    /**
     * Subscription and completion are ignored here. A subclass that needs them overrides these
     * empty steps.
     */
    @Override
    public void doOnSubscribe(Disposable d) {
    }

    @Override
    public void doOnError(String errorMsg) {
        onError(errorMsg);
    }

    @Override
    public void doOnNext(T t) {
        onSuccess(t);
    }

    @Override
    public void doOnCompleted() {
    }
}
