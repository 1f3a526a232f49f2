// Stand-in for the device-security SDK's SecurityDevice (the risk service is not rebuilt). init with a
// non-empty app key succeeds (code 10000) and makes a session token for that init (a random UUID); an empty
// key fails (10001). getSession: 10000 and the token after a successful init, else 10002 and null.
// The init result is posted to the main looper.
package net.security.device.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class SecurityDevice {

    public static final int CODE_SUCCESS = 10000;
    public static final int CODE_NO_APP_KEY = 10001;
    public static final int CODE_NOT_INITIALIZED = 10002;

    private static final SecurityDevice INSTANCE = new SecurityDevice();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** The token of the last successful init, null when there is none. */
    private String session;

    public static SecurityDevice getInstance() {
        return INSTANCE;
    }

    public void init(Context context, final String appKey, final SecurityInitListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                boolean ok = !TextUtils.isEmpty(appKey);
                session = ok ? UUID.randomUUID().toString() : null;
                if (listener != null) {
                    listener.onInitFinish(ok ? CODE_SUCCESS : CODE_NO_APP_KEY);
                }
            }
        });
    }

    public SecuritySession getSession() {
        String current = session;
        return current != null ? new SecuritySession(CODE_SUCCESS, current)
                : new SecuritySession(CODE_NOT_INITIALIZED, null);
    }
}
