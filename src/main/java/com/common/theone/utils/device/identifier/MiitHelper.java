/*
 * Fetches the device's advertising identifiers (OAID, VAID, AAID) through MdidSdkHelper.
 * getDeviceIds starts the SDK with this object as listener and returns only a status code. The
 * identifiers themselves arrive in the OnSupport callback. OnSupport saves them through
 * DeviceUtil, picks one non-empty value and hands it to the AppIdsUpdater given to the
 * constructor.
 */
package com.common.theone.utils.device.identifier;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;
import com.common.theone.constants.SPConstants;
import com.common.theone.utils.device.DeviceUtil;
import com.common.theone.utils.log.LogUtils;
import com.common.theone.utils.string.StringUtils;

/**
 * 利用SDK获取OAID
 */
public class MiitHelper implements IIdentifierListener {

    public static final String TAG = "comSDKTheone-->" + MiitHelper.class.getSimpleName();

    /**
     * May be null; OnSupport then skips the notification but still stores the IDs.
     */
    private AppIdsUpdater _listener;

    public MiitHelper(AppIdsUpdater callback) {
        _listener = callback;
    }

    /*
     * 反射调用
     * */
    private int CallFromReflect(Context cxt) {
        return MdidSdkHelper.InitSdk(cxt, true, this);
    }

    /*
     * 直接调用
     * */
    private int DirectCall(Context cxt) {
        return new MdidSdk().InitSdk(cxt, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With no supplier, nothing is stored and the listener is never called.
        if (_supplier == null) {
            return;
        }

        String oaid = _supplier.getOAID();
        String vaid = _supplier.getVAID();
        String aaid = _supplier.getAAID();

        StringBuilder builder = new StringBuilder();
        builder.append("support: ").append(isSupport ? "true" : "false").append("\n");
        builder.append("OAID: ").append(oaid).append("\n");
        builder.append("VAID: ").append(vaid).append("\n");
        builder.append("AAID: ").append(aaid).append("\n");
        String idstext = builder.toString();

        // IDs are written only when DeviceUtil.getSpAndSpId reports false for the OAID key. The
        // stored values are the raw ones, taken before the fallback below replaces an empty OAID.
        if (!DeviceUtil.getSpAndSpId(SPConstants.MIIT_OAID)) {
            DeviceUtil.saveIdToSpAndFile(SPConstants.MIIT_OAID, oaid);
            DeviceUtil.saveIdToSpAndFile(SPConstants.MIIT_VAID, vaid);
            DeviceUtil.saveIdToSpAndFile(SPConstants.MIIT_AAID, aaid);

        }

        _supplier.shutDown();
        LogUtils.i(TAG, "OnIdsAvalid-->_supplier" + idstext);
        // Picks the first non-empty of OAID, VAID and AAID. If all are empty, the diagnostic text
        // built above is passed on instead.
        if (StringUtils.isNotEmpty(oaid)) {
        } else if (StringUtils.isNotEmpty(vaid)) {

            oaid = vaid;
        } else if (StringUtils.isNotEmpty(aaid)) {

            oaid = aaid;
        } else {
            oaid = idstext;
        }

        if (_listener != null) {
            // When isSupport is false, the listener gets an empty string regardless of what was
            // found.
            _listener.OnIdsAvalid(isSupport ? oaid : "");
        }

    }

    /*
     * 获取设备广告标识符
     * */
    public String getDeviceIds(Context cxt) {
        long timeStart = System.currentTimeMillis();
        int nres = CallFromReflect(cxt);
        long timeGetIds = System.currentTimeMillis();
        // Each of these five codes is logged by the name shown and collapsed to "-1". Any other
        // code is returned as its decimal string.
        if (nres == 1008612) {
            LogUtils.i(TAG, "OnIdsAvalid-->" + "INIT_ERROR_DEVICE_NOSUPPORT");
            return "-1";
        } else if (nres == 1008613) {
            LogUtils.i(TAG, "OnIdsAvalid-->" + "INIT_ERROR_LOAD_CONFIGFILE");
            return "-1";
        } else if (nres == 1008611) {
            LogUtils.i(TAG, "OnIdsAvalid-->" + "INIT_ERROR_MANUFACTURER_NOSUPPORT");
            return "-1";
        } else if (nres == 1008614) {
            LogUtils.i(TAG, "OnIdsAvalid-->" + "INIT_ERROR_RESULT_DELAY");
            return "-1";
        } else if (nres == 1008615) {
            LogUtils.i(TAG, "OnIdsAvalid-->" + "INIT_HELPER_CALL_ERROR");
            return "-1";
        }
        LogUtils.i(TAG, "OnIdsAvalid-->" + "nres" + nres);
        return String.valueOf(nres);

    }
}
