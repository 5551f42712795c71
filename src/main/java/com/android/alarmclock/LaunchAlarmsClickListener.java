/*
 * Click handler for the prayer-time widget. It opens AlarmsMainActivity in this app's package and
 * marks the launch with the isMuslimWidget extra.
 */
package com.android.alarmclock;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.android.deskclock.AlarmsMainActivity;
import com.android.util.Logger;

class LaunchAlarmsClickListener implements View.OnClickListener {
    final MuslimWidgetTimeInfo widgetInfo;

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(this.widgetInfo.getContext().getPackageName(),
                    AlarmsMainActivity.class.getName()));
            intent.putExtra("isMuslimWidget", true);
            intent.setAction("android.intent.action.MAIN");
            intent.addCategory("android.intent.category.LAUNCHER");
            // CLEAR_TASK only works together with NEW_TASK. It clears any existing task for the
            // activity before it starts, so the alarms screen opens fresh.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.widgetInfo.getContext().startActivity(intent);
        }
        catch(ActivityNotFoundException e) {
            Logger.error("MuslimWidgetTimeInfo", "MuslimWidget onClick , ActivityNotFoundException !");
        }
    }

    LaunchAlarmsClickListener(MuslimWidgetTimeInfo widgetInfo) {
        super();
        this.widgetInfo = widgetInfo;
    }
}
