/*
 * Neither method carries data; by the time onSuccess runs, the ad stores already hold the new
 * configuration.
 */
package com.common.theone.interfaces.common.factory;

/**
 * Outcome of ConfigFactory.requestData, on the main thread.
 */
public interface FactoryCallBack {
    void onSuccess();

    void onError();
}
