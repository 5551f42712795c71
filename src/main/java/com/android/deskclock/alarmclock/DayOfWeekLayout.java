package com.android.deskclock.alarmclock;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.deskclock.R;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * The second line of an alarm row: the alarm's label (a prayer alarm's prayer name), if any, and when it
 * repeats.
 */
public class DayOfWeekLayout extends LinearLayout {
    private static final float TEXT_SIZE_SP = 14f;

    private final TextView textView;

    public DayOfWeekLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setTextColor(context.getColor(R.color.alarm_secondary_text));
        addView(textView);
    }

    public void bindAlarm(Alarm alarm) {
        String repeat = getRepeatText(getContext(), alarm);
        // A prayer alarm stores its prayer's key as the label.
        String label = alarm.getAlarmType() == 1 ? MuslimUtils.getPrayerName(alarm.getLabel()) : alarm.getLabel();
        textView.setText(TextUtils.isEmpty(label) ? repeat : label + "  " + repeat);
    }

    /**
     * The repeat types 1 (Monday to Friday), 2 (every day) and 4 (work days) have names; other
     * alarms list their days, or ring once.
     */
    static String getRepeatText(Context context, Alarm alarm) {
        String[] names = context.getResources().getStringArray(R.array.List_alarmsetting_setrepeat);
        switch (alarm.getDaysOfWeekType()) {
            case 1:
                return names[1];
            case 2:
                return names[3];
            case 4:
                return names[2];
            default:
                break;
        }
        Alarm.DaysOfWeek days = alarm.getDaysOfWeek();
        if (days == null || !days.isRepeatSet()) {
            return context.getString(R.string.repeat_never);
        }
        String[] weekdays = DateFormatSymbols.getInstance(context.getResources().getConfiguration().getLocales().get(0))
                .getShortWeekdays();
        StringBuilder text = new StringBuilder();
        // The week starts on Monday, the mask's bit 0.
        for (int i = 0; i < 7; i++) {
            int calendarDay = (i + 1) % 7 + Calendar.SUNDAY;
            if (days.isSet(calendarDay)) {
                text.append(text.length() == 0 ? "" : " ").append(weekdays[calendarDay]);
            }
        }
        return text.toString();
    }
}
