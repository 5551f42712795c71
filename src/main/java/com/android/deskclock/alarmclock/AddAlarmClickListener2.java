/*
 * Click handler for the panel's floating button: on the Muslim tab (alarmType 1) it opens the
 * mosque map, otherwise it adds a new alarm.
 */
package com.android.deskclock.alarmclock;

import android.view.View;

class AddAlarmClickListener2 implements View.OnClickListener {
    final AlarmSubTabListener tabListener;

    AddAlarmClickListener2(AlarmSubTabListener alarmSubTabListener) {
        this.tabListener = alarmSubTabListener;
    }

    public void onClick(View view) {
        if (MuslimPanel.alarmType == 1) {
            MuslimUtils.openMosqueMap();
        } else {
            this.tabListener.panel.alarmClock.addNewAlarm();
        }
    }
}
