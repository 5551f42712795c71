package com.android.deskclock;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.util.TimeFormatter;
import com.huawei.deskclock.R;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Shows a time in its child views: digital_full_time holds the hours and minutes, and
 * digital_left_ampm / digital_right_ampm the AM/PM text on the side the locale puts it.
 */
public class DigitalClock extends LinearLayout {
    private static final long FADE_DURATION = 300;

    private boolean animationEnabled;
    private TimeZone timeZone;

    public DigitalClock(Context context) {
        super(context);
    }

    public DigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** With animation, a changed time fades in. */
    public void setAnimationEnabled(boolean enabled) {
        animationEnabled = enabled;
    }

    public void updateTime(Calendar calendar) {
        TimeFormatter formatter = new TimeFormatter(getContext(), calendar);
        setPart(R.id.digital_left_ampm, formatter.getField(2).trim());
        setPart(R.id.digital_full_time, formatter.getField(7));
        setPart(R.id.digital_right_ampm, formatter.getField(3).trim());
        setContentDescription(TimeFormatter.getTimeDescription(getContext(), calendar));
    }

    /** Shows the current time in the zone, and follows it on each handleIntent. */
    public void setTimeZone(String zoneId, int mode) {
        timeZone = TimeZone.getTimeZone(zoneId);
        updateTime(Calendar.getInstance(timeZone));
    }

    /** A time, date or zone broadcast: the time of the zone set is shown again. */
    public void handleIntent(Intent intent) {
        if (timeZone != null) {
            updateTime(Calendar.getInstance(timeZone));
        }
    }

    private void setPart(int id, String text) {
        TextView view = findViewById(id);
        if (view == null || text.contentEquals(view.getText())) {
            return;
        }
        view.setText(text);
        view.setVisibility(text.isEmpty() ? GONE : VISIBLE);
        if (animationEnabled) {
            view.setAlpha(0.0f);
            view.animate().alpha(1.0f).setDuration(FADE_DURATION);
        }
    }
}
