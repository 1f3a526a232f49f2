// Stand-in for the MSA OAID library's MdidSdkHelper (the device ids service is not rebuilt). InitSdk answers
// at once with OnSupport(true, supplier): the OAID is a UUID derived from Settings.Secure.ANDROID_ID (or, when
// the device has none, from a random UUID kept for this install); VAID and AAID are empty. Returns 0.
package com.bun.miitmdid.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.bun.miitmdid.supplier.IdSupplier;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class MdidSdkHelper {

    private static final String TAG = "MdidSdkHelper";
    private static final int INIT_OK = 0;

    /**
     * Every call reports OnSupport(true, ...) and returns 0, and the listener runs inside InitSdk
     * before it returns; the real MSA library can report an unsupported device with
     * OnSupport(false, ...) or a nonzero code.
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        String oaid = oaidOf(context.getApplicationContext());
        if (isLogOn) {
            Log.d(TAG, "OnSupport: true, OAID " + oaid);
        }
        if (listener != null) {
            listener.OnSupport(true, new Supplier(oaid));
        }
        return INIT_OK;
    }

    /**
     * The real library reads the OAID from the device maker's service; here it is a UUID built
     * from ANDROID_ID, so it stays the same until ANDROID_ID changes or, on a device without one,
     * until the app data is cleared.
     */
    private static String oaidOf(Context context) {
        String source = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(source)) {
            SharedPreferences sp = context.getSharedPreferences("msa_standin", Context.MODE_PRIVATE);
            source = sp.getString("install_id", null);
            if (source == null) {
                source = UUID.randomUUID().toString();
                sp.edit().putString("install_id", source).apply();
            }
        }
        return UUID.nameUUIDFromBytes(("oaid:" + source).getBytes(StandardCharsets.UTF_8)).toString();
    }

    /** The ids of one InitSdk call. */
    private static class Supplier implements IdSupplier {
        private final String oaid;
        private boolean shut;

        Supplier(String oaid) {
            this.oaid = oaid;
        }

        @Override
        public String getOAID() {
            return shut ? "" : oaid;
        }

        @Override
        public String getVAID() {
            return "";
        }

        @Override
        public String getAAID() {
            return "";
        }

        @Override
        public void shutDown() {
            shut = true;
        }
    }
}
