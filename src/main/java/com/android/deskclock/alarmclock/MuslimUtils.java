/*
 * Static helpers for the prayer-time alarm feature: region detection, prayer-name lookup, layout
 * padding and text scaling, notification and service start-up, and typed access to the AlarmClock
 * shared-preferences file. isMuslimRegion caches its verdict in that file through putAlarmInt, so
 * later calls read the stored 1 or 2 instead of reparsing the system setting. Each put method
 * commits synchronously, and each getAlarm method supplies a fixed default (false, -1 or an empty
 * string) when the key is absent. Many of the methods that take a Context return early with a
 * neutral value when it is null.
 */
package com.android.deskclock.alarmclock;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.Uri;
import android.os.OperationCanceledException;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.android.alarmclock.MuslimAppWidgetProvider;
import com.android.deskclock.DeskClockApplication;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.android.os.SystemPropertiesEx;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MuslimUtils {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Seven names in a fixed order; their positions serve only to key PRAYER_NAME_RES below, and
     * getPrayerNames hands out copies.
     */
    private static final String[] PRAYER_NAMES = new String[]{
        "fajr", "sunrise", "dhuhr", "asr", "sunset", "maghrib", "isha"};

    /**
     * Maps each name from PRAYER_NAMES to its string resource id; getPrayerName reads it and
     * returns an empty string for keys that are not in the map.
     */
    private static final HashMap PRAYER_NAME_RES = new HashMap(7);

    static {
        PRAYER_NAME_RES.put(PRAYER_NAMES[0], Integer.valueOf(R.string.muslim_alarm_fajr));
        PRAYER_NAME_RES.put(PRAYER_NAMES[1], Integer.valueOf(R.string.muslim_alarm_sunrise));
        PRAYER_NAME_RES.put(PRAYER_NAMES[2], Integer.valueOf(R.string.muslim_alarm_dhuhr));
        PRAYER_NAME_RES.put(PRAYER_NAMES[3], Integer.valueOf(R.string.muslim_alarm_asr));
        PRAYER_NAME_RES.put(PRAYER_NAMES[4], Integer.valueOf(R.string.muslim_alarm_sunset));
        PRAYER_NAME_RES.put(PRAYER_NAMES[5], Integer.valueOf(R.string.muslim_alarm_maghrib));
        PRAYER_NAME_RES.put(PRAYER_NAMES[6], Integer.valueOf(R.string.muslim_alarm_isha));
    }

    /**
     * Shrinks the view's text so it renders as if the system font scale were capped at fontScale,
     * and never enlarges it. Example: current scale 2.0, cap 1.5 and size 60 px give 60 * 1.5 /
     * 2.0 = 45 px.
     */
    public static void scaleTextSize(TextView textView, float fontScale) {
        if (textView == null) {
            return;
        }

        float currentFontScale = AppUtils.getFontScale(textView.getContext());
        // Nothing is done when the current scale is already below the cap, or equal to it within a
        // small tolerance for float rounding.
        if (currentFontScale < fontScale || Math.abs(currentFontScale - fontScale) <= 1.0E-6f) {
            return;
        }

        // Pixels match getTextSize, so no unit conversion happens.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (textView.getTextSize() * fontScale) / currentFontScale);
    }

    /**
     * Reads a signed day offset stored as text in system settings under error_correction_key, so
     * "-1" gives -1; a missing, empty or non-numeric value yields 0.
     */
    public static int getHijriDateOffset(Context context) {
        if (context == null) {
            return 0;
        }

        try {
            String dateOffsetStr = Settings.System.getString(context.getContentResolver(),
                "error_correction_key");
            Logger.debug("MuslimUtils", "dateOffsetStr =" + dateOffsetStr);
            return TextUtils.isEmpty(dateOffsetStr) ? 0 : Integer.parseInt(dateOffsetStr);
        } catch (NumberFormatException e) {
            Logger.error("MuslimUtils", "getHijirDateOffset : NumberFormatException");
            return 0;
        }
    }

    /**
     * Decides whether the operator code falls in the configured list and caches the answer as
     * muslin_matched (1 yes, 2 no; the -1 default from getAlarmInt means nothing is stored yet). A
     * match also sets muslim_cal_method and possibly iran_matched.
     */
    public static boolean isMuslimRegion(Context context) {
        if (context == null) {
            return false;
        }

        // A cached 1 or 2 short-circuits everything below, so later changes to the setting or the
        // operator are not re-read while a verdict is stored.
        int isGetFromDb = getAlarmInt(context, "muslin_matched");
        if (isGetFromDb == 1) {
            return true;
        } else if (isGetFromDb == 2) {
            return false;
        }

        String muslimCountries = Settings.System.getString(context.getContentResolver(),
            "hw_muslim_enable_mccmnc");
        // The expected format is, for example, "420,421:1,7|602:0,3": groups separated by |, each
        // a comma list of three-digit codes, a colon, a one-digit flag, a comma and a one- or
        // two-digit number. Empty or malformed settings are cached as a negative answer.
        if (TextUtils.isEmpty(muslimCountries)
            || !muslimCountries.matches(
                "^\\d{3}(,\\d{3})*:\\d,\\d{1,2}(\\|\\d{3}(,\\d{3})*:\\d,\\d{1,2})*$")) {
            putAlarmInt(context, "iran_matched", 2);
            putAlarmInt(context, "muslin_matched", 2);
            return false;
        }

        String mccMnc = SystemPropertiesEx.get("ril.operator.numeric", "");
        // With no operator code available the method answers false without caching, so a later
        // call evaluates again.
        if (TextUtils.isEmpty(mccMnc)) {
            return false;
        }

        // Builds a map from code to "flag,number"; a code listed in two groups keeps the value of
        // the later group.
        HashMap<String, String> map = new HashMap<>();
        String[] groups = muslimCountries.split("\\|");
        for (String group : groups) {
            String[] parts = group.split(":");
            String[] mccs = parts[0].split(",");
            for (String mcc : mccs) {
                map.put(mcc, parts[1]);
            }
        }

        // Codes are compared with startsWith, so "420" matches an operator value such as "42011".
        for (Map.Entry entry : map.entrySet()) {
            if (mccMnc.startsWith((String) entry.getKey())) {
                String[] msgs = ((String) entry.getValue()).split(",");
                // A match caches yes, stores the number after the comma as muslim_cal_method and
                // sets iran_matched only when the flag is "1"; with "420:1,7" it stores 7 and
                // iran_matched = 1, while a flag of 0 leaves iran_matched untouched.
                putAlarmInt(context, "muslin_matched", 1);
                try {
                    putAlarmInt(context, "muslim_cal_method", Integer.parseInt(msgs[1]));
                } catch (NumberFormatException e) {
                    Logger.error("MuslimUtils", "msgs[1] numberformat exception");
                }
                if ("1".equals(msgs[0])) {
                    putAlarmInt(context, "iran_matched", 1);
                }
                return true;
            }
        }

        // No code matched, so a negative answer is cached for both keys.
        putAlarmInt(context, "iran_matched", 2);
        putAlarmInt(context, "muslin_matched", 2);
        return false;
    }

    /**
     * True only when the secure setting muslim_widget equals 1 (a missing setting reads as -1) and
     * the widget manager reports at least one placed instance of MuslimAppWidgetProvider.
     */
    public static boolean hasMuslimWidget(Context context) {
        if (context == null) {
            return false;
        }

        boolean hasWidget = false;
        if (Settings.Secure.getInt(context.getContentResolver(), "muslim_widget", -1) == 1) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            if (appWidgetManager != null) {
                // An IllegalStateException from getAppWidgetIds is logged and leaves the result
                // false.
                try {
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(
                        new ComponentName(context, MuslimAppWidgetProvider.class.getName()));
                    if (appWidgetIds != null && appWidgetIds.length > 0) {
                        hasWidget = true;
                    }
                } catch (IllegalStateException e) {
                    Logger.info("MuslimUtils", "getAppWidgetIds " + e.toString());
                }
            }
        }

        return hasWidget;
    }

    /**
     * Launches whatever app handles a geo: URI, using the localized mosque_name text as the search
     * query around 0,0; if no handler is installed, the failure is only logged.
     */
    public static void openMosqueMap() {
        Context context = DeskClockApplication.getInstance();
        String param = "geo:0,0?q=" + context.getString(R.string.mosque_name);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(param));
        // Required because the application context is not an activity, and starting an activity
        // from such a context needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.debug("MuslimUtils", "startmapfailed");
        }
    }

    /**
     * Starts the service in foreground mode; security and illegal-state failures are logged and
     * not rethrown, so the caller gets no signal of failure.
     */
    public static void startServiceSafely(Context context, Intent intent) {
        if (context == null) {
            return;
        }

        try {
            context.startForegroundService(intent);
        } catch (SecurityException | IllegalStateException e) {
            Logger.error("MuslimUtils", "start service failed !");
        }
    }

    /**
     * Builds the localized last-update line from the epoch-millis string stored under
     * muslim_update_time: the date with its year, a space, then Alarms.formatTime of the same
     * instant. An empty value yields "", and an unparseable one leaves the calendar at the current
     * time.
     */
    public static String getUpdateTimeText(Context context) {
        if (context == null) {
            return "";
        }

        Calendar calendar = Calendar.getInstance();
        String updateTimeStr = getAlarmString(context, "muslim_update_time");
        Logger.debug("MuslimUtils", "updateTime2String" + updateTimeStr);
        if (TextUtils.isEmpty(updateTimeStr)) {
            return "";
        }

        try {
            calendar.setTimeInMillis(Long.parseLong(updateTimeStr));
        } catch (NumberFormatException e) {
            Logger.error("MuslimUtils", " updateTime numberformat exception");
        }
        return context.getString(R.string.muslim_alarm_update_time,
            DateUtils.formatDateTime(context, calendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_YEAR)
                + " " + Alarms.formatTime(context, calendar));
    }

    /**
     * Adds safe-inset padding on both sides and, for small views or landscape phones, customHeight
     * at the bottom; on wide screens and tablets both sides are replaced by the column offset.
     * Values are added to the view's current padding rather than replacing it, and small views on
     * landscape phones are left unchanged.
     */
    public static void applyPadding(Context context, View view, boolean isSmallView,
        int customHeight) {
        boolean isLargeSize = AppUtils.isLandscape(context) && !AppUtils.isTablet();
        if (context == null || view == null) {
            return;
        }
        if (isLargeSize && isSmallView) {
            return;
        }

        Rect rect = AppUtils.getSafeInsets();
        int columnOffset = getColumnOffset(context);
        int paddingLeft = rect.left + view.getPaddingLeft();
        int paddingRight = rect.right + view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();
        // Small views skip the safe insets and grow only at the bottom.
        if (isSmallView) {
            paddingLeft = view.getPaddingLeft();
            paddingRight = view.getPaddingRight();
            paddingBottom = view.getPaddingBottom() + customHeight;
        } else if (isLargeSize) {
            paddingBottom = customHeight + view.getPaddingBottom();
        }
        // On wide layouts the content is centered in the column grid.
        if (AppUtils.isWideScreen() || AppUtils.isTablet()) {
            // This overrides the side padding computed above; for example, an offset of 300 px
            // gives 300 on each side.
            paddingRight = columnOffset;
            paddingLeft = columnOffset;
        }

        view.setPadding(paddingLeft, view.getPaddingTop(), paddingRight, paddingBottom);
    }

    /**
     * Formats one int with the default locale, so digits follow that locale's numbering; a null
     * format yields "".
     */
    public static String formatWithLocale(String format, int arg) {
        if (format == null) {
            return "";
        }
        return String.format(Locale.getDefault(), format, arg);
    }

    /**
     * Reads from the AlarmClock preferences file opened with mode 0; an absent key gives false.
     */
    public static final boolean getAlarmBoolean(Context context, String key) {
        return AppUtils.getSharedPreferences(context, "AlarmClock", 0).getBoolean(key, false);
    }

    /**
     * Half of the screen width left over after the column system's suggested width, used as
     * symmetric side padding: for example, 1600 px wide minus 1000 px suggested gives 300. Devices
     * that are neither wide-screen nor tablet get 0.
     */
    public static int getColumnOffset(Context context) {
        if (context == null) {
            return 0;
        }

        int intrinsicWidth = 0;
        if (AppUtils.isWideScreen() || AppUtils.isTablet()) {
            HwColumnSystem hwColumnSystem = new HwColumnSystem(context);
            hwColumnSystem.setColumnType(3);
            intrinsicWidth = (context.getResources().getDisplayMetrics().widthPixels
                - hwColumnSystem.getSuggestWidth()) / 2;
        }

        return intrinsicWidth;
    }

    /**
     * Returns a copy so that callers cannot reorder or overwrite the shared array.
     */
    public static String[] getPrayerNames() {
        return PRAYER_NAMES.clone();
    }

    /**
     * An absent key gives -1, which isMuslimRegion treats as no cached verdict.
     */
    public static final int getAlarmInt(Context context, String key) {
        return AppUtils.getSharedPreferences(context, "AlarmClock", 0).getInt(key, -1);
    }

    /**
     * Resolves a PRAYER_NAMES entry to its localized label through the application resources;
     * unknown or null keys give "".
     */
    public static String getPrayerName(String key) {
        Integer resId = (Integer) PRAYER_NAME_RES.get(key);
        if (resId != null) {
            return DeskClockApplication.getInstance().getResources().getString(resId);
        }
        return "";
    }

    /**
     * Registers a default-importance channel named by muslim_clock under channelId and returns a
     * builder bound to it; creating a channel whose id already exists does not add a second one.
     */
    public static Notification.Builder createNotificationBuilder(Context context, String channelId) {
        CharSequence channelName = context.getString(R.string.muslim_clock);
        NotificationChannel channel = new NotificationChannel(channelId, channelName,
            NotificationManager.IMPORTANCE_DEFAULT);
        NotificationManager notificationManager =
            context.getSystemService(NotificationManager.class);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
        return new Notification.Builder(context, channelId);
    }

    /**
     * An absent key gives an empty string.
     */
    public static final String getAlarmString(Context context, String key) {
        return AppUtils.getSharedPreferences(context, "AlarmClock", 0).getString(key, "");
    }

    /**
     * Counts stored alarms whose alarmtype is 1 and reports data missing unless exactly 7 exist,
     * the same count as PRAYER_NAMES. A null cursor or a query failure leaves the count at 0, so
     * the result is then true.
     */
    public static boolean isMuslimDataMissing(Context context) {
        if (context == null) {
            return false;
        }

        int count = 0;
        try (Cursor cursor = context.getContentResolver().query(
            Alarm.Columns.CONTENT_URI, null,
            "alarmtype = ?", new String[]{String.valueOf(1)}, null)) {
            if (cursor != null) {
                count = cursor.getCount();
            }
        } catch (SQLException | IllegalStateException | OperationCanceledException pe) {
            Logger.error("MuslimUtils", "isCreateMuslimData Exception =" + pe.getClass());
        }

        return count != 7;
    }

    /**
     * True if either the GPS or the network location provider is enabled.
     */
    public static boolean isLocationEnabled(Context context) {
        if (context == null) {
            return false;
        }

        LocationManager locationManager = context.getSystemService(LocationManager.class);
        if (locationManager == null) {
            return false;
        }

        return locationManager.isProviderEnabled("gps")
            || locationManager.isProviderEnabled("network");
    }

    /**
     * Tablets count as large text only above font scale 2.0; on other devices landscape always
     * counts, and portrait counts above 1.75. For example, a phone in portrait at 1.5 gives false,
     * while the same phone in landscape gives true.
     */
    public static boolean isLargeText(Context context) {
        if (context == null) {
            return false;
        }

        float currentFontScale = AppUtils.getFontScale(context);
        boolean isLargeText = AppUtils.isTablet()
            ? currentFontScale > 2.0f
            : AppUtils.isLandscape(context)
                || (!AppUtils.isLandscape(context) && currentFontScale > 1.75f);

        return isLargeText;
    }

    /**
     * The three put methods each open an editor on the same AlarmClock file and commit
     * synchronously, so the value is written before they return; the commit result is ignored.
     */
    public static final void putAlarmBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor =
            AppUtils.getSharedPreferences(context, "AlarmClock", 0).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static final void putAlarmInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = AppUtils.getSharedPreferences(context, "AlarmClock", 0).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static final void putAlarmString(Context context, String key, String value) {
        SharedPreferences.Editor editor =
            AppUtils.getSharedPreferences(context, "AlarmClock", 0).edit();
        editor.putString(key, value);
        editor.commit();
    }
}
