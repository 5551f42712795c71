/*
 * Holds the state of a timer query reply and turns it into a JSON string. Callers fill the fields
 * through the setters before calling toJsonString.
 */
package com.huawei.deskclock.alarmjson;

import com.android.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class TimerJson {
    private String command;

    private int resultCode;

    private int state;

    private long timer;

    private long leaveTimer;

    /**
     * Returns null on JSONException. Unset fields are written as null for the command and as 0 for
     * the numbers.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("command", command);
            json.put("state", state);
            json.put("resultCode", resultCode);
            json.put("timer", timer);
            // This key uses snake_case, unlike the other keys, so readers of the reply must expect
            // "leave_timer".
            json.put("leave_timer", leaveTimer);
        } catch (JSONException ignored) {
            Logger.warn("TimerJson", "getTimerJsonStr jsonexception");
            return null;
        }
        return json.toString();
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTimer(long timer) {
        this.timer = timer;
    }

    public void setLeaveTimer(long leaveTimer) {
        this.leaveTimer = leaveTimer;
    }
}
