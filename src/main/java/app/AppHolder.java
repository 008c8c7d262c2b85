/*
 * Holds one static Application reference; getContext returns null until attach has run, and each
 * attach replaces the previous one.
 */
package app;

import android.app.Application;
import android.content.Context;

/**
 * Keeps the running Application so that code without a Context can reach it.
 */
public final class AppHolder {
    private static Application application;

    public static void attach(Application app) {
        application = app;
    }

    public static Context getContext() {
        return application;
    }
}
