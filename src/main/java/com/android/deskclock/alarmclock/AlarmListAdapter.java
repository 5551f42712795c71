/*
 * Fills each row of the delete-alarm list from an Alarm. A new row is inflated from the large-font
 * layout when the font scale is at least 1.75, and from the normal layout otherwise. Its views are
 * kept in an AlarmViewHolder stored as the view tag, and its padding is adjusted by
 * DeleteAlarmActivity. Every bind sets the time, the repeat days and a checkbox. The checkbox
 * state comes from the activity's checkedData, and its changes go to AlarmCheckedListener. Alarms
 * that are disabled and not snoozed are dimmed to 0.6 alpha.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.deskclock.AlarmViewHolder;
import com.android.deskclock.DigitalClock;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;

import java.util.Calendar;
import java.util.List;

class AlarmListAdapter extends ArrayAdapter<Alarm> {
    /**
     * Owning activity; supplies checkedData for the checkbox state, the padding helpers and the
     * application context for preferences and font scale.
     */
    final DeleteAlarmActivity activity;

    AlarmListAdapter(DeleteAlarmActivity activity, Context context, int resource, List<Alarm> items) {
        super(context, resource, items);
        this.activity = activity;
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        Alarm alarm = getItem(position);
        // A null item returns the recycled view unchanged, which may itself be null.
        if (alarm == null) {
            Logger.warn("DeleteAlarmActivity", "getView -> alarm is null");
            return convertView;
        }
        View view = convertView;
        AlarmViewHolder viewHolder;
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // A null parent or a font scale of at least 1.75 picks the large-font layout. Its
            // full-time text is set to 16 sp.
            if (parent == null || AppUtils.getFontScale(parent.getContext()) >= 1.75f) {
                view = inflater.inflate(com.huawei.deskclock.R.layout.delete_alarm_list_aging, parent, false);
                if (view != null) {
                    TextView digitalTimeFull = (TextView) view.findViewById(com.huawei.deskclock.R.id.digital_full_time);
                    if (digitalTimeFull != null) {
                        digitalTimeFull.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0f);
                    }
                    UIUtils.setMarginsForLargeFont(view, com.huawei.deskclock.R.id.digitalClock);
                }
            } else {
                view = inflater.inflate(com.huawei.deskclock.R.layout.delete_alarm_list, parent, false);
            }
            viewHolder = new AlarmViewHolder();
            viewHolder.setDaysOfWeek((DayOfWeekLayout) view.findViewById(R.id.daysOfWeek));
            viewHolder.setNumberTime(view.findViewById(R.id.number_time));
            viewHolder.setDigitalClock((DigitalClock) view.findViewById(R.id.digitalClock));
            viewHolder.setCheckBox((CheckBox) view.findViewById(R.id.image_remove_alarm));
            // From API 30 on, the checkbox's state description is set to an empty string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                viewHolder.getCheckBox().setStateDescription("");
            }
            DeleteAlarmActivity.adjustSafeInsetPadding(activity, view, getContext());
            DeleteAlarmActivity.adjustColumnPadding(activity, view, getContext());
            view.setTag(viewHolder);
        } else {
            // A recycled row gets its holder back from the view tag below.
            viewHolder = null;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        view.setLayoutParams(params);
        Object item = view.getTag();
        if (item instanceof AlarmViewHolder) {
            viewHolder = (AlarmViewHolder) item;
        }
        // A recycled view whose tag is not an AlarmViewHolder is returned without being bound.
        if (viewHolder == null) {
            return view;
        }
        Calendar now = Calendar.getInstance();
        // The date and seconds stay at the current time.
        now.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        now.set(Calendar.MINUTE, alarm.getMinutes());
        viewHolder.getDigitalClock().updateTime(now);
        viewHolder.getDaysOfWeek().bindAlarm(alarm);
        viewHolder.getCheckBox().setOnCheckedChangeListener(new AlarmCheckedListener(this, alarm));
        final int id = alarm.getId();
        // A tap anywhere on the card goes to DeleteAlarmClickListener with this alarm's id.
        view.findViewById(R.id.card_view).setOnClickListener(new DeleteAlarmClickListener(this, id));
        // The listener is attached before setChecked, so a restored state that differs from the
        // row's current one also reaches AlarmCheckedListener.
        viewHolder.getCheckBox().setChecked(activity.checkedData.get(alarm.getId()));
        SharedPreferences prefs = AppUtils.getSharedPreferences(activity.getApplicationContext(), "AlarmClock", 0);
        // A snoozed alarm counts as enabled even when its enabled flag is off; without
        // preferences, the flag alone decides.
        boolean isEnabled = true;
        if (prefs == null || !Alarms.hasAlarmBeenSnoozed(prefs, alarm.getId())) {
            isEnabled = alarm.isEnabled();
        }
        // Large-font rows dim the time and day views separately, while normal rows dim the whole
        // DigitalClock. Both branches also set 1.0, so a recycled row never keeps an old alpha.
        if (AppUtils.getFontScale(activity.getApplicationContext()) >= 1.75f) {
            if (!isEnabled) {
                viewHolder.getNumberTime().setAlpha(0.6f);
                viewHolder.getDaysOfWeek().setAlpha(0.6f);
            } else {
                viewHolder.getNumberTime().setAlpha(1.0f);
                viewHolder.getDaysOfWeek().setAlpha(1.0f);
            }
        } else if (!isEnabled) {
            viewHolder.getDigitalClock().setAlpha(0.6f);
        } else {
            viewHolder.getDigitalClock().setAlpha(1.0f);
        }
        return view;
    }
}
