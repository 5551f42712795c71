package com.android.alarmclock;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;

import com.android.deskclock.alarmclock.MuslimUtils;

/**
 * The prayer-time widget. The application keeps it disabled until the prayer alarms are switched
 * on (Settings.Secure "muslim_widget"). MuslimClockService fills and redraws it.
 */
public class MuslimAppWidgetProvider extends AppWidgetProvider {
    @Override
    public void onEnabled(Context context) {
        requestUpdate(context);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        requestUpdate(context);
    }

    /**
     * The last widget is gone: the redraw at the next prayer time is no longer needed.
     */
    @Override
    public void onDisabled(Context context) {
        Intent intent = new Intent(context, MuslimClockService.class);
        intent.setAction("com.huawei.deskclock.muslim_widget_update_layout");
        PendingIntent pendingIntent = PendingIntent.getForegroundService(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = context.getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            alarmManager.cancel(pendingIntent);
        }
        pendingIntent.cancel();
    }

    private static void requestUpdate(Context context) {
        Intent intent = new Intent(context, MuslimClockService.class);
        intent.setAction("com.huawei.deskclock.muslim_widget_update");
        MuslimUtils.startServiceSafely(context, intent);
    }
}
