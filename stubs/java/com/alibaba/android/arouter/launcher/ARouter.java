// Stand-in for the ARouter runtime (launcher.ARouter). The real router discovers its routes in the
// APK's dex files or through classes its Gradle plugin generates; neither exists in this build. This
// stand-in finds the provider of an interface with java.util.ServiceLoader (registration files in
// stubs/resources/META-INF/services), calls its init with the application given to init(Application)
// and returns it; one instance per interface, as the router keeps its providers. None registered: null.
package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.util.Log;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.ServiceLoader;

public final class ARouter {
    private static final String TAG = "ARouter";
    private static final ARouter INSTANCE = new ARouter();

    private Application application;
    private final Map<Class<?>, Object> providers = new HashMap<>();

    private ARouter() {
    }

    /** Must run before the first navigation; a new application drops the providers of the old one. */
    public static void init(Application application) {
        synchronized (INSTANCE) {
            INSTANCE.application = application;
            INSTANCE.providers.clear();
        }
        Log.i(TAG, "init");
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    /** The started provider registered for {@code service}, or null when none is registered. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T navigation(Class<? extends T> service) {
        if (application == null) {
            throw new IllegalStateException("ARouter.init(Application) has not been called");
        }
        Object provider = providers.get(service);
        if (provider == null) {
            // The interface's own class loader: under a sandboxing loader the context loader may differ.
            Iterator<? extends T> found = ServiceLoader.load(service, service.getClassLoader()).iterator();
            if (!found.hasNext()) {
                Log.w(TAG, "no provider registered for " + service.getName());
                return null;
            }
            provider = found.next();
            if (provider instanceof IProvider) {
                ((IProvider) provider).init(application);
            }
            providers.put(service, provider);
            Log.i(TAG, service.getName() + " -> " + provider.getClass().getName());
        }
        return (T) provider;
    }
}
