/*
 * Looks up the process's initial Application once by reflectively invoking the static method of
 * android.app.AppGlobals, and caches it in a lazily created singleton.
 */
package cz.dorvezo.ali;

import android.app.Application;

/**
 * Reflective access to Android classes hidden from the public API.
 */
public final class AppGlobalsReflect {
    private final Application mApplication;

    public static Application getInitialApplication() {
        return getInstance().mApplication;
    }

    private static AppGlobalsReflect getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private AppGlobalsReflect() {
        Application application = null;
        try {
            application = (Application) AppGlobalsReflect.class.getClassLoader()
                    .loadClass("android.app.AppGlobals")
                    .getMethod("getInitialApplication")
                    .invoke(null);
        } catch (Throwable throwable) {
            // hidden API not reachable, the application stays null
        }
        // Any failure leaves null cached for good, since later calls never retry the lookup.
        this.mApplication = application;
    }

    /**
     * Loaded on the first getInstance call, so the reflective lookup runs at most once.
     */
    static class SingletonHolder {
        static final AppGlobalsReflect INSTANCE = new AppGlobalsReflect();
    }
}
