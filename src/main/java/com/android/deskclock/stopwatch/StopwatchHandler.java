/*
 * Handles messages for the stopwatch page and acts only while the app's own process is listed as
 * running with an importance below cached. Message 1 is passed to the page's
 * handleForegroundMessage. Message 0 starts the stopwatch service with the sound-pool resume
 * action, the current state and a wake-lock request, but only when the static stopwatchState is 1
 * and the tab read from preferences is 2. Any other message is ignored.
 */
package com.android.deskclock.stopwatch;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.android.util.SettingsConfig;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

class StopwatchHandler extends Handler {
    /**
     * A weak reference lets queued messages outlive the page without keeping it in memory.
     */
    private WeakReference fragmentRef;

    StopwatchHandler(StopWatchPage fragment) {
        this.fragmentRef = new WeakReference(fragment);
    }

    @Override // android.os.Handler
    public void handleMessage(@NonNull Message msg) {
        StopWatchPage page =
                this.fragmentRef != null ? (StopWatchPage) this.fragmentRef.get() : null;
        // Once the page is collected or detached from its context, messages are dropped silently.
        if (page != null && page.getContext() != null) {
            Context context = page.getContext();
            boolean foreground = false;
            ActivityManager manager = context.getSystemService(ActivityManager.class);
            if (manager != null) {
                List<ActivityManager.RunningAppProcessInfo> appProcesses = manager.getRunningAppProcesses();
                if (appProcesses != null) {
                    Iterator<ActivityManager.RunningAppProcessInfo> it = appProcesses.iterator();
                    while (it.hasNext()) {
                        ActivityManager.RunningAppProcessInfo appProcess = it.next();
                        if (appProcess.processName.equals(context.getPackageName())) {
                            // Lower importance numbers mean more important, so any value below
                            // IMPORTANCE_CACHED, such as foreground or visible, counts here. The
                            // first process whose name matches the package decides.
                            foreground = appProcess.importance < ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
                            break;
                        }
                    }
                }
            }
            if (foreground) {
                if (msg.what != 0) {
                    if (msg.what == 1) {
                        page.handleForegroundMessage();
                    }
                } else if (StopWatchPage.stopwatchState == 1 && SettingsConfig.readCurrentTab(page.prefs) == 2) {
                    Intent intent = new Intent(page.getContext(), StopwatchService.class);
                    intent.setAction("com.deskclock.stopwatch.soundpool.resume");
                    intent.putExtra("stopwatch_state", StopWatchPage.stopwatchState);
                    intent.putExtra("acquire_wakelock", true);
                    page.getContext().startService(intent);
                }
            }
        }
    }
}
