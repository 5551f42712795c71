/*
 * Keeps the activity's per-alarm checked map in step with checkbox toggles in the alarm list, then
 * refreshes the title and options menu so they reflect the new selection.
 */
package com.android.deskclock.alarmclock;

import android.widget.CompoundButton;

public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final AlarmListAdapter adapter;
    public final Alarm alarm;

    public AlarmCheckedListener(AlarmListAdapter adapter, Alarm alarm) {
        this.adapter = adapter;
        this.alarm = alarm;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // When the map size differs from the alarm list size, the map is rebuilt with every listed
        // alarm unchecked before this toggle is recorded, which drops ids of removed alarms; a
        // null list skips the rebuild.
        if (adapter.activity.alarmList != null && adapter.activity.alarmList.size() != adapter.activity.checkedData.size()) {
            int count = adapter.activity.alarmList.size();
            adapter.activity.checkedData.clear();
            for (int j = 0; j < count; j++) {
                adapter.activity.checkedData.put(adapter.activity.alarmList.get(j).getId(), false);
            }
        }
        adapter.activity.checkedData.put(alarm.getId(), isChecked);
        adapter.activity.updateTitleString();
        adapter.activity.invalidateOptionsMenu();
    }
}
