package com.android.deskclock;

import com.android.util.AppUtils;

/**
 * Runs short tasks off the main thread, on the app's shared executor.
 */
public final class BackgroundExecutor {
    private BackgroundExecutor() {
    }

    public static void execute(Runnable task) {
        AppUtils.getExecutor().execute(task);
    }
}
