/*
 * Process-wide uncaught exception handler kept as one eager instance. install records the previous
 * default handler and puts this one in its place; later crashes off the main thread whose stack
 * frames mention "gms" are only logged, and every other crash goes to the recorded handler, or
 * kills the process if none was recorded.
 */
package com.huawei.deskclock.ui;

import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import com.android.util.Logger;

/**
 * Catch Crash Class.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private static CrashHandler instance = new CrashHandler();
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * init.
     */
    public void install() {
        Logger.d("CrashHandler", "init");
        // Saved before replacing, so delegation reaches whatever handler was installed earlier.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * uncaughtException function.
     *
     * @param thread thread
     * @param ex     throwable
     */
    @Override
    public void uncaughtException(@NonNull Thread thread, @NonNull Throwable ex) {
        boolean isCatchGms = false;
        Thread curThread = Thread.currentThread();
        Thread mainThread = Looper.getMainLooper().getThread();
        // Main-thread exceptions skip the scan and are never swallowed.
        if (curThread != mainThread && null != ex) {
            StackTraceElement[] stackTraceElements = ex.getStackTrace();
            for (StackTraceElement element : stackTraceElements) {
                // Matches any frame whose text contains the substring, including class, method or
                // file names.
                if (null != element && element.toString().contains("gms")) {
                    isCatchGms = true;
                    break;
                }
            }
        }

        if (isCatchGms) {
            Logger.f("CrashHandler", "I Catched gms uncaughtException");
        } else if (defaultHandler != null) {
            Logger.f("CrashHandler", "mDefaultHandler uncaughtException");
            defaultHandler.uncaughtException(thread, ex);
        } else {
            Logger.f("CrashHandler", "uncaughtException killProcess");
            Process.killProcess(Process.myPid());
        }
    }
}
