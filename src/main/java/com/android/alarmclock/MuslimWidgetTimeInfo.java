/*
 * Shows today's weekday and the Hijri day of month, with the Hijri date shifted by the day offset
 * from MuslimUtils. Child views are found in onFinishInflate, and updateDate does nothing until
 * they exist. The date receiver lives only between onAttachedToWindow and onDetachedFromWindow,
 * and attaching also draws the date once.
 */
package com.android.alarmclock;

import android.appwidget.AppWidgetHostView;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.icu.util.IslamicCalendar;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.deskclock.alarmclock.MuslimUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.TypefaceUtils;
import com.huawei.deskclock.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Widget view that shows the weekday and the Hijri day of month. It is refreshed by date, time,
 * time zone and Hijri-offset broadcasts. It is the root of the prayer widget's RemoteViews layout.
 */
@RemoteViews.RemoteView
public class MuslimWidgetTimeInfo extends RelativeLayout {
    private TextView dateText;

    private TextView weekText;

    private TextView hourText;

    private TextView separatorText;

    private TextView minuteText;

    /**
     * Created with this view; registered only while the view is attached.
     */
    private final BroadcastReceiver dateChangeReceiver =
            new TimeInfoReceiver(this);



    /**
     * The weekday comes from the unshifted time, so the offset changes only the Hijri day: with
     * offset 2 the calendar moves two days ahead before conversion, and the shown number is the
     * Hijri day of the day after tomorrow.
     */
    public void updateDate() {
        if (weekText == null || dateText == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        long mCurrentTime = calendar.getTimeInMillis();
        String weekInfo = DateUtils.formatDateTime(getContext(),
                mCurrentTime, DateUtils.FORMAT_SHOW_WEEKDAY);
        weekText.setText(weekInfo);
        calendar.add(Calendar.DATE, MuslimUtils.getHijriDateOffset(getContext()));

        android.icu.util.Calendar gc = new IslamicCalendar(Locale.getDefault());
        gc.setTimeInMillis(calendar.getTimeInMillis());
        int day = gc.get(android.icu.util.Calendar.DAY_OF_MONTH);
        String dateInfo = MuslimUtils.formatWithLocale("%d", day);
        dateText.setText(dateInfo);
    }

    @Override
    public void onAttachedToWindow() {
        // Both branches zero the parent's padding, since an AppWidgetHostView is also a View.
        if (getParent() instanceof AppWidgetHostView) {
            AppWidgetHostView hostView = (AppWidgetHostView) getParent();
            if (hostView != null) {
                hostView.setPadding(0, 0, 0, 0);
            }
        } else if (getParent() instanceof View) {
            View hostView = (View) getParent();
            if (hostView != null) {
                hostView.setPadding(0, 0, 0, 0);
            }
        } else {
            Logger.d("MuslimWidgetTimeInfo", "getParent instanceof other");
        }

        super.onAttachedToWindow();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction("com.android.calendar.hijir_date_offset");
        // Only broadcasts from senders holding the named permission arrive, and onReceive runs on
        // this view's handler thread.
        getContext().registerReceiver(dateChangeReceiver, filter,
                "huawei.android.permission.HW_SIGNATURE_OR_SYSTEM", getHandler());
        // Draws the date at once rather than waiting for the first broadcast.
        updateDate();

        setOnClickListener(new LaunchAlarmsClickListener(MuslimWidgetTimeInfo.this));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration made on attach; unregistering a receiver that is not
        // registered throws IllegalArgumentException.
        getContext().unregisterReceiver(dateChangeReceiver);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dateText = findViewById(R.id.date);
        weekText = findViewById(R.id.week);
        hourText = findViewById(R.id.hour_time);
        separatorText = findViewById(R.id.separator_tv);
        minuteText = findViewById(R.id.minute_time);

        // Only font scales above 1.45 trigger this; the calendar type label gets its own 1.15
        // factor.
        if (AppUtils.getFontScale(getContext()) > 1.45F) {
            MuslimUtils.scaleTextSize(weekText, 1.45F);
            MuslimUtils.scaleTextSize(findViewById(R.id.calendar_type),
                    1.15F);
            MuslimUtils.scaleTextSize(findViewById(R.id.next_time),
                    1.45F);
            MuslimUtils.scaleTextSize(findViewById(R.id.left_amPm),
                    1.45F);
            MuslimUtils.scaleTextSize(findViewById(R.id.right_amPm),
                    1.45F);
            MuslimUtils.scaleTextSize(findViewById(R.id.error_description),
                    1.45F);
        }
        // The digit typeface is set only when one is returned; otherwise the layout's fonts stay.
        Typeface digitTypeface = TypefaceUtils.getDigitTypeface(getResources(), 1);
        if (digitTypeface != null) {
            dateText.setTypeface(digitTypeface);
            hourText.setTypeface(digitTypeface);
            separatorText.setTypeface(digitTypeface);
            minuteText.setTypeface(digitTypeface);
        }
    }

    /**
     * Layout inflation calls this (Context, AttributeSet) form.
     */
    public MuslimWidgetTimeInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
