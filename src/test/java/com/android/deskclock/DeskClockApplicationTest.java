/*
 * Checks the setup DeskClockApplication performs, using the instance Robolectric creates from the
 * manifest. The first test reads the resulting state: the widget component is disabled, its secure
 * setting is written, receivers are registered with their permissions, and two dynamic shortcuts
 * are published. The second test presets stale alert flags and an enabled widget, then calls
 * onCreate again on the same instance to check what a restart clears and what it keeps.
 * hasReceiver looks through the shadow's registered receivers for one registration that has both
 * the action and the permission.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.provider.Settings;

import com.android.alarmclock.MuslimAppWidgetProvider;

import java.util.Arrays;
import java.util.HashSet;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeskClockApplicationTest {

    @Test
    public void startsFromManifestAndSetsUpTheProcess() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof DeskClockApplication);
        // getInstance returns the very object Robolectric created.
        assertSame(app, DeskClockApplication.getInstance());

        // The Muslim widget is off until its card is switched on.
        ComponentName widget = new ComponentName(app, MuslimAppWidgetProvider.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getComponentEnabledSetting(widget));
        // After creation, the "muslim_widget" secure setting reads -1.
        assertEquals(-1, Settings.Secure.getInt(app.getContentResolver(), "muslim_widget", 0));

        // The receivers are registered, each behind its permission.
        assertTrue(hasReceiver(app, "ACTION_DOWNLOAD_DATA_FINISH", "com.huawei.deskclock.broadcast.permission"));
        assertTrue(hasReceiver(app, "com.huawei.KoBackup.intent.action.RESTORE_COMPLETE",
                "com.huawei.alarm.provider.readPermission"));
        assertTrue(hasReceiver(app, "huawei.intent.action.ZONE_PICKER_LOAD_COMPLETED",
                "com.android.deskclock.huawei.permission.SYNC_DATA"));

        // The voice controller published the timer and stopwatch shortcuts.
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // The published dynamic shortcuts are exactly these two ids.
        assertEquals(new HashSet<>(Arrays.asList("shortcut_timer", "shortcut_stopwatch")),
                shortcuts.getDynamicShortcuts().stream().map(ShortcutInfo::getId).collect(Collectors.toSet()));
    }

    @Test
    public void restartClearsStaleAlertFlagsAndKeepsAnEnabledWidget() {
        DeskClockApplication app = (DeskClockApplication) RuntimeEnvironment.getApplication();
        ContentResolver resolver = app.getContentResolver();
        // Both flags are set as if the process had died during an alert.
        app.getSharedPreferences("timer", 0).edit().putBoolean("is_alert_now", true).commit();
        app.getSharedPreferences("AlarmClock", 0).edit().putBoolean("alert_status", true).commit();
        ComponentName widget = new ComponentName(app, MuslimAppWidgetProvider.class);
        // Flag 1 is PackageManager.DONT_KILL_APP.
        app.getPackageManager().setComponentEnabledSetting(widget, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);
        Settings.Secure.putInt(resolver, "muslim_widget", 1);

        // A second onCreate runs on the same instance, standing in for a process restart.
        app.onCreate();

        // "is_alert_now" is removed outright, while "alert_status" is written false; a default of
        // true would otherwise show through.
        assertFalse(app.getSharedPreferences("timer", 0).contains("is_alert_now"));
        assertFalse(app.getSharedPreferences("AlarmClock", 0).getBoolean("alert_status", true));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                app.getPackageManager().getComponentEnabledSetting(widget));
        assertEquals(1, Settings.Secure.getInt(resolver, "muslim_widget", 0));
    }

    private static boolean hasReceiver(Application app, String action, String permission) {
        // Action and permission must match on the same registration, not on two separate ones.
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(wrapper ->
                wrapper.intentFilter.hasAction(action) && permission.equals(wrapper.broadcastPermission));
    }
}
