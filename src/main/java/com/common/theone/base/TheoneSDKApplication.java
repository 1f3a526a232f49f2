/*
 * Keeps the Application for the SDK's static helpers and starts the SDK in a fixed order: manifest
 * settings into ConfigUtils, a device-id request whose answer becomes the udid, then
 * TheoneConfigure.init. getApplication() returns null until initSdk runs, and DeviceUtil gets its
 * context from it.
 */
package com.common.theone.base;

import android.app.Application;

import com.briderix.master.base.utils.MetaDataUtil;
import com.common.theone.utils.ConfigUtils;
import com.common.theone.utils.device.identifier.MiitHelper;
import com.common.theone.utils.string.StringUtils;
import com.ixmebex.analytics.TheoneConfigure;

/**
 * Start of the theone SDK: its settings from the manifest meta-data, the device id as udid, then
 * the analytics.
 */
public class TheoneSDKApplication {

    private static Application application;

    public static Application getApplication() {
        return application;
    }

    public static void initSdk(Application app) {
        // Set before anything else so that getApplication() is non-null for the code that runs
        // after this line.
        application = app;
        // Missing meta-data arrives as null, and ConfigUtils stores it as "".
        ConfigUtils.init(MetaDataUtil.getMetaValueByName(app, "THEONE_PRODUCT_ID"),
                MetaDataUtil.getMetaValueByName(app, "THEONE_VEST_ID"),
                MetaDataUtil.getMetaValueByName(app, "UMENG_CHANNEL"),
                MetaDataUtil.getMetaValueByName(app, "THEONE_SECRET_SALT"));
        // Only a non-empty id replaces the udid; otherwise the udid stays as it was, which is ""
        // unless it was set earlier.
        new MiitHelper(ids -> {
            if (StringUtils.isNotEmpty(ids)) {
                ConfigUtils.setUdid(ids);
            }
        }).getDeviceIds(app);
        TheoneConfigure.init(app);
    }
}
