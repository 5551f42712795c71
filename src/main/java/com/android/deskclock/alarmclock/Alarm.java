/*
 * Holds one alarm's settings and moves them three ways: read from a provider cursor, copied
 * through a Parcel, and written back as ContentValues for insert or for an update matched by id.
 * The Parcel constructor and writeToParcel must keep the same field order, since fields are read
 * by position, not by name. The ringtone is kept as a Uri with a silent flag, both set together by
 * setAlertString. It also posts the snoozed and missed notifications, which reuse the alarm id or
 * fixed ids for prayer alarms and send taps to AlarmReceiver. Many accessors have a second name
 * that only delegates to the first.
 */
package com.android.deskclock.alarmclock;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.android.deskclock.AlarmHelper;
import com.android.deskclock.AlarmReceiver;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.Calendar;

/**
 * One alarm row of the provider. It travels between components as the Parcelable extra
 * "intent.extra.alarm".
 */
public class Alarm implements Parcelable {
    private static final String TAG = "Alarm";

    /**
     * Rebuilds through Alarm(Parcel), so it reads the fields back in writeToParcel's order.
     */
    public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel parcel) {
            return new Alarm(parcel);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    /**
     * -1 in a new alarm until insertDatabase takes the new row's id; updates match rows by this
     * value.
     */
    private int id;
    private int hour;
    private int minutes;
    /**
     * Wraps the repeat bit mask stored in the daysofweek column; a value of 0 rings once.
     */
    private DaysOfWeek daysOfWeek;
    private int daysOfWeekType;
    private long time;
    private boolean enabled;
    private boolean vibrate;
    private int vibrateType;
    private String label;
    /**
     * Set only together with silent through setAlertString, except in the default constructor; a
     * silent alarm holds the Uri "silent" here.
     */
    private Uri alert;
    private boolean silent;
    private int alarmType;
    private int snoozeDuration;
    private int snoozeTimes;
    private int ringDuration;

    /**
     * Column names of the alarm table.
     */
    public static class Columns implements BaseColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://com.android.deskclock/alarm");
        public static final String HOUR = "hour";
        public static final String MINUTES = "minutes";
        public static final String DAYS_OF_WEEK = "daysofweek";
        public static final String DAYS_OF_WEEK_TYPE = "daysofweektype";
        public static final String ALARM_TIME = "alarmtime";
        public static final String ENABLED = "enabled";
        public static final String VIBRATE = "vibrate";
        public static final String VIBRATE_TYPE = "vibratetype";
        public static final String MESSAGE = "message";
        public static final String ALERT = "alert";
        public static final String ALARM_TYPE = "alarmtype";
        public static final String SNOOZE_DURATION = "snoozeduration";
        public static final String SNOOZE_TIMES = "snoozetimes";
        public static final String RING_DURATION = "ringduration";
        /**
         * Sorts by hour and then by minutes; the ASC names only minutes, and hour takes SQL's
         * default ascending order, so earlier alarms come first.
         */
        public static final String DEFAULT_SORT_ORDER = "hour, minutes ASC";
    }

    /**
     * Repeat days as a bit mask: bit 0 is Monday ... bit 6 is Sunday, so 31 is Monday to Friday
     * and 127 is every day. 0 means the alarm rings once.
     */
    public static class DaysOfWeek {
        private final int coded;

        public DaysOfWeek(int coded) {
            this.coded = coded;
        }

        public int getCoded() {
            return coded;
        }

        public int queryDaysOfWeekCode() {
            return getCoded();
        }

        public boolean isRepeatSet() {
            return coded != 0;
        }

        /**
         * Whether the given Calendar day (Calendar.SUNDAY..SATURDAY) is set.
         */
        public boolean isSet(int calendarDay) {
            // Moves Calendar's Sunday-first numbering to the Monday-first bits: Monday 2 gives
            // (2+5)%7 = 0, Saturday 7 gives 12%7 = 5, Sunday 1 gives 6%7 = 6.
            return (coded & (1 << ((calendarDay + 5) % 7))) != 0;
        }

        /**
         * Days from the given date to the next set day, 0 when that date itself is set; -1 when
         * no day is set.
         */
        public int getNextAlarm(Calendar calendar) {
            if (coded == 0) {
                return -1;
            }
            // Walks at most a week forward from today, wrapping Saturday back to Sunday. Example:
            // today Friday (6), coded 1 (Monday only): i=0 Friday, i=1 Saturday, i=2 Sunday, i=3
            // Monday is set, so 3.
            int today = calendar.get(Calendar.DAY_OF_WEEK);
            for (int i = 0; i < 7; i++) {
                if (isSet((today - 1 + i) % 7 + 1)) {
                    return i;
                }
            }
            // Reached only when coded has bits set above bit 6 and none within bits 0 to 6.
            return -1;
        }
    }

    /**
     * A new alarm: 08:00, once, enabled, with the default alarm ringtone.
     */
    public Alarm() {
        id = -1;
        hour = 8;
        daysOfWeek = new DaysOfWeek(0);
        enabled = true;
        vibrate = true;
        // The system default alarm sound; silent stays false.
        alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        snoozeDuration = 10;
        snoozeTimes = 3;
        ringDuration = 5;
    }

    /**
     * Reads the cursor's current row, which must hold every column named here, or
     * getColumnIndexOrThrow throws IllegalArgumentException. Flag columns count as true only when
     * they hold exactly 1.
     */
    public Alarm(Cursor cursor) {
        id = cursor.getInt(cursor.getColumnIndexOrThrow(Columns._ID));
        hour = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.HOUR));
        minutes = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.MINUTES));
        daysOfWeek = new DaysOfWeek(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.DAYS_OF_WEEK)));
        daysOfWeekType = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.DAYS_OF_WEEK_TYPE));
        time = cursor.getLong(cursor.getColumnIndexOrThrow(Columns.ALARM_TIME));
        enabled = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.ENABLED)) == 1;
        vibrate = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.VIBRATE)) == 1;
        vibrateType = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.VIBRATE_TYPE));
        label = cursor.getString(cursor.getColumnIndexOrThrow(Columns.MESSAGE));
        // A null alert column makes the alarm silent rather than leaving the Uri null.
        setAlertString(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ALERT)));
        alarmType = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.ALARM_TYPE));
        snoozeDuration = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.SNOOZE_DURATION));
        snoozeTimes = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.SNOOZE_TIMES));
        ringDuration = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.RING_DURATION));
    }

    /**
     * Must read in the same order and with the same types that writeToParcel writes; a change to
     * one needs the same change to the other.
     */
    public Alarm(Parcel parcel) {
        id = parcel.readInt();
        hour = parcel.readInt();
        minutes = parcel.readInt();
        daysOfWeek = new DaysOfWeek(parcel.readInt());
        daysOfWeekType = parcel.readInt();
        time = parcel.readLong();
        enabled = parcel.readInt() == 1;
        vibrate = parcel.readInt() == 1;
        vibrateType = parcel.readInt();
        label = parcel.readString();
        setAlertString(parcel.readString());
        alarmType = parcel.readInt();
        snoozeDuration = parcel.readInt();
        snoozeTimes = parcel.readInt();
        ringDuration = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(id);
        parcel.writeInt(hour);
        parcel.writeInt(minutes);
        parcel.writeInt(daysOfWeek.getCoded());
        parcel.writeInt(daysOfWeekType);
        parcel.writeLong(time);
        parcel.writeInt(enabled ? 1 : 0);
        parcel.writeInt(vibrate ? 1 : 0);
        parcel.writeInt(vibrateType);
        parcel.writeString(label);
        // Written as a string and parsed again by setAlertString on the reading side, so silent
        // comes back from the "silent" text.
        parcel.writeString(alert.toString());
        parcel.writeInt(alarmType);
        parcel.writeInt(snoozeDuration);
        parcel.writeInt(snoozeTimes);
        parcel.writeInt(ringDuration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * "silent" (or nothing stored) keeps the alarm quiet; the Uri is never null.
     */
    private void setAlertString(String alertString) {
        // Example: null or "silent" gives silent true and the Uri "silent"; any other text, such
        // as a content Uri, is parsed as it stands and leaves silent false.
        silent = alertString == null || "silent".equals(alertString);
        alert = silent ? Uri.parse("silent") : Uri.parse(alertString);
    }

    /**
     * Leaves out _ID, so the same values serve for inserting a new row and for updating the row
     * named by id.
     */
    public ContentValues createContentValues() {
        ContentValues values = new ContentValues();
        values.put(Columns.HOUR, hour);
        values.put(Columns.MINUTES, minutes);
        values.put(Columns.DAYS_OF_WEEK, daysOfWeek.getCoded());
        values.put(Columns.DAYS_OF_WEEK_TYPE, daysOfWeekType);
        values.put(Columns.ALARM_TIME, time);
        values.put(Columns.ENABLED, enabled ? 1 : 0);
        values.put(Columns.VIBRATE, vibrate ? 1 : 0);
        values.put(Columns.VIBRATE_TYPE, vibrateType);
        // A null label is stored as an empty string; getLabelOrDefault shows the default label for
        // both.
        values.put(Columns.MESSAGE, label == null ? "" : label);
        values.put(Columns.ALERT, alert.toString());
        values.put(Columns.ALARM_TYPE, alarmType);
        values.put(Columns.SNOOZE_DURATION, snoozeDuration);
        values.put(Columns.SNOOZE_TIMES, snoozeTimes);
        values.put(Columns.RING_DURATION, ringDuration);
        return values;
    }

    /**
     * Inserts this alarm as a new row and takes the new row's id; returns false when the
     * provider refused it.
     */
    public boolean insertDatabase(Context context) {
        Uri uri = context.getContentResolver().insert(Columns.CONTENT_URI, createContentValues());
        if (uri == null) {
            Logger.error(TAG, "insertDatabase failed");
            return false;
        }
        // Takes the id from the last segment of the returned Uri, so a row Uri ending in 12 gives
        // id 12; a segment that is not a number makes parseInt throw.
        id = Integer.parseInt(uri.getLastPathSegment());
        return true;
    }

    public int updateAlarmDatabase(Context context, ContentValues values) {
        // Matches the row by id and returns how many rows changed, so 0 when no row has this id,
        // as with -1 before insertion.
        return context.getContentResolver().update(Columns.CONTENT_URI, values, Columns._ID + "=?",
                new String[]{String.valueOf(id)});
    }

    public int updateDatabase(Context context) {
        return updateAlarmDatabase(context, createContentValues());
    }

    /**
     * Replaces the alarm's notification with "snoozed until"; tapping it ends the snooze.
     * autoSnoozed tells that the ring ran out unanswered rather than being snoozed by the user.
     */
    public void showSnoozeNotification(Context context, long snoozeAt, boolean autoSnoozed) {
        // snoozeAt is a wall-clock time in milliseconds; only its formatted time goes into the
        // text.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(snoozeAt);
        String text = context.getString(autoSnoozed ? R.string.alarm_auto_snoozed_until : R.string.alarm_snoozed_until,
                Alarms.formatTime(context, calendar));
        postNotification(context, text, false);
    }

    /**
     * Replaces the alarm's notification with "missed"; autoSilenced tells that it stopped by
     * itself after its ring duration. A missed prayer alarm's is 2185, with a close and a mosque
     * map button.
     */
    public void showMissNotification(Context context, boolean autoSilenced) {
        // Today's date with the alarm's hour and minute, used only to format the time shown.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        String text = context.getString(autoSilenced ? R.string.alarm_auto_silenced : R.string.alarm_missed,
                Alarms.formatTime(context, calendar));
        postNotification(context, text, true);
    }

    private void postNotification(Context context, String text, boolean missed) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) {
            return;
        }
        // Tapping and dismissing the notification both send this same "headup_close" broadcast,
        // carrying this alarm as the Parcelable extra.
        Intent intent = new Intent(context, AlarmReceiver.class);
        intent.setAction("headup_close");
        intent.putExtra("intent.extra.alarm", this);
        // The alarm id as request code keeps one PendingIntent per alarm; FLAG_UPDATE_CURRENT puts
        // this alarm's current copy into the extra.
        PendingIntent closeIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context, AlarmHelper.CHANNEL_ALARM_NOTIFY)
                .setSmallIcon(R.drawable.ic_alarm_notification)
                .setContentTitle(getLabelOrDefault(context))
                .setContentText(text)
                .setContentIntent(closeIntent)
                .setDeleteIntent(closeIntent)
                .setAutoCancel(true);
        // Prayer alarms ring under the fixed id 2184, which this notification would not replace,
        // so that one is removed first.
        if (alarmType == 1) {
            // A prayer alarm's ringing notification has an id of its own, so it is not replaced.
            nm.cancel(getAlertNotificationId());
            if (missed) {
                builder.addAction(0, context.getString(R.string.alarm_close), AlarmReceiver.muslimIntent(context,
                        "com.huawei.deskclock.miss_notification_close", this))
                        .addAction(0, context.getString(R.string.muslim_search_mosque), AlarmReceiver.muslimIntent(context,
                        "com.huawei.deskclock.search_muslim_in_googlemap", this));
            }
        }
        // Normal alarms post under their own id, replacing their ringing notification. Example: a
        // prayer alarm missed posts 2185 with two buttons; the same alarm snoozed posts under its
        // own id.
        nm.notify(alarmType == 1 && missed ? 2185 : id, builder.build());
    }

    /**
     * The ringing alarm's notification id: a prayer alarm's is 2184, which MuslimNotificationService
     * removes.
     */
    public int getAlertNotificationId() {
        // The id under which the ringing notification was posted; postNotification cancels 2184
        // for prayer alarms before posting its own.
        return alarmType == 1 ? 2184 : id;
    }

    /**
     * Empty and null labels both fall back to the default label string.
     */
    public String getLabelOrDefault(Context context) {
        return TextUtils.isEmpty(label) ? context.getString(R.string.default_label) : label;
    }

    public int getId() {
        return id;
    }

    /**
     * Only delegates to getId; the query and save names below do the same for their fields.
     */
    public int queryAlarmId() {
        return getId();
    }

    public int getHour() {
        return hour;
    }

    public int queryAlarmHour() {
        return getHour();
    }

    public void setHour(int hour) {
        this.hour = hour;
    }

    public void saveAlarmHour(int hour) {
        setHour(hour);
    }

    public int getMinutes() {
        return minutes;
    }

    public int queryAlarmMinutes() {
        return getMinutes();
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public void saveAlarmMinutes(int minutes) {
        setMinutes(minutes);
    }

    public DaysOfWeek getDaysOfWeek() {
        return daysOfWeek;
    }

    public DaysOfWeek queryDaysOfWeek() {
        return getDaysOfWeek();
    }

    public void setDaysOfWeek(DaysOfWeek daysOfWeek) {
        this.daysOfWeek = daysOfWeek;
    }

    public void saveDaysOfWeek(DaysOfWeek daysOfWeek) {
        setDaysOfWeek(daysOfWeek);
    }

    /**
     * 0 once, 1 Monday to Friday, 2 every day, 3 chosen days, 4 work days by the holiday data.
     */
    public int getDaysOfWeekType() {
        return daysOfWeekType;
    }

    public int queryDaysOfWeekType() {
        return getDaysOfWeekType();
    }

    public void setDaysOfWeekType(int daysOfWeekType) {
        this.daysOfWeekType = daysOfWeekType;
    }

    public void saveDaysOfWeekType(int daysOfWeekType) {
        setDaysOfWeekType(daysOfWeekType);
    }

    /**
     * 0 a normal alarm, 1 a Muslim prayer alarm.
     */
    public int getAlarmType() {
        return alarmType;
    }

    public int queryType() {
        return getAlarmType();
    }

    public void saveType(int alarmType) {
        this.alarmType = alarmType;
    }

    public int getSnoozeDuration() {
        return snoozeDuration;
    }

    public int queryAlarmSnoozeDuration() {
        return getSnoozeDuration();
    }

    public void saveSnoozeDuration(int snoozeDuration) {
        this.snoozeDuration = snoozeDuration;
    }

    public int getSnoozeTimes() {
        return snoozeTimes;
    }

    public void saveSnoozeTimes(int snoozeTimes) {
        this.snoozeTimes = snoozeTimes;
    }

    public int queryAlarmSnoozeTimes() {
        return getSnoozeTimes();
    }

    public int getRingDuration() {
        return ringDuration;
    }

    public int queryAlarmRingDuration() {
        return getRingDuration();
    }

    public void saveRingDuration(int ringDuration) {
        this.ringDuration = ringDuration;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Uri getAlert() {
        return alert;
    }

    /**
     * A null Uri makes the alarm silent, as does a Uri whose text is "silent".
     */
    public void saveAlarmAlert(Uri alert) {
        setAlertString(alert == null ? null : alert.toString());
    }

    /**
     * True for a "silent" or missing alert; read by callers, since the Uri is then not a playable
     * sound.
     */
    public boolean isSilent() {
        return silent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void saveAlarmEnable(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isVibrate() {
        return vibrate;
    }

    public void saveAlarmVibrate(boolean vibrate) {
        this.vibrate = vibrate;
    }

    public int getVibrateType() {
        return vibrateType;
    }

    /**
     * The next ring time in millis, as last computed by Alarms.
     */
    public long getTime() {
        return time;
    }

    /**
     * Package-private, so only code in this package, such as Alarms, sets the next ring time.
     */
    void setTime(long time) {
        this.time = time;
    }
}
