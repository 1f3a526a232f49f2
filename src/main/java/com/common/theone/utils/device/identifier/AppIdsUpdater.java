/*
 * A single callback method; TheoneSDKApplication passes one that stores a non-empty value as the
 * udid.
 */
package com.common.theone.utils.device.identifier;

/**
 * Receives the device identifier that MiitHelper chose.
 */
public interface AppIdsUpdater {
    void OnIdsAvalid(String ids);
}
