/*
 * Holds one shared alarm record: an id, a state code, a label and a flag. Id and state are read
 * lazily from the "alarm_state" preferences on first get and written there on each accepted set,
 * so they outlast the process; label and flag live only in memory.
 */
package com.android.connection;

import android.content.SharedPreferences;

import com.android.deskclock.DeskClockApplication;
import com.android.util.AppUtils;
import com.android.util.Logger;

public class AlarmState {
    private static AlarmState instance = null;
    // -1 means the value has not been loaded from preferences yet
    private int alarmId = -1;
    private boolean flag = false;
    private String label = "";
    /**
     * Also -1 until loaded; setState admits only 0 to 3.
     */
    private int state = -1;

    private AlarmState() {
    }

    /**
     * Creates the instance once under the class lock, so concurrent first callers get the same
     * object.
     */
    public static synchronized AlarmState getInstance() {
        AlarmState alarmState;
        synchronized (AlarmState.class) {
            if (instance == null) {
                instance = new AlarmState();
            }
            alarmState = instance;
        }
        return alarmState;
    }

    public int getAlarmId() {
        // The stored default is also -1, so until an id is saved each call rereads preferences.
        if (this.alarmId == -1) {
            this.alarmId = AppUtils.getSharedPreferences(DeskClockApplication.getInstance(), "alarm_state", 0).getInt("alarm_id", -1);
        }
        return this.alarmId;
    }

    public String getLabel() {
        return this.label;
    }

    public int getState() {
        if (-1 != this.state) {
            return this.state;
        }
        DeskClockApplication inst = DeskClockApplication.getInstance();
        // Without the application object, returns -1 uncached so a later call retries; a missing
        // stored value yields 0.
        if (inst == null) {
            return -1;
        }
        this.state = AppUtils.getSharedPreferences(inst, "alarm_state", 0).getInt("alarm_state", 0);
        return this.state;
    }

    public boolean isFlag() {
        return this.flag;
    }

    public void setAlarmId(int alarmID) {
        // Negative ids are ignored silently.
        if (alarmID >= 0) {
            this.alarmId = alarmID;
            SharedPreferences.Editor editor = AppUtils.getSharedPreferences(DeskClockApplication.getInstance(), "alarm_state", 0).edit();
            editor.putInt("alarm_id", this.alarmId);
            editor.apply();
        }
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setState(int state) {
        // For example 4 is logged and ignored, leaving field and preferences unchanged.
        if (state < 0 || state > 3) {
            Logger.log("connection", "set a error mState");
            return;
        }
        this.state = state;
        SharedPreferences.Editor editor = AppUtils.getSharedPreferences(DeskClockApplication.getInstance(), "alarm_state", 0).edit();
        editor.putInt("alarm_state", state);
        editor.apply();
    }

    @Override
    public String toString() {
        return "AlarmState [mState=" + this.state + ", mAlarmID=" + this.alarmId + "]";
    }
}
