/*
 * Handles taps on the full-screen alarm screen. The close area dismisses the alarm through
 * closeAlarm(true). The cover snooze area, the snooze area and the snooze tip all snooze it with
 * the same reason string, and any other view id is only logged.
 */
package com.android.deskclock.alarmclock;

import android.view.View;

import com.android.util.Logger;
import com.huawei.deskclock.R;

class LockAlarmClickListener implements View.OnClickListener {
    final LockAlarmFullActivity activity;

    LockAlarmClickListener(LockAlarmFullActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (view == null) {
            return;
        }
        Logger.i("LockAlarmFullActivity", "view.getId():" + view.getId());
        switch (view.getId()) {
            case R.id.close_layout :
                this.activity.closeAlarm(true);
                break;
            case R.id.cover_snooze_layout :
            case R.id.snooze_layout :
            case R.id.snooze_pause_tip :
                this.activity.snoozeAlarm("fullScreenClickAlarmReminderLaterToSnooze");
                break;
            default :
                break;
        }
    }
}
