/*
 * Hosts three number pickers for a timer duration: hours 0 to 99, and minutes and seconds 0 to 59.
 * The layout they are inflated from depends on device type, orientation, screen height and window
 * mode. Each picker reports scrolls back to this view, which caches the new value in the hour,
 * minute or second field and forwards it to the registered listener, cast to TimerPage. The cached
 * fields, not the pickers, feed getTotalSeconds and the spoken announcement, and every window
 * focus change pushes them back into the pickers. setTime updates pickers and fields together and
 * rearms the one-time report sent on the first user change.
 */
package com.android.deskclock.timer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.UIUtils;
import com.huawei.android.app.HwMultiWindowEx;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwadvancednumberpicker.widget.HwAdvancedNumberPicker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WhellPicker extends LinearLayout implements HwAdvancedNumberPicker.OnValueChangeListener, TimePickerCallback {
    private AdvancedNumberPicker hourPicker;
    /**
     * False until the first picker change after construction or setTime; it makes the usage report
     * go out once per such period.
     */
    private boolean isUserChanging;
    private int minute;
    private AdvancedNumberPicker minutePicker;
    private int second;
    private AdvancedNumberPicker secondPicker;
    /**
     * Must be a TimerPage at runtime, since every notification casts it to that type.
     */
    private TransitionMarker valueListener;
    private int hour;

    private List<HwAdvancedNumberPicker> pickers = new ArrayList(3);
    /**
     * Last spoken text; announceTime compares against it so an unchanged duration is not spoken
     * again.
     */
    private String lastAnnounced = "";

    /**
     * The delegated constructor runs first and sets the pickers from fields that are still 0. The
     * values assigned here reach the pickers only when onWindowFocusChanged pushes the fields into
     * them.
     */
    public WhellPicker(Context context, int hour, int minute, int second) {
        this(context, null);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public WhellPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WhellPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(LayoutInflater.class);
        if (inflater != null) {
            // Tablets in landscape use the full layout when the display is at least 720 dp tall,
            // when metrics are unavailable, or in multi-window mode, and the compact layout
            // otherwise. Tablets in portrait always use the full layout. Phones take the ril
            // layout when all three ril checks pass, then the multi-window layout, then the
            // default one.
            int timepickres = 0;
            if (AppUtils.isTablet()) {
                if (AppUtils.isLandscape(this.context)) {
                    boolean tallEnough;
                    DisplayMetrics dm = AppUtils.getDisplayMetrics(this.context);
                    if (dm == null || dm.heightPixels >= AppUtils.dipToPx(this.context, 720.0f)) {
                        tallEnough = true;
                    } else {
                        tallEnough = false;
                    }
                    if (tallEnough || HwMultiWindowEx.isInMultiWindowMode()) {
                        timepickres = R.layout.timepick;
                    } else {
                        timepickres = R.layout.timepick_little;
                    }
                } else {
                    timepickres = R.layout.timepick;
                }
            } else if (AppUtils.isRilDevice() && AppUtils.isRilLayoutEnabled() && AppUtils.isRilLayoutActive(getContext())) {
                timepickres = R.layout.timepick_ril;
            } else if (UIUtils.isInMultiWindow(getContext())) {
                timepickres = R.layout.timepick_phone_multi;
            } else {
                timepickres = R.layout.timepick_phone;
            }
            // Attaches the inflated views to this layout; findViewById below needs that to locate
            // the three pickers.
            inflater.inflate(timepickres, this, true);
        }
        this.hourPicker = (AdvancedNumberPicker) findViewById(R.id.hourpicker);
        this.hourPicker.setOnValueChangedListener(this);
        this.hourPicker.setTimePickerCallback(this);
        this.minutePicker = (AdvancedNumberPicker) findViewById(R.id.minutepicker);
        this.minutePicker.setOnValueChangedListener(this);
        this.minutePicker.setTimePickerCallback(this);
        this.secondPicker = (AdvancedNumberPicker) findViewById(R.id.secondpicker);
        this.secondPicker.setOnValueChangedListener(this);
        this.secondPicker.setTimePickerCallback(this);
        // Ranges are set before the initial values below: hours 0 to 99, minutes and seconds 0 to
        // 59.
        this.hourPicker.setMaxValue(99);
        // One formatter instance shared by all three pickers
        HwAdvancedNumberPicker.Formatter twoDigitFormatter = value -> String.format(Locale.getDefault(), "%02d", value);
        this.hourPicker.setFormatter(twoDigitFormatter);
        this.hourPicker.setMinValue(0);
        this.minutePicker.setMaxValue(59);
        this.minutePicker.setFormatter(twoDigitFormatter);
        this.minutePicker.setMinValue(0);
        this.secondPicker.setMaxValue(59);
        this.secondPicker.setFormatter(twoDigitFormatter);
        this.secondPicker.setMinValue(0);
        this.hourPicker.setValue(this.hour);
        this.minutePicker.setValue(this.minute);
        this.secondPicker.setValue(this.second);
        this.pickers.add(this.hourPicker);
        this.pickers.add(this.minutePicker);
        this.pickers.add(this.secondPicker);
    }

    /**
     * Reads the picker directly, which can differ from the cached hour field that getTotalSeconds
     * uses.
     */
    public int getHour() {
        return this.hourPicker.getValue();
    }

    public int getMinute() {
        return this.minutePicker.getValue();
    }

    public int getSecond() {
        return this.secondPicker.getValue();
    }

    @Override
    public boolean canResolveLayoutDirection() {
        // Three codes are matched as substrings of the full locale string and the fourth against
        // the language alone. A match returns false, so the layout direction is not resolved from
        // the parent and stays left-to-right.
        String language = Locale.getDefault().toString();
        if (language.contains("ar")
                || language.contains("fa")
                || language.contains("iw")
                || Locale.getDefault().getLanguage().contains("ur")) {
            return false;
        }
        return super.canResolveLayoutDirection();
    }

    /**
     * Uses the cached fields; for 1 h 2 min 3 s it returns 3600 + 120 + 3 = 3723.
     */
    public synchronized int getTotalSeconds() {
        return (this.hour * 60) * 60 + (60 * this.minute) + this.second;
    }

    public void announceTime() {
        // Formats the cached total as spoken text and announces it only when it differs from the
        // previous announcement.
        String spokenTime = AppUtils.formatSpokenDuration(getTotalSeconds(), getContext());
        if (!TextUtils.equals(spokenTime, this.lastAnnounced)) {
            announceForAccessibility(spokenTime);
            this.lastAnnounced = spokenTime;
        }
    }

    public void setTime(int hour, int minute, int second) {
        this.hourPicker.setValue(hour);
        this.minutePicker.setValue(minute);
        this.secondPicker.setValue(second);
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        // Setting values from code rearms the one-time usage report for the next user change.
        this.isUserChanging = false;
        // Only the hour is forwarded to the listener here; minute and second are not.
        if (this.valueListener != null) {
            ((TimerPage) this.valueListener).onHourChanged(hour);
        }
    }

    public void setValueListener(TransitionMarker listener) {
        this.valueListener = listener;
    }

    public void applyVisibility(int visibility, SharedPreferences pref) {
        // Without preferences the visibility is left unchanged.
        if (pref == null) {
            return;
        }
        boolean isClickedAlertBtn = pref.getBoolean("is_alert_now", false);
        boolean isFirstShow;
        // Codes 8 and 0 are View.GONE and View.VISIBLE, so a first show means going from gone to
        // visible.
        if (getVisibility() != 8 || visibility != 0) {
            isFirstShow = false;
        } else {
            isFirstShow = true;
        }
        // A first show is skipped while the stored is_alert_now flag is true; every other
        // visibility change is applied.
        if (isFirstShow && isClickedAlertBtn) {
            return;
        }
        super.setVisibility(visibility);
    }

    @Override
    public void onValueChange(HwAdvancedNumberPicker picker, int oldVal, int newVal) {
        // Sends event 76 once, on the first change since construction or the last setTime.
        if (!this.isUserChanging) {
            AndroidSystemUtils.reportParam(this.context, 76, "");
            this.isUserChanging = true;
        }
        // Pickers are told apart by identity; any picker other than hour or minute is treated as
        // the second picker.
        if (picker == this.hourPicker) {
            this.hour = newVal;
            if (this.valueListener != null) {
                ((TimerPage) this.valueListener).onHourChanged(newVal);
                return;
            }
            return;
        }
        if (picker == this.minutePicker) {
            this.minute = newVal;
            if (this.valueListener != null) {
                ((TimerPage) this.valueListener).onMinuteChanged(newVal);
                return;
            }
            return;
        }
        this.second = newVal;
        if (this.valueListener != null) {
            ((TimerPage) this.valueListener).onSecondChanged(newVal);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Restores the cached values into the pickers on both gaining and losing focus. This is
        // also where values passed to the four-argument constructor first appear.
        this.hourPicker.setValue(this.hour);
        this.minutePicker.setValue(this.minute);
        this.secondPicker.setValue(this.second);
    }
    
    /**
     * Assigned in the three-argument constructor and used for the layout checks and the usage
     * report.
     */
    protected Context context;
}
