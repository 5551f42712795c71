/*
 * Starts the app's main alarm activity when the widget clock is tapped, using the context of the
 * WidgetTimeInfo it was built with and the same action, category and flags a launcher start uses.
 */
package com.android.alarmclock;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.android.deskclock.AlarmsMainActivity;
import com.android.util.Logger;

/**
 * Opens the app from the digital widget clock, as a start from the launcher icon would.
 */
class WidgetClickListener implements View.OnClickListener {
    final WidgetTimeInfo widgetInfo;

    WidgetClickListener(WidgetTimeInfo widgetInfo) {
        super();
        this.widgetInfo = widgetInfo;
    }

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The package comes from the widget's context, so the intent always targets this app's
            // own activity.
            intent.setComponent(new ComponentName(widgetInfo.getContext().getPackageName(),
                    AlarmsMainActivity.class.getName()));
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK lets the start succeed from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            widgetInfo.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error("WidgetTimeInfo", "onClick , ActivityNotFoundException !");
        }
    }
}
