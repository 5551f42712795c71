/*
 * Maps SetAlarm's snooze seek bar to minutes: progress steps 0 to 5 give 5, 10, 15, 20, 25 and 30.
 * Every change rebuilds the bar's content description from a plural resource. When touch tracking
 * stops, the bar's progress is set again to a step from 0 to 5.
 */
package com.android.deskclock.alarmclock;

import android.widget.SeekBar;

import com.android.util.Logger;
import com.huawei.deskclock.R;

class SnoozeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final SetAlarm setAlarm;

    SnoozeSeekBarListener(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (progress == 0) {
            setAlarm.snoozeMinutes = 5;
        } else if (progress == 1) {
            setAlarm.snoozeMinutes = 10;
        } else if (progress == 2) {
            setAlarm.snoozeMinutes = 15;
        } else if (progress == 3) {
            setAlarm.snoozeMinutes = 20;
        } else if (progress == 4) {
            setAlarm.snoozeMinutes = 25;
        } else if (progress == 5) {
            setAlarm.snoozeMinutes = 30;
        } else {
            // Any other progress keeps the previous snoozeMinutes, but the description below is
            // still rebuilt from it.
            Logger.debug("SetAlarm", "listenSeekBar onProgressChanged in other case");
        }
        Logger.debug("SetAlarm", "mSnoozeMin = " + progress + ", mMin = " + setAlarm.snoozeMinutes);
        // The minute count is both the plural quantity and the format argument, so progress 2 uses
        // the form for 15 with 15 inserted.
        String intervals = setAlarm.getResources().getQuantityString(
            R.plurals.setting_intervals, setAlarm.snoozeMinutes, setAlarm.snoozeMinutes);
        setAlarm.snoozeSeekBar.setContentDescription(intervals);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // do nothing
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar == null) {
            return;
        }
        // Progress below 1 becomes 0 and 5 or more becomes 5, so 7 is set to 5. Steps 2 and 4 set
        // themselves and return early, while the other steps reach the shared setProgress call.
        final int currProgress = seekBar.getProgress();
        int newProgress = 0;
        if (currProgress < 1) {
            newProgress = 0;
        } else if (currProgress < 2) {
            newProgress = 1;
        } else if (currProgress < 3) {
            setAlarm.snoozeSeekBar.setProgress(2);
            return;
        } else if (currProgress < 4) {
            newProgress = 3;
        }  else if (currProgress < 5) {
            setAlarm.snoozeSeekBar.setProgress(4);
            return;
        } else {
            newProgress = 5;
        }
        setAlarm.snoozeSeekBar.setProgress(newProgress);
    }
}
