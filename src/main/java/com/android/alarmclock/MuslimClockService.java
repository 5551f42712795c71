/*
 * Keeps the prayer-time home-screen widget showing the next prayer and wakes itself for the
 * following change. A start with the update action runs a query for prayer alarms. A start with
 * the layout action redraws from the cached alarms list, or queries when that list is empty.
 * updateTimeViews picks the prayer, fills a RemoteViews and sets an exact wake-up that restarts
 * the service with the layout action. pushViews hands the views to the widgets and stops the
 * service.
 */
package com.android.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.IBinder;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.RemoteViews;

import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.MuslimUtils;
import com.android.util.Logger;
import com.android.util.TimeFormatter;
import com.huawei.deskclock.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MuslimClockService extends Service {

    private static final String MUSLIM_WIDGET_UPDATE_LAYOUT =
            "com.huawei.deskclock.muslim_widget_update_layout";

    private static final String MUSLIM_WIDGET_UPDATE =
            "com.huawei.deskclock.muslim_widget_update";

    private static final String TAG = "MuslimClockService";

    private static final String CHANNEL_ID = "muslim_clock_service_channel";

    private static final int PRAYERS_ID = 10001;

    Context context;

    /**
     * Read as PrayerTime entries in ascending time-of-day order, which updateTimeViews relies on;
     * this class only reads it, so a fresh instance starts empty.
     */
    List alarms = new ArrayList(3);

    private AlarmQueryHandler queryHandler;

    boolean is24Hour = false;

    /**
     * Only read here: while true, layout-action starts do nothing.
     */
    boolean suspended = false;

    private final ContentObserver settingsObserver = new TimeFormatObserver(this, new Handler());


    /**
     * Requires alarms to be non-empty, because updateTimeViews always reads one entry; fresh views
     * are built on every call.
     */
    static void refreshWidget(MuslimClockService muslimClockService) {
        String packageName = muslimClockService.getPackageName();
        final RemoteViews views = new RemoteViews(packageName, R.layout.muslim_appwidget);
        muslimClockService.updateTimeViews(views);
        muslimClockService.pushViews(views);
    }

    /**
     * Walks alarms from last to first and stops at the latest prayer whose time today has passed;
     * the entry after it is shown. Example with 05:00, 12:30, 15:45, 18:10, 19:40 at 13:00: the
     * walk stops at 12:30 (i = 1), nextIndex = 2, so 15:45 is shown and the wake-up is set for
     * 15:45.
     */
    final void updateTimeViews(RemoteViews views) {
        long now = System.currentTimeMillis();
        boolean hasNext = false;
        int nextIndex = -1;
        int size = alarms.size();
        for (int i = size - 1; i >= 0; i--) {
            long senderTime = getAlarmTimeMillis(((PrayerTime) (alarms.get(i))).hour,
                    ((PrayerTime) (alarms.get(i))).minutes);
            if (now >= senderTime) {
                nextIndex = i + 1;
                break;
            }
        }

        Logger.d(TAG, "index : " + nextIndex);
        int index;
        // Nothing has passed yet today, so the first entry is shown.
        if (nextIndex == -1) {
            index = 0;
        } else if (nextIndex == size) {
            index = size - 1;
            hasNext = true;
        } else {
            Logger.d(TAG, "index : " + nextIndex + " len : " + size);
            index = nextIndex;
        }
        PrayerTime pt = (PrayerTime) (alarms.get(index));

        setErrorVisible(views, false);

        views.setTextViewText(R.id.type, MuslimUtils.getPrayerName(pt.label));
        views.setViewVisibility(R.id.next_time, (hasNext) ? View.GONE : View.VISIBLE);
        long senderTime = getAlarmTimeMillis(pt.hour, pt.minutes);

        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTimeInMillis(senderTime);
        TimeFormatter timeFormatter = new TimeFormatter(context, nowCalendar);
        is24Hour = DateFormat.is24HourFormat(context);
        views.setTextViewText(R.id.hour_time, timeFormatter.getField(4));
        views.setTextViewText(R.id.minute_time, timeFormatter.getField(5));
        String colon = timeFormatter.getField(6);
        // A plain colon uses the separator view; any other separator string goes into the text
        // view, and only one of the two is visible.
        if (":".equals(colon)) {
            views.setViewVisibility(R.id.separator, View.VISIBLE);
            views.setViewVisibility(R.id.separator_tv, View.GONE);
        } else {
            views.setTextViewText(R.id.separator_tv, colon);
            views.setViewVisibility(R.id.separator_tv, View.VISIBLE);
            views.setViewVisibility(R.id.separator, View.GONE);
        }
        views.setTextViewText(R.id.left_amPm,
                timeFormatter.getField(2));
        views.setTextViewText(R.id.right_amPm,
                timeFormatter.getField(3));

        // after the last prayer of the day, the next refresh is at tomorrow's midnight
        Calendar curCalendar = (hasNext) ? createCalendar(0, 0, hasNext)
                : createCalendar(pt.hour, pt.minutes, hasNext);
        // The wake-up falls on the shown prayer's own minute; at that instant now >= its time, so
        // the redraw moves on to the following prayer.
        long time = curCalendar.getTimeInMillis();

        // Shadows the context field; the application context gets the alarm service and builds the
        // pending intent.
        Context context = DeskClockApplication.getInstance();
        AlarmManager alarmManager = null;
        Object alarmObject = context.getSystemService(Context.ALARM_SERVICE);
        if (alarmObject instanceof AlarmManager) {
            alarmManager = (AlarmManager) alarmObject;
        }
        if (alarmManager != null) {
            Intent intent = new Intent(context, MuslimClockService.class);
            intent.setAction(MUSLIM_WIDGET_UPDATE_LAYOUT);
            // Request code 0 with FLAG_UPDATE_CURRENT yields the same PendingIntent each time, so
            // AlarmManager replaces the earlier wake-up instead of adding one.
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, PendingIntent.getForegroundService(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));
            Logger.d(TAG, "senderTime : " + new Date(time).toString());
        }
    }

    private void queryAlarms() {
        Logger.d(TAG, "startQuery");
        if (queryHandler != null) {
            // Cancelling the token before restarting leaves only the newest query outstanding; the
            // handler is created once and reused.
            queryHandler.cancelOperation(PRAYERS_ID);
        } else {
            queryHandler = new AlarmQueryHandler(this, this.getContentResolver());
        }
        queryHandler.startQuery(PRAYERS_ID, 0, Alarm.Columns.CONTENT_URI,
                null, "alarmtype = ?",
                new String[]{String.valueOf(1)}, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.d(TAG, "onCreate");
        context = MuslimClockService.this;
        getContentResolver().registerContentObserver(
                android.provider.Settings.System.CONTENT_URI, true, settingsObserver);
        // startForeground runs at creation because the wake-up starts the service through
        // getForegroundService, which requires it promptly.
        startForeground(1, MuslimUtils.createNotificationBuilder(this, CHANNEL_ID).build());
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "onDestroy");
        // Drops the pending query and queued handler messages so no result reaches a destroyed
        // service.
        if (queryHandler != null) {
            queryHandler.cancelOperation(PRAYERS_ID);
            queryHandler.removeCallbacksAndMessages(null);
        }
        getContentResolver().unregisterContentObserver(settingsObserver);
        super.onDestroy();
        stopForeground(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if ((intent != null) && (intent.getAction() != null)) {
            String action = intent.getAction();
            if (MUSLIM_WIDGET_UPDATE.equals(action)) {
                queryAlarms();
            } else if (MUSLIM_WIDGET_UPDATE_LAYOUT.equals(action)) {
                if (!suspended) {
                    // A new instance starts with an empty list, since pushViews stops the service
                    // after each push, and so it queries instead of drawing.
                    if (alarms.size() > 0) {
                        final RemoteViews views = new RemoteViews(getPackageName(),
                                R.layout.muslim_appwidget);
                        updateTimeViews(views);
                        pushViews(views);
                    } else {
                        queryAlarms();
                    }
                }
            } else {
                Logger.warn(TAG, "onStartCommand action: " + action);
            }
            return super.onStartCommand(intent, flags, startId);
        }
        // A null intent or one without an action does no work.
        return START_NOT_STICKY;
    }

    /**
     * With hasNext the date moves one day ahead before the time is set: createCalendar(0, 0, true)
     * gives tomorrow at 00:00:00.000.
     */
    private Calendar createCalendar(int hour, int minute, boolean hasNext) {
        Calendar calendar = Calendar.getInstance();
        if (hasNext) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Always today's date in the default zone: hour 19, minute 40 gives today 19:40:00.000, even
     * after that moment has passed.
     */
    private long getAlarmTimeMillis(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Shows exactly one of the info and error containers; false shows the info container.
     */
    final void setErrorVisible(RemoteViews views, boolean isError) {
        views.setViewVisibility(R.id.muslim_info_ll, (!isError) ? View.VISIBLE : View.GONE);
        views.setViewVisibility(R.id.muslim_error_info_rl, (!isError) ? View.GONE : View.VISIBLE);
    }

    /**
     * updateAppWidget with a ComponentName replaces the views of every instance of
     * MuslimAppWidgetProvider; it uses the context field set in onCreate.
     */
    public void pushViews(RemoteViews views) {
        AppWidgetManager gm = AppWidgetManager.getInstance(context);
        if (gm != null) {
            gm.updateAppWidget(new ComponentName(context, MuslimAppWidgetProvider.class), views);
        }
        // The service ends after each push; the scheduled wake-up starts it again.
        stopSelf();
    }
}
