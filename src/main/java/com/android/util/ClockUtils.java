/*
 * Static helpers for the clock app, with process-wide state kept in static fields: screen-reader
 * state, show mode, the next-alert flag and a saved Configuration snapshot. setAlarmEnabled
 * updates the stored alarm, refreshes related state, then schedules or cancels the silent alarm.
 * It reads the flag set by setNextAlertEnabled, so that setter must run first to take effect.
 * Other helpers check and announce through accessibility, read package metadata and device
 * properties, and test directories. None of the static fields is synchronized, so readers see
 * whatever any thread last wrote.
 */
package com.android.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import build.outline.text.log.LogOutline;
import com.android.deskclock.AlarmScheduler;
import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.Alarms;
import com.huawei.android.content.ContextEx;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.android.os.UserHandleEx;

import ohos.abilityshell.HarmonyApplication;

import java.io.File;

public class ClockUtils {
    /**
     * Turns the process recycle check on even when the system property leaves it off.
     */
    public static boolean forceRecycleCheck = false;
    /**
     * Copy taken by updateConfiguration; stays null until that method has run once.
     */
    private static Configuration configuration;
    private static int showMode = 0;
    /**
     * Passed to Alarms.setNextAlert on every setAlarmEnabled call; it is false until
     * setNextAlertEnabled changes it.
     */
    private static boolean nextAlertEnabled = false;
    private static boolean screenReaderActive = false;

    public static void setScreenReaderActive(boolean active) {
        screenReaderActive = active;
    }

    public static boolean getScreenReaderActive() {
        return screenReaderActive;
    }

    public static void setShowMode(int mode) {
        showMode = mode;
    }

    public static int getShowMode() {
        // Logs the value on every read, so frequent callers add one log line each time.
        LogOutline.appendAndLog(LogOutline.newBuilder("getShowMode -> mShowMode = "), showMode, "locald_digit");
        return showMode;
    }

    /**
     * A missing package gives an empty Bundle. A package with no meta-data gives null, because
     * ApplicationInfo.metaData is null then, so callers must handle both results.
     */
    public static Bundle getAppMetaData(String pkgName) {
        Bundle metaDataBundle = new Bundle();
        try {
            // Without GET_META_DATA, metaData is never filled in.
            ApplicationInfo appInfo = ((HarmonyApplication) DeskClockApplication.getInstance()).getPackageManager().getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            if (appInfo != null) {
                metaDataBundle = appInfo.metaData;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("locald_digit", "package is NOT exist");
        }
        return metaDataBundle;
    }

    /**
     * A null alarm returns at once, skipping even the open-alarm count report. Otherwise the
     * stored enabled state changes first, so the next-alert update, notification and auto-silent
     * clearing all see the new state.
     */
    public static void setAlarmEnabled(boolean enable, Alarm alarmData) {
        if (alarmData == null) {
            return;
        }
        DeskClockApplication app = DeskClockApplication.getInstance();
        Alarms.enableAlarmInternal(app, alarmData.queryAlarmId(), enable);
        Alarms.setNextAlert(app, nextAlertEnabled);
        Alarms.sendAlarmChangeToHiVoice(app);
        Alarms.clearAutoSilent(app, alarmData.queryAlarmId());
        if (enable) {
            int hour = alarmData.queryAlarmHour();
            int minutes = alarmData.queryAlarmMinutes();
            Alarm.DaysOfWeek daysOfWeek = alarmData.queryDaysOfWeek();
            // repeat type 4 follows the work-day calendar when that feature is available
            AlarmScheduler.setSilentAlarm(app,
                    (alarmData.queryDaysOfWeekType() == 4 && AppUtils.isWorkDaySupported() && DayOfWeekRepeatUtil.isHasWorkDayFn()
                    ? Alarms.calculateAlarmForWorkDay(hour, minutes)
                    : Alarms.calculateAlarm(hour, minutes, daysOfWeek)).getTimeInMillis());
        } else {
            // Disabling one alarm cancels scheduling only when no other upcoming alarm remains.
            AlarmScheduler.cancelIfNoUpcomingAlarms();
        }
        Alarms.reportOpenAlarmCount(DeskClockApplication.getInstance());
    }

    public static void setNextAlertEnabled(boolean enabled) {
        nextAlertEnabled = enabled;
    }

    /**
     * Returns the text before the first space: "Morning run 7" gives "Morning". " Morning" gives
     * "" because split keeps the leading empty piece, and " " gives "" because split drops
     * trailing empties and leaves no parts.
     */
    public static String getTitlePrefix(String title) {
        String firstTitle;
        LogOutline.logInfoString("title = ", title, "locald_digit");
        if (title != null) {
            String[] titleParts = title.split(" ");
            firstTitle = titleParts.length > 0 ? titleParts[0] : "";
        } else {
            firstTitle = "";
        }
        return firstTitle;
    }

    public static boolean isDocomoTablet() {
        // The fallback text "null" keeps contains from failing on an unset property. Both
        // properties must match.
        return SystemPropertiesEx.get("ro.product.custom", "null").contains("docomo") && "tablet".equals(SystemPropertiesEx.get("ro.build.characteristics", ""));
    }

    /**
     * True only when the global accessibility flag is 1 and the enabled-services string holds
     * either of two screen-reader components. The check is a substring match, not a parse of the
     * service list.
     */
    public static boolean isScreenReaderEnabled(Context context) {
        if (context == null) {
            return false;
        }
        String contentResolverString;
        if ((Settings.Secure.getInt(context.getContentResolver(), "accessibility_enabled", 0) == 1) && (contentResolverString = Settings.Secure.getString(context.getContentResolver(), "enabled_accessibility_services")) != null) {
            ComponentName componentTalkBack = new ComponentName("com.google.android.marvin.talkback", "com.google.android.marvin.talkback.TalkBackService");
            ComponentName componentScreenReader = new ComponentName("com.bjbyhd.screenreader_huawei", "com.bjbyhd.screenreader_huawei.ScreenReaderService");
            // flattenToString gives "package/full.Class name" while flattenToShortString
            // abbreviates a class under the same package to "package/.Class". Both forms are
            // checked for each component.
            boolean isTalkBackExist = contentResolverString.contains(componentTalkBack.flattenToString());
            boolean isScreenReaderExist = contentResolverString.contains(componentScreenReader.flattenToString());
            boolean isTalkBack = contentResolverString.contains(componentTalkBack.flattenToShortString());
            return isTalkBackExist || isScreenReaderExist || isTalkBack || contentResolverString.contains(componentScreenReader.flattenToShortString());
        }
        return false;
    }

    /**
     * Sends nothing when context is null, message is empty, or accessibility is off.
     */
    public static void sendAccessibilityAnnouncement(Context context, CharSequence message, int source) {
        if (context != null && !TextUtils.isEmpty(message)) {
            Object systemService = context.getSystemService("accessibility");
            if (systemService instanceof AccessibilityManager) {
                AccessibilityManager am = (AccessibilityManager) systemService;
                if (am.isEnabled()) {
                    AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
                    accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                    // The event is attributed to the calling context's class and package.
                    accessibilityEvent.setClassName(context.getClass().getName());
                    accessibilityEvent.setPackageName(context.getPackageName());
                    accessibilityEvent.getText().add(message);
                    // sources 1 and 2 are forwarded as the event action, others leave it unset
                    if (source == 1) {
                        accessibilityEvent.setAction(1);
                    } else if (source == 2) {
                        accessibilityEvent.setAction(2);
                    }
                    am.sendAccessibilityEvent(accessibilityEvent);
                }
            }
        }
    }

    public static Context createUserPackageContext(Context context) {
        if (context == null) {
            return context;
        }
        try {
            // Always targets user 0, whatever user the caller runs as.
            UserHandleEx userHandle = UserHandleEx.of(0);
            return ContextEx.createPackageContextAsUser(context, context.getPackageName(), 0, userHandle);
        } catch (PackageManager.NameNotFoundException ex) {
            Logger.error("locald_digit", "RuntimeException");
            // Both a null context and a lookup failure hand back the caller's own context
            // unchanged.
            return context;
        }
    }

    public static boolean hasFiles(String dir) {
        // File.list returns null for a missing, non-directory or unreadable path, so these cases
        // and an empty directory all give false.
        String[] names = new File(dir).list();
        return names != null && names.length > 0;
    }

    /**
     * Records the application's configuration as it is now.
     */
    public static void updateConfiguration() {
        // The copy constructor detaches the snapshot, so later changes to the live configuration
        // do not alter it.
        configuration = new Configuration(DeskClockApplication.getInstance().getResources().getConfiguration());
    }

    public static String getConfigurationInfo() {
        // Gives the text "null" before updateConfiguration has run.
        return String.valueOf(configuration);
    }

    /**
     * Brings the application's resources in line with the system locale.
     */
    public static void refreshResources() {
        AppUtils.refreshConfiguration(DeskClockApplication.getInstance());
    }

    public static SharedPreferences getPreferences(Context context, String name, int mode) {
        return AppUtils.getSharedPreferences(context, name, mode);
    }

    public static boolean isTalkBackEnabled(Context context) {
        // Same result as isScreenReaderEnabled, including false for a null context.
        return isScreenReaderEnabled(context);
    }

    /**
     * Whether process-wide receivers go on the application context: true in the app's own process,
     * where the Application outlives the views that register them. In a widget host's process the
     * app's Application does not exist, and the view's own context is used.
     */
    public static boolean shouldUseAppContext() {
        return DeskClockApplication.getInstance() != null;
    }
}
