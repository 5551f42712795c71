/*
 * Moves SetAlarm's time picker container in step with the list scrolling beneath it, so the picker
 * behaves like a list header that scrolls out of view.
 */
package com.android.deskclock.alarmclock;

import android.view.View;
import android.widget.AbsListView;

import com.android.util.AppUtils;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwtimepicker.widget.HwTimePicker;

class AlarmTimePickerScrollListener implements AbsListView.OnScrollListener {
    private final HwTimePicker timePicker;

    final SetAlarm setAlarm;

    AlarmTimePickerScrollListener(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
        timePicker = setAlarm.findViewById(R.id.alarm_timePicker);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // do nothing
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs in tablet mode, on an expanded foldable, or when not in landscape; in phone
        // landscape the picker stays where it is.
        if (AppUtils.isTabletMode() || AppUtils.isFoldExpanded() || !setAlarm.isLandscape) {
            View timePickerParentView = setAlarm.findViewById(R.id.alarm_timePicker_parent);
            if (timePickerParentView != null) {
                // The default is the picker's height above the top, fully hidden, which is used
                // once item 0 has scrolled off. While item 0 is visible, the container follows
                // that row's y, so a row at -120 px lifts the picker 120 px.
                float headerDiff = -timePicker.getHeight();
                View firstRow = view.getChildAt(0);
                if (firstRow != null && firstVisibleItem == 0) {
                    headerDiff = firstRow.getY();
                }
                timePickerParentView.setY(headerDiff);
            }
        }
    }
}
