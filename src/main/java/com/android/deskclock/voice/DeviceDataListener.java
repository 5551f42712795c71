package com.android.deskclock.voice;

import com.android.util.Logger;
import com.huawei.android.cover.CoverManagerEx;
import com.huawei.hwextdevice.HWExtDeviceEvent;
import com.huawei.hwextdevice.HWExtDeviceEventListener;

import shared.android.app.log.LogUtils;

/**
 * Receives motion-sensor events for RaiseAlarmVoiceManager. It starts the volume raise when the
 * second value reports state 1, the cover is open and the full-screen alarm is showing. Null
 * events, null values and other states only produce a log line. A value array shorter than two is
 * dropped after its length is logged.
 */
class DeviceDataListener implements HWExtDeviceEventListener {
    final RaiseAlarmVoiceManager manager;

    DeviceDataListener(RaiseAlarmVoiceManager manager) {
        this.manager = manager;
    }

    public void onDeviceDataChanged(HWExtDeviceEvent event) {
        String tips = null;
        if (event == null) {
            tips = "event is null";
        } else {
            float[] value = event.getDeviceValues();
            if (value == null) {
                tips = "values is null";
            } else {
                int deviceStatusLength = value.length;
                LogUtils.logInt("length is ", deviceStatusLength, "RaiseAlarmVoiceManager");
                // value[1] is read below, so arrays of length 0 or 1 return early and skip the
                // final log.
                if (deviceStatusLength < 2) {
                    return;
                }
                // The cast truncates, so readings of 1.0 and 1.9 both count as state 1.
                int deviceStatus = (int) value[1];
                // 1 means the device is in a pocket
                if (deviceStatus == 1) {
                    Logger.d("RaiseAlarmVoiceManager",
                            "onDeviceDataChanged SubDeviceType = " + event.getSubDeviceType());
                    if (CoverManagerEx.isCoverOpen() && this.manager.showFullActivity) {
                        Logger.d("RaiseAlarmVoiceManager", "raise voice");
                        RaiseAlarmVoiceManager.startRaise(this.manager);
                    } else {
                        Logger.d("RaiseAlarmVoiceManager", "onDeviceDataChanged isShowFullActivity = "
                                        + this.manager.showFullActivity
                                        + "  CoverManagerEx.isCoverOpen == "
                                        + CoverManagerEx.isCoverOpen());
                    }
                    // Returns so the "not in pocket" tip is not logged for state 1.
                    return;
                }
                tips = "DeviceData not in pocket";
            }
        }
        // Every path that reaches here has set a non-null tip.
        Logger.d("RaiseAlarmVoiceManager", tips);
    }
}
