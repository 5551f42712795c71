/*
 * Handles two message kinds for the analog clock: what 1 calls pushTimeUpdate, turns the second
 * hand and its shadow unless animating, rechecks the alarm time and redraws; what 2 refreshes
 * next-alarm info and repeats at each minute boundary while a callback exists and alarm minutes
 * are positive.
 */
package com.huawei.deskclock.ui;

import android.os.Handler;
import android.os.Message;

import java.util.Calendar;

class ClockTickHandler extends Handler {
    final AnalogClockView clockView;

    ClockTickHandler(AnalogClockView analogclockview) {
        super();
        clockView = analogclockview;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                AnalogClockView.pushTimeUpdate(clockView);
                if (clockView.mSecondImage != null && clockView.mSecondShadowImage != null && !clockView.animating) {
                    // 6 degrees per second, one step ahead: at 14 seconds the hand turns to 90
                    // degrees.
                    clockView.mSecondImage.setRotation(6F * (1.0F + clockView.mSeconds));
                    clockView.mSecondShadowImage.setPivotX(clockView.mSecondImage.getPivotX());
                    clockView.mSecondShadowImage.setPivotY(clockView.mDialHeight / 60F + clockView.mSecondImage.getPivotY());
                    clockView.mSecondShadowImage.setRotation(6F * (1.0F + clockView.mSeconds));
                }
                long previousAlarmTime = clockView.mAlarmTime;
                clockView.updateAlarmTime();
                // An alarm change replaces any pending what-2 message with one sent at once.
                if (clockView.mAlarmTime != previousAlarmTime) {
                    if (hasMessages(2))
                        removeMessages(2);
                    sendEmptyMessage(2);
                }
                clockView.invalidate();
                break;

            case 2:
                if (clockView.mAlarmCallback != null) {
                    clockView.mAlarmCallback.alarmClock.updateNextAlarmInfo();
                    // The next run lands on the minute boundary: at second 45 the delay is 15000
                    // ms.
                    if (clockView.mAlarmMinutes > 0.0F)
                        sendEmptyMessageDelayed(2, (60L - clockView.calendar.get(Calendar.SECOND)) * 1000L);
                    else
                        removeMessages(2);
                }
                break;
        }

        super.handleMessage(message);
    }
}
