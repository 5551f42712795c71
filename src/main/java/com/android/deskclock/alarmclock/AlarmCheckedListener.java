package com.android.deskclock.alarmclock;

import android.widget.CompoundButton;

/**
 * Records one list row's checked state in the activity's selection map and refreshes the selection
 * menu.
 */
public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmListAdapter adapter;
    public final Alarm alarm;

    public AlarmCheckedListener(AlarmListAdapter adaptera, Alarm alarma) {
        adapter = adaptera;
        alarm = alarma;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        AlarmListAdapter adaptera = this.adapter;
        Alarm alarma = this.alarm;

        // If the map size no longer matches the alarm list, it is rebuilt with every alarm
        // unchecked before this change is applied.
        if (adaptera.activity.alarmList != null && adaptera.activity.alarmList.size() != adaptera.activity.checkedData.size()) {
            int i = adaptera.activity.alarmList.size();
            adaptera.activity.checkedData.clear();
            for (int j = 0; j < i; j++) {
                adaptera.activity.checkedData.put(((Alarm) adaptera.activity.alarmList.get(j)).getId(), false);
            }
        }
        adaptera.activity.checkedData.put(alarma.getId(), isChecked);
        adaptera.activity.updateTitleString();
        adaptera.activity.invalidateOptionsMenu();
    }
}
