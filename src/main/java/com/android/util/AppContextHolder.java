package com.android.util;

import android.content.Context;

/**
 * Keeps the application context for code that has none at hand.
 */
public final class AppContextHolder {
    private static Context appContext;

    private AppContextHolder() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
