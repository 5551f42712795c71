package com.android.deskclock.alarmclock;

import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.format.DateFormat;

import com.android.deskclock.AlarmScheduler;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.DayOfWeekRepeatUtil;
import com.android.util.Logger;
import com.huawei.android.os.SystemPropertiesEx;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Static access to the stored alarms: adding, changing and deleting rows, finding the next alert
 * and keeping the snooze state.
 */
public class Alarms {
    private static final String TAG = "Alarms";
    private static final String PREFS = "AlarmClock";
    private static final String SNOOZE_IDS = "snooze_ids";
    private static final String SNOOZE_TIME = "snooze_time_";
    private static final String ALERT_STATUS = "alert_status";

    private static boolean snoozeOffAlarm = false;

    private Alarms() {
    }

    /**
     * Inserts the alarm (which takes the new row id) and reschedules.
     */
    public static void addAlarm(Context context, Alarm alarm) {
        alarm.setTime(calculateTime(alarm, System.currentTimeMillis()));
        if (alarm.insertDatabase(context)) {
            setNextAlert(context);
        }
    }

    public static void updateAlarm(Context context, Alarm alarm) {
        alarm.setTime(calculateTime(alarm, System.currentTimeMillis()));
        alarm.updateDatabase(context);
        if (!alarm.isEnabled()) {
            clearSnooze(context, alarm.getId());
        }
        setNextAlert(context);
    }

    public static void deleteAlarm(Context context, int id) {
        if (id < 0) {
            return;
        }
        removeRows(context, Alarm.Columns._ID + "=?", "alarmid=?", new String[]{String.valueOf(id)}, new int[]{id});
        setNextAlert(context);
    }

    /**
     * Deletes the given alarms in one statement; totalCount is how many the list showed.
     */
    public static void deleteAlarm(Context context, ArrayList<Alarm> alarms, int totalCount) {
        if (alarms == null || alarms.isEmpty()) {
            return;
        }
        Logger.info(TAG, "deleteAlarm " + alarms.size() + " of " + totalCount);
        int size = alarms.size();
        int[] ids = new int[size];
        String[] args = new String[size];
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < size; i++) {
            ids[i] = alarms.get(i).getId();
            args[i] = String.valueOf(ids[i]);
            marks.append(i == 0 ? "?" : ",?");
        }
        removeRows(context, Alarm.Columns._ID + " in(" + marks + ")", "alarmid in(" + marks + ")", args, ids);
        setNextAlert(context);
    }

    /**
     * Deletes alarm rows and their voice rows, drops their snooze state and notifications and
     * tells a ringing screen through ALARM_DELETE.
     */
    private static void removeRows(Context context, String where, String voiceWhere, String[] args, int[] ids) {
        ContentResolver resolver = context.getContentResolver();
        resolver.delete(Alarm.Columns.CONTENT_URI, where, args);
        resolver.delete(VoiceColumns.CONTENT_URI, voiceWhere, args);
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        for (int id : ids) {
            clearSnooze(context, id);
            clearAutoSilent(context, id);
            if (nm != null) {
                nm.cancel(id);
            }
        }
        Intent intent = new Intent("com.android.deskclock.ALARM_DELETE");
        intent.setPackage(context.getPackageName());
        intent.putExtra("delete_alarm_id", ids);
        context.sendBroadcast(intent);
    }

    /**
     * Changes only the stored enabled flag; the caller reschedules. Turning an alarm off also
     * ends its snooze.
     */
    public static void enableAlarmInternal(Context context, int id, boolean enabled) {
        Alarm alarm = getAlarm(context.getContentResolver(), id);
        if (alarm == null) {
            return;
        }
        alarm.setEnabled(enabled);
        alarm.setTime(enabled ? calculateTime(alarm, System.currentTimeMillis()) : 0);
        alarm.updateDatabase(context);
        if (!enabled) {
            clearSnooze(context, id);
        }
    }

    public static Alarm getAlarm(ContentResolver resolver, int id) {
        List<Alarm> alarms = getAlarms(resolver, null, Alarm.Columns._ID + "=?", new String[]{String.valueOf(id)}, null);
        return alarms.isEmpty() ? null : alarms.get(0);
    }

    public static List<Alarm> getAlarms(ContentResolver resolver, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        List<Alarm> alarms = new ArrayList<>();
        try (Cursor cursor = resolver.query(Alarm.Columns.CONTENT_URI, projection, selection, selectionArgs, sortOrder)) {
            while (cursor != null && cursor.moveToNext()) {
                alarms.add(new Alarm(cursor));
            }
        }
        return alarms;
    }

    public static Cursor getAlarmsCursor(ContentResolver resolver) {
        return resolver.query(Alarm.Columns.CONTENT_URI, null, null, null, Alarm.Columns.DEFAULT_SORT_ORDER);
    }

    /**
     * The alarm that rings next, with getTime() set to that moment; null when none is due.
     */
    public static Alarm calculateNextAlert(Context context) {
        return calculateNextAlert(context, System.currentTimeMillis());
    }

    /**
     * The first alarm ringing after the given moment: enabled alarms at their next repeat time,
     * snoozed ones (enabled or not) at their snooze time.
     */
    public static Alarm calculateNextAlert(Context context, long after) {
        SharedPreferences prefs = AppUtils.getSharedPreferences(context, PREFS, 0);
        Set<String> snoozed = prefs.getStringSet(SNOOZE_IDS, new HashSet<>());
        Alarm next = null;
        for (Alarm alarm : getAlarms(context.getContentResolver(), null, null, null, null)) {
            long time = alarm.isEnabled() ? calculateTime(alarm, after) : Long.MAX_VALUE;
            long snoozeTime = prefs.getLong(SNOOZE_TIME + alarm.getId(), 0);
            if (snoozed.contains(String.valueOf(alarm.getId())) && snoozeTime > after && snoozeTime < time) {
                time = snoozeTime;
            }
            if (time != Long.MAX_VALUE && (next == null || time < next.getTime())) {
                alarm.setTime(time);
                next = alarm;
            }
        }
        return next;
    }

    /**
     * Repeat type 4 follows the work-day data when the feature and data exist, otherwise the
     * alarm's days of week.
     */
    private static long calculateTime(Alarm alarm, long after) {
        Calendar from = Calendar.getInstance();
        from.setTimeInMillis(after);
        if (alarm.getDaysOfWeekType() == 4 && AppUtils.isWorkDaySupported() && DayOfWeekRepeatUtil.isHasWorkDayFn()) {
            return calculateAlarmForWorkDay(alarm.getHour(), alarm.getMinutes(), from).getTimeInMillis();
        }
        return calculateAlarm(alarm.getHour(), alarm.getMinutes(), alarm.getDaysOfWeek(), from).getTimeInMillis();
    }

    /**
     * The next time, now excluded, that is h:m on one of the days (any day when none is set).
     */
    public static Calendar calculateAlarm(int hour, int minutes, Alarm.DaysOfWeek daysOfWeek) {
        return calculateAlarm(hour, minutes, daysOfWeek, now());
    }

    private static Calendar calculateAlarm(int hour, int minutes, Alarm.DaysOfWeek daysOfWeek, Calendar from) {
        Calendar calendar = firstAfter(hour, minutes, from);
        int addDays = daysOfWeek.getNextAlarm(calendar);
        if (addDays > 0) {
            calendar.add(Calendar.DAY_OF_YEAR, addDays);
        }
        return calendar;
    }

    /**
     * The next h:m on a work day: a day the holiday data marks as work day (1), not one it marks
     * free (2), and otherwise Monday to Friday.
     */
    public static Calendar calculateAlarmForWorkDay(int hour, int minutes) {
        return calculateAlarmForWorkDay(hour, minutes, now());
    }

    private static Calendar calculateAlarmForWorkDay(int hour, int minutes, Calendar from) {
        Calendar calendar = firstAfter(hour, minutes, from);
        Alarm.DaysOfWeek weekdays = new Alarm.DaysOfWeek(31);
        for (int i = 0; i < 366; i++) {
            int type = DayOfWeekRepeatUtil.getFreeAndWorkDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_YEAR));
            if (type == 1 || (type != 2 && weekdays.isSet(calendar.get(Calendar.DAY_OF_WEEK)))) {
                break;
            }
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar;
    }

    /**
     * Now by System.currentTimeMillis(), the clock all alarm times here are measured against.
     */
    private static Calendar now() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        return calendar;
    }

    private static Calendar firstAfter(int hour, int minutes, Calendar from) {
        Calendar calendar = (Calendar) from.clone();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (!calendar.after(from)) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar;
    }

    /**
     * The next ring time in millis, 0 when no alarm is due.
     */
    public static long getNowAlarmTime(Context context) {
        Alarm alarm = calculateNextAlert(context);
        return alarm == null ? 0 : alarm.getTime();
    }

    public static void setNextAlert(Context context) {
        setNextAlert(context, true);
    }

    /**
     * Publishes the next alert (default prefs "AlarmId", the next_alert_time row). With schedule
     * it also sets or cancels the AlarmManager alarm; without it the caller does that through
     * AlarmScheduler.setSilentAlarm / cancelIfNoUpcomingAlarms.
     */
    public static void setNextAlert(Context context, boolean schedule) {
        clearPastSnoozes(context);
        Alarm alarm = calculateNextAlert(context);
        if (schedule) {
            if (alarm == null) {
                AlarmScheduler.cancelAlarm(context);
            } else {
                AlarmScheduler.setAlarm(context, alarm.getTime());
            }
        }
        Logger.info(TAG, "setNextAlert id = " + (alarm == null ? -1 : alarm.getId()));
        AppUtils.getDefaultSharedPreferences(context).edit().putInt("AlarmId", alarm == null ? -1 : alarm.getId()).apply();
        NextAlertTime.saveNextAlarmTime(alarm == null ? 0 : alarm.getTime());
    }

    public static String formatTime(Context context, Calendar calendar) {
        return DateFormat.format(DateFormat.is24HourFormat(context) ? "kk:mm" : "h:mm aa", calendar).toString();
    }

    /**
     * Stores the snooze time and reschedules so that the alarm rings again then.
     */
    public static void saveSnoozeAlert(Context context, int id, long time) {
        SharedPreferences prefs = AppUtils.getSharedPreferences(context, PREFS, 0);
        Set<String> ids = new HashSet<>(prefs.getStringSet(SNOOZE_IDS, new HashSet<>()));
        ids.add(String.valueOf(id));
        prefs.edit().putStringSet(SNOOZE_IDS, ids).putLong(SNOOZE_TIME + id, time).apply();
        setNextAlert(context);
    }

    public static boolean hasAlarmBeenSnoozed(SharedPreferences prefs, int id) {
        Set<String> ids = prefs.getStringSet(SNOOZE_IDS, null);
        return ids != null && ids.contains(String.valueOf(id));
    }

    public static long getSnoozeTime(Context context, int id) {
        SharedPreferences prefs = AppUtils.getSharedPreferences(context, PREFS, 0);
        return hasAlarmBeenSnoozed(prefs, id) ? prefs.getLong(SNOOZE_TIME + id, 0) : 0;
    }

    public static void clearSnooze(Context context, int id) {
        SharedPreferences prefs = AppUtils.getSharedPreferences(context, PREFS, 0);
        Set<String> ids = new HashSet<>(prefs.getStringSet(SNOOZE_IDS, new HashSet<>()));
        if (ids.remove(String.valueOf(id))) {
            prefs.edit().putStringSet(SNOOZE_IDS, ids).remove(SNOOZE_TIME + id).apply();
        }
    }

    private static void clearPastSnoozes(Context context) {
        SharedPreferences prefs = AppUtils.getSharedPreferences(context, PREFS, 0);
        long now = System.currentTimeMillis();
        for (String id : new HashSet<>(prefs.getStringSet(SNOOZE_IDS, new HashSet<>()))) {
            if (prefs.getLong(SNOOZE_TIME + id, 0) < now) {
                clearSnooze(context, Integer.parseInt(id));
            }
        }
    }

    /**
     * How many times in a row the alarm stopped by itself at the end of its ring duration.
     * Bounded by the alarm's snooze times; the ringing screens hide snooze once it is reached.
     */
    static int getAutoSilentCount(Context context, int id) {
        return AppUtils.getSharedPreferences(context).getInt(String.valueOf(id), 0);
    }

    static void addAutoSilent(Context context, int id) {
        AppUtils.getSharedPreferences(context).edit().putInt(String.valueOf(id), getAutoSilentCount(context, id) + 1).apply();
    }

    /**
     * The user acted on the alarm: the count of unanswered rings starts over.
     */
    public static void clearAutoSilent(Context context, int id) {
        AppUtils.getSharedPreferences(context).edit().remove(String.valueOf(id)).apply();
    }

    /**
     * Whether an alarm alert is in progress; kept across process restarts.
     */
    public static void saveAlertStatus(Context context, boolean alerting) {
        AppUtils.getSharedPreferences(context, PREFS, 0).edit().putBoolean(ALERT_STATUS, alerting).apply();
    }

    /**
     * Whether the device was switched on by an alarm while powered off.
     */
    public static boolean getPowerOffAlarmState() {
        return "true".equals(SystemPropertiesEx.get("ro.boot.alarmboot", "false"));
    }

    public static void setSnoozeOffAlarm(boolean snoozed) {
        snoozeOffAlarm = snoozed;
    }

    public static boolean isSnoozeOffAlarm() {
        return snoozeOffAlarm;
    }

    public static void sendAlarmChangeToHiVoice(Context context) {
        Intent intent = new Intent("huawei.deskclock.ACTION_HIVOICE_ALARM_CHANGE");
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void reportOpenAlarmCount(Context context) {
        int count = getAlarms(context.getContentResolver(), null, Alarm.Columns.ENABLED + "=?", new String[]{"1"}, null).size();
        AndroidSystemUtils.reportStatus(context, count);
    }
}
