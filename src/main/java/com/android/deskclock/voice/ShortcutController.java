/*
 * Publishes two launcher shortcuts, one for the timer and one for the stopwatch, whose label and
 * intent follow each tool's current state: start, pause or resume. A single instance reads timer
 * state from the "timer" preferences and stopwatch state from the default preferences.
 * ShortcutPrefsListener calls refreshShortcuts(false) when either state key changes, and
 * VoiceController calls refreshShortcuts(true) from init. Every shortcut opens AlarmsMainActivity
 * with a tab number and quick action extras.
 */
package com.android.deskclock.voice;

import android.annotation.TargetApi;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.UserManager;

import com.android.deskclock.AlarmsMainActivity;
import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.stopwatch.StopWatchPage;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.Arrays;

/**
 * Creates quick action shortcuts for the timer and the stopwatch.
 */
@TargetApi(Build.VERSION_CODES.N_MR1)
public class ShortcutController {
    /**
     * Created lazily by the synchronized getInstance, so all callers share one instance and one
     * listener registration.
     */
    private static ShortcutController instance;

    /**
     * Kept in a field because SharedPreferences holds change listeners only weakly; without this
     * reference the listener could be collected.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener prefsListener;

    /**
     * Set as the owning activity of both shortcuts.
     */
    private final ComponentName mainActivity;

    private ShortcutManager shortcutManager;

    private UserManager userManager;

    /**
     * The application passed to the first getInstance call.
     */
    private final Context context;

    private SharedPreferences timerPrefs;

    private SharedPreferences stopwatchPrefs;

    /**
     * Only the first call's application is used; later arguments are ignored.
     */
    public synchronized static ShortcutController getInstance(DeskClockApplication application) {
        if (instance == null) {
            instance = new ShortcutController(application);
        }
        return instance;
    }

    private ShortcutController(DeskClockApplication application) {
        this.context = application;
        mainActivity = new ComponentName(application, AlarmsMainActivity.class);
        shortcutManager = application.getSystemService(ShortcutManager.class);
        userManager = application.getSystemService(UserManager.class);
        timerPrefs = AppUtils.getSharedPreferences(application,
                "timer", Context.MODE_PRIVATE);
        stopwatchPrefs = AppUtils.getDefaultPreferences(application);
        prefsListener = new ShortcutPrefsListener(this);
        // Both preference files share one listener, which filters by key.
        timerPrefs.registerOnSharedPreferenceChangeListener(prefsListener);
        stopwatchPrefs.registerOnSharedPreferenceChangeListener(prefsListener);
    }

    /**
     * Refresh the shortcuts, dynamic ones, or regular ones.
     */
    public void refreshShortcuts(boolean isDynamic) {
        // Do not update shortcuts on a locked device.
        if (!userManager.isUserUnlocked()) {
            Logger.d("ShortcutController",
                    "Skipping shortcut update because user is locked.");
            return;
        }
        Context context = this.context;

        final ShortcutInfo timerInfo;
        // Timer state: 3 is reset, 1 is running, anything else is paused
        final int timerState = timerPrefs.getInt("state", 3);
        // Rank 1 places the timer after the stopwatch, which has rank 0.
        final ShortcutInfo.Builder timerShortcutBuilder =
                new ShortcutInfo.Builder(context, "shortcut_timer")
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_clock_timer))
                        .setActivity(mainActivity)
                        .setRank(1);
        // State 3 offers start with quickaction_type 1. State 1 offers pause with type 2 and
        // quickaction_type_state 2. Every other state offers resume with type 3 and
        // quickaction_type_state 1. Tab value 3 is used for every timer shortcut.
        if (timerState == 3) {
            Intent intent = new Intent("com.huawei.intent.action.start").putExtra("deskclock.select.tab", 3)
                    .putExtra("is_quickaction_type", true)
                    .putExtra("quickaction_type", 1);
            // The intent is made explicit to AlarmsMainActivity, so the custom action only tells
            // the activity what to do.
            intent.setClass(context, AlarmsMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            timerInfo = timerShortcutBuilder
                    .setShortLabel(context.getString(R.string.button_table_timer_start))
                    .setIntent(intent)
                    .build();
        } else if (timerState == 1) {
            Intent intent = new Intent("com.huawei.intent.action.pause").putExtra("deskclock.select.tab", 3)
                    .putExtra("is_quickaction_type", true)
                    .putExtra("quickaction_type", 2)
                    .putExtra("quickaction_type_state", 2);
            intent.setClass(context, AlarmsMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            timerInfo = timerShortcutBuilder
                    .setShortLabel(context.getString(R.string.button_table_timer_pause))
                    .setIntent(intent)
                    .build();
        } else {
            Intent intent = new Intent("com.huawei.intent.action.resume").putExtra("deskclock.select.tab", 3)
                    .putExtra("is_quickaction_type", true)
                    .putExtra("quickaction_type", 3)
                    .putExtra("quickaction_type_state", 1);
            intent.setClass(context, AlarmsMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            timerInfo = timerShortcutBuilder
                    .setShortLabel(context.getString(R.string.button_table_timer_resume))
                    .setIntent(intent)
                    .build();
        }

        // Stopwatch state: 0 is reset
        final int swState = stopwatchPrefs.getInt("sw_state", 0);
        final ShortcutInfo.Builder stopWatchShortcutBuilder =
                new ShortcutInfo.Builder(context, "shortcut_stopwatch")
                        .setIcon(Icon.createWithResource(context, R.drawable.ic_shortcut_clock_stopwatch))
                        .setActivity(mainActivity)
                        .setRank(0);
        final ShortcutInfo stopwatchInfo;
        // Unlike the timer, pause versus resume is decided by StopWatchPage.isRunning, not by the
        // stored value. Any nonzero state that is not running gets resume.
        if (swState == 0) {
            Intent intent = new Intent("com.huawei.intent.action.start").putExtra("deskclock.select.tab", 2)
                    .putExtra("is_quickaction_type", true)
                    .putExtra("quickaction_type", 1);
            intent.setClass(context, AlarmsMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            stopwatchInfo = stopWatchShortcutBuilder
                    .setShortLabel(context.getString(R.string.button_table_stopwatch_start))
                    .setIntent(intent)
                    .build();
        } else if (StopWatchPage.isRunning()) {
            Intent intent = new Intent("com.huawei.intent.action.pause").putExtra("deskclock.select.tab", 2)
                    .putExtra("is_quickaction_type", true)
                    .putExtra("quickaction_type", 2)
                    .putExtra("quickaction_type_state", 2);
            intent.setClass(context, AlarmsMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            stopwatchInfo = stopWatchShortcutBuilder
                    .setShortLabel(context.getString(R.string.button_table_stopwatch_pause))
                    .setIntent(intent)
                    .build();
        } else {
            Intent intent = new Intent("com.huawei.intent.action.resume").putExtra("deskclock.select.tab", 2)
                    .putExtra("is_quickaction_type", true)
                    .putExtra("quickaction_type", 3)
                    .putExtra("quickaction_type_state", 1);
            intent.setClass(context, AlarmsMainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            stopwatchInfo = stopWatchShortcutBuilder
                    .setShortLabel(context.getString(R.string.button_table_stopwatch_resume))
                    .setIntent(intent)
                    .build();
        }
        // setDynamicShortcuts replaces the whole dynamic set, as at init. updateShortcuts changes
        // only shortcuts already published under these ids, as after a preference change.
        try {
            if (isDynamic) {
                shortcutManager.setDynamicShortcuts(Arrays.asList(timerInfo, stopwatchInfo));
            } else {
                shortcutManager.updateShortcuts(Arrays.asList(timerInfo, stopwatchInfo));
            }
        } catch (IllegalStateException e) {
            // ShortcutManager can throw IllegalStateException, for example while the user is
            // locked; it is logged and the old shortcuts stay.
            Logger.error("ShortcutController", "updateShortcuts IllegalStateException");
        }

    }

}
