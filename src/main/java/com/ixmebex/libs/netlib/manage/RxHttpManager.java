/*
 * A single process-wide registry that groups the subscriptions of running requests by tag, with
 * one CompositeDisposable per tag.
 */
package com.ixmebex.libs.netlib.manage;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Keeps the subscriptions of running requests by tag (null is a tag too).
 */
public class RxHttpManager {

    private static final RxHttpManager INSTANCE = new RxHttpManager();
    /**
     * HashMap allows a null key, which is why null works as a tag. All access goes through
     * synchronized methods.
     */
    private final Map<String, CompositeDisposable> disposables = new HashMap<>();

    public static RxHttpManager get() {
        return INSTANCE;
    }

    public synchronized void add(String tag, Disposable disposable) {
        CompositeDisposable composite = disposables.get(tag);
        // The first add for a tag creates its composite, and later adds with the same tag join it.
        if (composite == null) {
            composite = new CompositeDisposable();
            disposables.put(tag, composite);
        }
        composite.add(disposable);
    }
}
