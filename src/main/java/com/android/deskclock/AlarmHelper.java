package com.android.deskclock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.android.deskclock.alarmclock.AlarmKlaxon;
import com.android.util.Logger;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.bali.BaliAlarmCache;

/**
 * Notification channels of the app, and the hand-over between a ringing timer and a ringing
 * alarm.
 */
public class AlarmHelper {
    public static final String CHANNEL_ALARM_ALERT = "channel_alarm_alert";
    public static final String CHANNEL_ALARM_NOTIFY = "channel_alarm_notify";
    private static final String TAG = "AlarmHelper";

    private static Context appContext;

    private AlarmHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null) {
            return;
        }
        createChannel(context, nm, CHANNEL_ALARM_ALERT, R.string.channel_alarm_alert, NotificationManager.IMPORTANCE_HIGH);
        createChannel(context, nm, CHANNEL_ALARM_NOTIFY, R.string.channel_alarm_notify, NotificationManager.IMPORTANCE_DEFAULT);
        createChannel(context, nm, "channel_timer_alert", R.string.channel_timer_alert, NotificationManager.IMPORTANCE_HIGH);
        createChannel(context, nm, "channel_timer_alert_standby", R.string.channel_timer_alert_standby, NotificationManager.IMPORTANCE_LOW);
    }

    private static void createChannel(Context context, NotificationManager nm, String id, int nameRes, int importance) {
        NotificationChannel channel = new NotificationChannel(id, context.getString(nameRes), importance);
        // The alarm and timer services play their own sound.
        channel.setSound(null, null);
        nm.createNotificationChannel(channel);
    }

    /**
     * The channel id when notifications on it can be seen, "" when the channel is missing or the
     * user blocked it (or all notifications of the app).
     */
    public static String getValidChannelId(Context context, String channelId) {
        NotificationManager nm = context.getSystemService(NotificationManager.class);
        if (nm == null || TextUtils.isEmpty(channelId) || !nm.areNotificationsEnabled()) {
            return "";
        }
        NotificationChannel channel = nm.getNotificationChannel(channelId);
        if (channel == null || channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
            Logger.warn(TAG, "channel not usable: " + channelId);
            return "";
        }
        return channelId;
    }

    /**
     * A timer started ringing: the alarm screen gives way (TIMER_ALERT_CONFLICT).
     */
    public static void notifyAlertStarted() {
        if (appContext == null || AlarmKlaxon.getCurrentAlarm() == null) {
            return;
        }
        Intent intent = new Intent("huawei.deskclock.action.TIMER_ALERT_CONFLICT");
        intent.setPackage(appContext.getPackageName());
        appContext.sendBroadcast(intent);
    }

    /**
     * The heads-up screen showed its snooze state and closes; the alarm it showed is done.
     */
    public static void onBaliSnoozeShown() {
        BaliAlarmCache.getInstance().setCache(null, false, false, 0);
    }
}
