package com.android.deskclock.alarmclock;

import android.os.Handler;
import android.os.Message;

import com.android.util.Logger;

import java.lang.ref.WeakReference;
import java.util.Calendar;

final class AlarmClock$UpdateHandler extends Handler {
    private WeakReference mContextWR;

    AlarmClock$UpdateHandler(WeakReference contextWR) {
        this.mContextWR = contextWR;
    }

    public void handleMessage(Message msg) {
        if (this.mContextWR == null || this.mContextWR.get() == null) {
            Logger.d("AlarmClock", "mContextWR is null");
            return;
        }
        AlarmClock activity = (AlarmClock) this.mContextWR.get();
        switch (msg.what) {
            // Reschedules only when the next-alarm hour was above 0 before updating, timed to the
            // next whole minute: at second 45 the delay is 15 * 1000 ms. Otherwise pending updates
            // are dropped.
            case 2:
                boolean needRemove = activity.mNextAlarmHour > 0.0f;
                activity.updateNextAlarmInfo();
                if (needRemove) {
                    sendEmptyMessageDelayed(2, (60 - Calendar.getInstance().get(13)) * 1000);
                    break;
                }
                removeMessages(2);
                break;
        }
        super.handleMessage(msg);
    }
}
