/*
 * Row-click handler for the delete-alarm list: a click sets the row's remove checkbox to the
 * opposite of the stored checked flag for this listener's position.
 */
package com.android.deskclock.alarmclock;

import android.view.View;
import android.widget.CheckBox;

import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.Objects;

public final class DeleteAlarmClickListener implements View.OnClickListener {
    public final AlarmListAdapter owner;
    public final int position;

    @Override
    public final void onClick(View view) {
        // Throws a NullPointerException at once if no adapter was given. A null view is only
        // logged and ignored.
        Objects.requireNonNull(owner);
        if (view == null) {
            Logger.d("DeleteAlarmActivity", "view is null");
            return;
        }
        CheckBox imageRemoveAlarm = (CheckBox) view.findViewById(R.id.image_remove_alarm);
        if (imageRemoveAlarm != null) {
            imageRemoveAlarm.setChecked(!owner.activity.checkedData.get(position));
        }
    }

    public DeleteAlarmClickListener(AlarmListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }
}
