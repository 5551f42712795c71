/*
 * Seek-bar listener for the snooze setting in SetAlarm: progress steps 0 to 4 map to snoozeCount,
 * the bar's accessibility text follows that count, and releasing the bar snaps its progress into
 * that range.
 */
package com.android.deskclock.alarmclock;

import android.widget.SeekBar;

import com.android.util.Logger;
import com.huawei.deskclock.R;

import outline.text.log.helper.LogText;

class SnoozeSeekBarListener2 implements SeekBar.OnSeekBarChangeListener {
    final SetAlarm setAlarm;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Steps map to counts 0, 1, 3, 5 and 10; any other progress leaves snoozeCount unchanged
        // and is only logged.
        if (progress == 0) {
            this.setAlarm.snoozeCount = 0;
        } else if (progress == 1) {
            this.setAlarm.snoozeCount = 1;
        } else if (progress == 2) {
            this.setAlarm.snoozeCount = 3;
        } else if (progress == 3) {
            this.setAlarm.snoozeCount = 5;
        } else if (progress != 4) {
            Logger.debug("SetAlarm", "listenSeekBarOnSnoozeTimers onProgressChanged in other case");
        } else {
            this.setAlarm.snoozeCount = 10;
        }
        LogText.appendNumberAndLog(LogText.builderWithNumber("mSnoozeTimers = ", progress, ", mNum = "), this.setAlarm.snoozeCount, "SetAlarm");
        // The count both chooses the plural form and fills its format argument.
        CharSequence silenceDesc = this.setAlarm.getResources().getQuantityString(R.plurals.setting_silence, this.setAlarm.snoozeCount, new Object[]{Integer.valueOf(this.setAlarm.snoozeCount)});
        seekBar.setContentDescription(silenceDesc);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (seekBar != null) {
            int i;
            int position = seekBar.getProgress();
            // Clamps the released position to 0 to 4: anything below 1 becomes 0, and anything at
            // or above 4 becomes 4, e.g. 7 becomes 4.
            if (position < 1) {
                i = 0;
            } else if (position < 2) {
                i = 1;
            } else if (position < 3) {
                i = 2;
            } else {
                if (position < 4) {
                    i = 3;
                } else {
                    i = 4;
                }
            }
            seekBar.setProgress(i);
        }
    }

    SnoozeSeekBarListener2(SetAlarm setAlarm) {
        this.setAlarm = setAlarm;
    }
}
