/*
 * Base RxJava Observer that forwards each stream event to the ISubscriber callbacks. It turns
 * errors into an ApiException message and registers each subscription's Disposable with
 * RxHttpManager under a tag chosen by the subclass.
 */
package com.ixmebex.libs.netlib.base;

import com.ixmebex.libs.netlib.exception.ApiException;
import com.ixmebex.libs.netlib.interfaces.ISubscriber;
import com.ixmebex.libs.netlib.manage.RxHttpManager;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 基类网络回调监听器
 */
public abstract class BaseObserver<T> implements ISubscriber<T>, Observer<T> {

    protected boolean isHideToast() {
        return false;
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    @Override
    public void onError(@NonNull Throwable e) {
        // Any Throwable is mapped by ApiException.handleException, and only its message reaches
        // doOnError.
        ApiException exception = ApiException.handleException(e);
        setError(exception.getMessage());
    }

    private void setError(String msg) {
        doOnError(msg);
    }

    @Override
    public void onNext(@NonNull T t) {
        doOnNext(t);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        // Registration happens before doOnSubscribe, under a null tag unless setTag is overridden.
        RxHttpManager.get().add(setTag(), d);
        doOnSubscribe(d);
    }

    protected String setTag() {
        return null;
    }

}
