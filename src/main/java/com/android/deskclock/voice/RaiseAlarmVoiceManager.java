package com.android.deskclock.voice;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.alarmclock.Alarm;
import com.android.util.AndroidSystemUtils;
import com.android.util.Logger;
import com.huawei.hwextdevice.HWExtDeviceEventListener;
import com.huawei.hwextdevice.HWExtDeviceManager;
import com.huawei.hwextdevice.devices.HWExtMotion;

import shared.android.app.log.LogUtils;

/**
 * Raise Alarm Voice manager.
 *
 */
public class RaiseAlarmVoiceManager {
    /**
     * Runs the raise steps; RaiseVoiceHandler handles messages 103, 104 and 105.
     */
    private Handler handler = new RaiseVoiceHandler(this);
    AudioManager audioManager;
    Context context;
    Alarm alarm;
    /**
     * True while a raise is under way. Set by startRaise and cleared when message 105 is handled,
     * so a second trigger meanwhile does not start a parallel raise.
     */
    boolean raising;
    /**
     * DeviceDataListener raises the volume only while this is true.
     */
    boolean showFullActivity;
    private HWExtDeviceManager deviceManager;
    private HWExtMotion motion;
    /**
     * Static, so the saved volume is shared across instances and only the first constructor after
     * a restore records it.
     */
    private static boolean originalSaved;
    /**
     * Stays -99 until a constructor saves the alarm volume.
     */
    static int originalVolume = -99;
    private HWExtDeviceEventListener deviceListener = new DeviceDataListener(this);

    /**
     * Registers DeviceDataListener for motion 800 and records the current alarm volume if none is
     * saved yet.
     */
    public RaiseAlarmVoiceManager(Context context) {
        this.context = context;
        this.audioManager = context.getSystemService(AudioManager.class);
        this.deviceManager = HWExtDeviceManager.getInstance(DeskClockApplication.getInstance());
        this.motion = new HWExtMotion(800);
        this.deviceManager.registerDeviceListener(this.deviceListener, this.motion);
        if (!originalSaved) {
            originalVolume = this.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
            LogUtils.appendAndLog(LogUtils.builder("RaiseAlarmVoiceManager  originalSettingsVol = "),
                    originalVolume, "RaiseAlarmVoiceManager");
            originalSaved = true;
        }
        LogUtils.appendAndLog(LogUtils.builder("getOriginalVolume() is == "),
                originalVolume, "RaiseAlarmVoiceManager");
    }

    static void startRaise(RaiseAlarmVoiceManager raiseAlarmVoiceManager) {
        int currentVolume = raiseAlarmVoiceManager.audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        String tipsInfo = null;
        // Skips the raise when the volume is already at or above 80% of max. For example, with a
        // max of 15 any volume of 12 or more is left alone (15 × 0.8 = 12).
        if (((float) currentVolume) >= (((float) raiseAlarmVoiceManager.audioManager.getStreamMaxVolume(
                AudioManager.STREAM_ALARM)) * 0.8f)) {
            tipsInfo = "currentVol is 80% MAX,currentVol = " + currentVolume;
            Logger.d("RaiseAlarmVoiceManager", tipsInfo);
        } else if (raiseAlarmVoiceManager.raising) {
            tipsInfo ="isRaise " + raiseAlarmVoiceManager.raising;
            Logger.d("RaiseAlarmVoiceManager", tipsInfo);
        } else {
            Logger.d("RaiseAlarmVoiceManager", "start Raise");
            // Set before the message is queued, so a repeated sensor event arriving in between is
            // ignored.
            raiseAlarmVoiceManager.raising = true;
            raiseAlarmVoiceManager.handler.sendEmptyMessage(103);
            AndroidSystemUtils.reportParam(raiseAlarmVoiceManager.context,
                    105, "");
        }
    }

    /**
     * Queues message 105 to clear the raising flag and writes the saved volume back to the alarm
     * stream.
     */
    public void restoreVolume() {
        this.handler.sendEmptyMessage(105);
        LogUtils.logInt("RAISE_ALARM_VOICE_END raiseVoiceEndValue = ",
                this.audioManager.getStreamVolume(AudioManager.STREAM_ALARM), "RaiseAlarmVoiceManager");
        this.audioManager.setStreamVolume(AudioManager.STREAM_ALARM, originalVolume, 0);
        // Cleared so the next constructor records the volume afresh.
        originalSaved = false;
    }

    public void release() {
        if (!(this.deviceManager == null || this.motion == null)) {
            this.deviceManager.unregisterDeviceListener(this.deviceListener, this.motion);
        }
        // A null token removes every pending message, which stops any further 104 steps.
        this.handler.removeCallbacksAndMessages(null);
    }

    public void setAlarm(Alarm alarm) {
        this.alarm = alarm;
    }

    public void setShowFullActivity(boolean isShowFullActivity) {
        LogUtils.logBoolean("setAlarmLockEnable isShowFullActivity = ",
                isShowFullActivity, "RaiseAlarmVoiceManager");
        this.showFullActivity = isShowFullActivity;
    }
}
