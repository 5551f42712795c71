/*
 * Handles two message codes for a WorldAnalogClock. Code 1 refreshes the clock's description and
 * coordinates. It redraws only while an alert is active or the view's left edge lies within the
 * screen width. Otherwise it asks the clock for a delayed retry and returns without calling super.
 * Code 2 refreshes next-alarm info through the listener and reschedules itself at each minute
 * boundary while an alarm hour is set.
 */
package com.android.alarmclock;

import android.os.Handler;
import android.os.Message;

import com.android.deskclock.alarmclock.AlarmClockListener;
import com.android.util.Logger;

import java.util.Calendar;

class ClockHandler extends Handler {
	final WorldAnalogClock clock;
	@Override
    public void handleMessage(Message msg) {
    	switch(msg.what) {
        case 1:
            // redraw request
            boolean isInvalidate = false;
            clock.updateContentDescription();
            clock.setCoordinates();
            int[] screenPos = new int[2];
            clock.getLocationOnScreen(screenPos);
            int screenW = clock.getResources().getDisplayMetrics().widthPixels;
            // Only the horizontal position is tested, so x = -50 or x greater than widthPixels
            // counts as off screen whatever the vertical position.
            if (screenPos[0] >= 0 && screenPos[0] <= screenW) {
                isInvalidate = true;
            }
            if (clock.mIsAlert || isInvalidate) {
                if (clock.mIsAlert) {
                    long next = clock.mNextAlarmTime;
                    clock.calculatorTime();
                    // A changed next alarm time replaces any queued code 2 with an immediate one,
                    // so the alarm info catches up at once.
                    if (clock.mNextAlarmTime != next) {
                        if (hasMessages(2))
                            removeMessages(2);
                        sendEmptyMessage(2);
                    }
                }
                clock.invalidate();
                break;
            }
            // off screen and not alerting: retry later without redrawing
            Logger.verbose("WorldAnalogClock", "not invalidate");
            clock.sendDelayedMessage(1000);
            return;
        case 2:
            // next alarm info update
            if (clock.mListener != null) {
                ((AlarmClockListener) clock.mListener).alarmClock.
                        updateNextAlarmInfo();
                boolean isShowHook = clock.mNextAlarmHour > 0 ? true : false;
                if (isShowHook) {
                    int currentSecond = clock.mCalendar.
                            get(Calendar.SECOND);
                    // Waits until the next full minute: at second 45 the delay is (60 - 45) * 1000
                    // = 15000 ms.
                    sendEmptyMessageDelayed(2,
                            (60 - currentSecond) * 1000L);
                } else {
                    // An alarm hour of zero or less drops pending code 2 messages, which ends the
                    // per-minute cycle.
                    removeMessages(2);
                }
            }
            break;
        default:
        }
    	super.handleMessage(msg);
    }
		
		ClockHandler (WorldAnalogClock clock) {
			super();
			this.clock = clock;
		}
	}
