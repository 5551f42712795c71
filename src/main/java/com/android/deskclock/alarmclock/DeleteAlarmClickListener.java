package com.android.deskclock.alarmclock;

import android.view.View;
import android.widget.CheckBox;

import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.Objects;

/**
 * Click handler for one row of the delete list, bound to its adapter and position.
 */
public final class DeleteAlarmClickListener implements View.OnClickListener {
    public final AlarmListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        AlarmListAdapter alarmListAdapter = this.owner;
        int i = this.position;
        // A null adapter throws here, before the view check.
        Objects.requireNonNull(alarmListAdapter);
        if (view == null) {
            Logger.d("DeleteAlarmActivity", "view is null");
            return;
        }
        CheckBox imageRemoveAlarm = (CheckBox) view.findViewById(R.id.image_remove_alarm);
        if (imageRemoveAlarm != null) {
            // The box is set to the inverse of the stored checked state in activity.checkedData.
            // The stored state itself is not changed here.
            imageRemoveAlarm.setChecked(!alarmListAdapter.activity.checkedData.get(i));
        }
    }

    public DeleteAlarmClickListener(AlarmListAdapter alarmListAdapter, int i) {
        this.owner = alarmListAdapter;
        this.position = i;
    }
}
