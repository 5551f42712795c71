package com.android.deskclock.voice;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;

import com.android.util.AppUtils;
import com.android.util.Logger;

import shared.android.app.log.LogUtils;

/**
 * Carries out the timed volume raise for RaiseAlarmVoiceManager. Message 103 logs the start and
 * queues 104. Message 104 adds one volume step and requeues itself after a second until the alarm
 * volume reaches 80% of max. Message 105 clears the manager's raising flag. Each 104 step also
 * writes a record. Only a write failure or an unknown message falls through to the final log.
 */
class RaiseVoiceHandler extends Handler {
    final RaiseAlarmVoiceManager manager;

    RaiseVoiceHandler(RaiseAlarmVoiceManager manager) {
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String tips = null;
        switch (msg.what) {
            // first raise step
            case 103:
                Logger.d("RaiseAlarmVoiceManager",
                        "RAISE_ALARM_VOICE_FIRST volumeRaiseStart = "
                                + RaiseAlarmVoiceManager.originalVolume);
                sendEmptyMessage(104);
                return;
            // raise the alarm volume by one step every second up to 80% of max
            case 104: {
                int currentVolume = this.manager.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
                LogUtils.logInt("RAISE_ALARM_VOICE_DOING volume = ", currentVolume, "RaiseAlarmVoiceManager");
                int maxVolume = this.manager.audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
                // With a max of 15 the threshold is 12.0: volumes 0 to 11 grow by one per second,
                // so starting from 5 takes seven steps to reach 12.
                if (((float) currentVolume) < (((float) maxVolume) * 0.8f)) {
                    this.manager.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, currentVolume + 1, 0);
                    // Requeuing only below the threshold ends the chain once 80% is reached.
                    sendEmptyMessageDelayed(104, 1000);
                } else {
                    Logger.d("RaiseAlarmVoiceManager",
                            "RAISE_ALARM_VOICE IS MAX");
                }
                try {
                    if (!(this.manager.context == null || this.manager.alarm == null)) {
                        // newVolume in the record is the stream's maximum.
                        AppUtils.writeToFile("ringToneEnhanced", new StringBuffer(
                                AppUtils.appendRecord(this.manager.context)).append(" alarmId:").append(
                                this.manager.alarm.getId()).append(
                                " operationType:ringToneEnhanced").append(
                                " oldVolume:").append(RaiseAlarmVoiceManager.originalVolume).append(
                                " newVolume:").append(maxVolume).append(
                                AppUtils.appendFileSeparator()).toString(), this.manager.context);
                    }
                    // Returns on success, including when context or alarm is null, so nothing
                    // further is logged.
                    return;
                } catch (Exception e) {
                    // The volume step has already been applied when a write fails; the tip is
                    // logged after the switch.
                    tips = "ringToneEnhanced writeToFile Exception";
                }
                break;
            }
            // raising finished
            case 105:
                this.manager.raising = false;
                return;
            default:
                tips = "default";
                break;
        }
        Logger.d("RaiseAlarmVoiceManager", tips);
    }
}
