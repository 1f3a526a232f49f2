/*
 * Stores the running Application in a static field during onCreate, then calls the subclass's
 * init(). getInstance() returns null until onCreate has run.
 */
package com.briderix.master.base.application;

import android.app.Application;

/**
 * Base of the app's Application: keeps the running instance for the static helpers (SpUtils,
 * toasts, Constant) and hands start-up to the subclass through init().
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before init(), so code run from init() can already reach getInstance().
        instance = this;
        init();
    }

    protected abstract void init();
}
