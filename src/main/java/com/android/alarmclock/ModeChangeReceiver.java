package com.android.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the launcher's edit/normal mode broadcast to the widget data manager.
 */
class ModeChangeReceiver extends BroadcastReceiver {
    final WidgetDataManager manager;

    ModeChangeReceiver(WidgetDataManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WidgetDataManager.onLauncherModeChanged(manager, intent);
    }
}
