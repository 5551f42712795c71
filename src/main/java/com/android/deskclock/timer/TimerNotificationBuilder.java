/*
 * Builds and posts the foreground notification shown when a timer runs out, and decides how the
 * alert screen is raised. It uses the primary alert channel or, failing that, the standby channel.
 * It adds a close action aimed at TimerService and a chronometer counting up from the end time.
 * Tapping the notification opens TimerAlertActivity, which is also the full-screen intent when the
 * screen is off or no channel is valid. On a folded device with an external display, a separate
 * timer activity is started when no full-screen alert is shown.
 */
package com.android.deskclock.timer;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.text.TextUtils;
import android.widget.RemoteViews;

import common.device.compat.util.notification.NotificationCompatHelper;

import com.android.deskclock.AlarmHelper;
import com.android.deskclock.AlarmReceiver;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.bali.timer.BaliTimerCache;

public class TimerNotificationBuilder {
    /**
     * True only when neither channel id is valid; it then forces the full-screen intent even with
     * the screen on.
     */
    private boolean standbyOnly = false;

    public void constructNotification(Service service, long endTime) {
        boolean screenOn = AlarmReceiver.isScreenOn(service);
        String title = service.getResources().getString(R.string.timer_out);
        // Reset on each call, so a previous call's result never carries over.
        standbyOnly = false;
        boolean isEmpty = TextUtils.isEmpty(AlarmHelper.getValidChannelId(service, "channel_timer_alert"));
        Notification.Builder notification;
        if (isEmpty) {
            if (TextUtils.isEmpty(AlarmHelper.getValidChannelId(service, "channel_timer_alert_standby"))) {
                standbyOnly = true;
                Logger.warn("TimerNotificationBuilder", "standBy channel is also bad.");
            } else {
                Logger.warn("TimerNotificationBuilder", "default channel is bad, use standby channel");
            }

            // The standby channel is used even when it is invalid too.
            notification = new Notification.Builder(service, "channel_timer_alert_standby");
        } else {
            notification = new Notification.Builder(service, "channel_timer_alert");
        }
        Icon icon = AppUtils.createIcon(service, R.drawable.ic_notify_timer);
        notification.setSmallIcon(icon);
        notification.setTicker(title);
        notification.setContentTitle(title);
        notification.setSound(null, null);
        notification.setVisibility(Notification.VISIBILITY_PRIVATE);
        notification.setStyle(new Notification.DecoratedCustomViewStyle());
        notification.setContentTitle(title);
        notification.setCategory(Notification.CATEGORY_ALARM);
        Intent closeIntent = new Intent(service, TimerService.class);
        closeIntent.setAction("huawei.deskclock.action.close_timer_alert");
        // Request code 0 with FLAG_UPDATE_CURRENT makes each build update the same pending intent
        // instead of creating a new one.
        PendingIntent closePendingIntent = PendingIntent.getService(service, 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.addAction(new Notification.Action.Builder(icon, service.getString(R.string.close), closePendingIntent).build());
        RemoteViews remoteViews = new RemoteViews(service.getPackageName(), R.layout.chronometer_notif_content);
        // With setCountDown false, the chronometer counts up from endTime and shows how long ago
        // the timer finished. endTime must therefore be on the elapsedRealtime clock that
        // Chronometer bases use.
        remoteViews.setLong(R.id.chronometer, "setBase", endTime);
        remoteViews.setBoolean(R.id.chronometer, "setStarted", true);
        remoteViews.setBoolean(R.id.chronometer, "setCountDown", false);
        remoteViews.setTextViewText(R.id.state, title);
        notification.setCustomContentView(remoteViews);
        Notification build = notification.build();
        Intent intent = new Intent(service, TimerAlertActivity.class);
        intent.putExtra("END_TIME", endTime);
        // HEAD_UP_FLAG is true only when the screen is off.
        boolean showFullScreen = !screenOn;
        intent.putExtra("HEAD_UP_FLAG", showFullScreen);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        PendingIntent activity = PendingIntent.getActivity(service, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        build.contentIntent = activity;
        if (!screenOn || standbyOnly) {
            build.fullScreenIntent = activity;
        }
        build.priority = Notification.PRIORITY_HIGH;
        // FLAG_ONGOING_EVENT keeps the notification from being swiped away; the lights flag and
        // default enable the notification light.
        build.flags |= Notification.FLAG_SHOW_LIGHTS | Notification.FLAG_ONGOING_EVENT;
        build.defaults |= Notification.DEFAULT_LIGHTS;
        NotificationCompatHelper.applyExtras(build);
        Logger.d("TimerNotificationBuilder", "constructNotification -> id = " + 2147483644 + " , notification = " + String.valueOf(build));
        // The fixed id means each later call replaces the previous timer alert notification
        // instead of adding another.
        service.startForeground(2147483644, build);
        // No usable channel for the posted notification: send the full-screen intent directly
        if (TextUtils.isEmpty(AlarmHelper.getValidChannelId(service, build.getChannelId()))) {
            // Screen off gives true; screen on takes showFullScreen, which is then false.
            boolean fullScreen = true;
            if (screenOn) {
                fullScreen = showFullScreen;
            }
            try {
                PendingIntent pendingIntent = build.fullScreenIntent;
                // Null when the screen was on and a channel was valid at build time, so nothing is
                // sent.
                if (pendingIntent != null) {
                    pendingIntent.send();
                    Logger.d("TimerNotificationBuilder", "fullScreenIntent send");
                }
            } catch (PendingIntent.CanceledException unused) {
                Logger.warn("TimerNotificationBuilder", "fullScreenIntent send");
            }
            showFullScreen = fullScreen;
        }
        // For example, screen on with a valid channel leaves showFullScreen false, so on a folded
        // external-display device the end time is cached and the separate timer activity starts.
        if (!UIUtils.isExternalDisplayDeviceAndFolded()) {
            Logger.d("TimerNotificationBuilder", "no need to start BaliTimerActivity");
        } else if (showFullScreen) {
            Logger.d("TimerNotificationBuilder", "will not start BaliTimerScreenActivity here isShowFullScreen true");
        } else {
            Logger.d("TimerNotificationBuilder", "start BaliTimerActivity");
            BaliTimerCache.getInstance().update(endTime, false);
            NotificationCompatHelper.startBaliTimerActivity();
        }
    }
}
