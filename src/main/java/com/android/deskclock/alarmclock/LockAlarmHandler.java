/*
 * Handles messages for the full-screen locked alarm activity after logging each message code.
 * Message 2 reports a successful lock. Message 801 comes from a home or back key press. It reports
 * a stop through ConnectionController when this alarm is the current one, then misses or snoozes
 * the alarm and finishes the activity.
 */
package com.android.deskclock.alarmclock;

import android.os.Handler;
import android.os.Message;

import com.android.connection.AlarmState;
import com.android.connection.ConnectionController;
import com.android.util.Logger;

import shared.android.app.log.LogUtils;

/**
 * Processing message class
 */
class LockAlarmHandler extends Handler {

    final LockAlarmFullActivity activity;

    LockAlarmHandler(LockAlarmFullActivity activity,TipsHandler tipsHandler) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        LogUtils.appendAndLog(LogUtils.builder("mHandler->handleMessage : "), msg.what, "LockAlarmFullActivity");
        switch (msg.what) {
            case 2:
                activity.lockSuccess();
                break;

            // home or back key pressed: snooze or dismiss the alarm
            case 801:
                int currentAlarmId = AlarmState.getInstance().getAlarmId();
                // Without an attached alarm this returns before any action, so super.handleMessage
                // is not reached either.
                if(null == activity.mAlarm){
                    return;
                }
                int id = activity.mAlarm.getId();
                // Only the alarm that AlarmState reports as current is sent action 2; an older
                // alarm is just logged, but is still snoozed or missed below.
                if (currentAlarmId == id) {
                    Logger.d("connection", "key press to stop alarm");
                    ConnectionController.handleAlarmAction(activity, 2,
                            activity.mAlarm);
                } else {
                    Logger.d("connection", "LockAlarmFullActivity alarm is old");
                }
                // A failure while writing the record is logged and does not stop the snooze.
                try{
                    activity.getPrintString("fullScreenClickHomeOrBackKeyToSnooze");
                } catch (Exception e) {
                    Logger.d("LockAlarmFullActivity", "fullScreenClickHomeOrBackKeyToSnooze writeToFile Exception");
                }
                // Alarm type 1 is marked missed; every other type is snoozed.
                if(activity.mAlarm.getAlarmType() == 1) {
                    LockAlarmActionHandler.miss(activity.mControlAlarm,
                            activity.mAlarm);
                } else {
                    LockAlarmActionHandler.snooze(activity.mControlAlarm,
                            activity.mAlarm);
                }
                activity.mUserHandler = true;
                activity.finish();
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
