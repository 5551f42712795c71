/*
 * A text view that shows, for a chosen time zone, whether its date is yesterday, today or tomorrow
 * relative to the device. It also shows how far that zone is ahead of or behind local time and
 * whether it is in daylight saving time. setTimeZoneId stores the zone and rebuilds the text
 * through formatZoneLabel. While attached to a window, the view keeps a receiver registered on the
 * application context for minute ticks, time changes and zone changes, and releases it on detach.
 */
package com.android.deskclock.worldclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.util.TimeFormatter;
import com.huawei.deskclock.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class ClockDValueTextView extends TextView {
    /**
     * Created once per view and reused across attach and detach cycles.
     */
    private final BroadcastReceiver timeChangeReceiver;

    /**
     * Guards registration so attaching and detaching never register the receiver twice or
     * unregister one that is not registered.
     */
    private boolean receiverRegistered;
    String timeZoneId;
    private String splitSeparator;

    public ClockDValueTextView(Context context) {
        this(context, null);
    }

    public ClockDValueTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClockDValueTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        timeZoneId = TimeZone.getDefault().getID();
        timeChangeReceiver = new ClockValueReceiver(this);
        // Prefixed to the minutes text in Arabic locales.
        splitSeparator = this.getResources().getString(R.string.split_in_ar);
    }

    public void setTimeZoneId(String id) {
        timeZoneId = id;
        setText(formatZoneLabel(getContext(), id));
    }

    final SpannableStringBuilder formatZoneLabel(Context context, String id) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone(id));
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        int day = cal.get(Calendar.DAY_OF_YEAR);
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        int calendarYear = cal.get(Calendar.YEAR);
        // The day label starts as tomorrow and is changed only when the zone's year, or its
        // day-of-year within the same year, is behind or equal to local.
        int dayId = R.string.tomorrow;

        // Years are compared first so year boundaries work: on local January 1 with the zone still
        // on December 31, the smaller year gives yesterday even though its day-of-year is larger.
        if (currentYear > calendarYear) {
            dayId = R.string.yesterday;
        } else if (currentYear == calendarYear) {
            if (today > day) {
                dayId = R.string.yesterday;
            } else if (today == day) {
                dayId = R.string.today;
            }
        }

        // Difference in milliseconds between the zone's offset and the device zone's offset at
        // this instant, DST included; a positive value means the zone is ahead.
        long gmtOffset = TimeZone.getTimeZone(cal.getTimeZone().getID())
                .getOffset(System.currentTimeMillis()) - TimeZone.getTimeZone(Calendar
                .getInstance().getTimeZone().getID()).getOffset(System.currentTimeMillis());
        // Division truncates toward zero, so for a zone 5.5 hours behind, -19800000 ms gives 5
        // hours, and abs(-330 % 60) gives 30 minutes.
        int diffHour = (int) Math.abs(gmtOffset / 3600000);
        int diffMinutes = (int) Math.abs(gmtOffset / (60 * 1000) % 60);
        String hourArg = "";
        String minutesArg = "";
        // When both parts exist, the hour uses the R.plurals.h form with a trailing space before
        // the minutes; when only one exists, the other argument stays empty.
        if (diffHour != 0 && diffMinutes != 0) {
            minutesArg = context.getResources().getQuantityString(R.plurals.minutes,
                    diffMinutes, diffMinutes);
            hourArg = context.getResources().getQuantityString(R.plurals.h,
                    diffHour, diffHour) + " ";
        } else {
            if (diffMinutes != 0) {
                minutesArg = context.getResources().getQuantityString(R.plurals
                        .minutes, diffMinutes, diffMinutes);
            }
            if (diffHour != 0) {
                hourArg = context.getResources().getQuantityString(R.plurals
                        .hours, diffHour, diffHour);
            }
        }
        boolean isDst = TimeZone.getTimeZone(id).inDaylightTime(cal.getTime());
        String dstArg = context.getString(R.string.world_digital_dst_tv);
        String dstString = "";

        // With no offset difference, the only possible extra text is the DST marker, shown when
        // the zone is in daylight time.
        if (gmtOffset == 0 && isDst) {
            dstString = dstArg;
        }
        // The Arabic check is a substring test on the language code, and the separator is added
        // only when there is minutes text.
        if (Locale.getDefault().getLanguage().contains("ar")) {
            if (!TextUtils.isEmpty(minutesArg)) {
                StringBuilder builder = new StringBuilder();
                builder.append(splitSeparator);
                builder.append(minutesArg);
                minutesArg = builder.toString();
            }
        }
        // A nonzero offset replaces dstString with the behind or ahead text, which is then joined
        // with the DST marker through date_DST if the zone is in daylight time.
        if (gmtOffset < 0) {
            dstString = context.getString(R.string.lateGMT, hourArg, minutesArg);
        }
        if (gmtOffset > 0) {
            dstString = context.getString(R.string.fastGMT, hourArg, minutesArg);
        }
        if (gmtOffset != 0 && isDst) {
            dstString = getResources().getString(R.string.date_DST,
                    dstString, dstArg);
        }

        // With the same offset and no DST, dstString stays empty and only the day label is shown.
        String dateAndDstArg = context.getString(dayId);
        if (!TextUtils.isEmpty(dstString)) {
            dateAndDstArg = getResources().getString(R.string.date_DST,
                    dateAndDstArg, dstString);
        }
        dateAndDstArg = TimeFormatter.format(dateAndDstArg);
        return new SpannableStringBuilder(dateAndDstArg);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!receiverRegistered) {
            receiverRegistered = true;
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().getApplicationContext().registerReceiver(timeChangeReceiver, filter);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (receiverRegistered) {
            getContext().getApplicationContext().unregisterReceiver(timeChangeReceiver);
            receiverRegistered = false;
        }
    }
}
