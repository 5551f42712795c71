/*
 * Builds the JSON reply for an alarm query. Callers set a command and result code, add
 * AlarmItemJson entries, and then call toJsonString, which nests each item's object inside an
 * "alarmItems" array.
 */
package com.huawei.deskclock.alarmjson;

import com.android.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlarmListJson {
    private String command;

    private int resultCode;

    /**
     * Raw List; toJsonString casts it to List<AlarmItemJson>, so only AlarmItemJson instances
     * should be added.
     */
    private List alarmItems = new ArrayList<>(1);

    /**
     * Returns null instead of a partial string if any put throws JSONException.
     */
    public String toJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", resultCode);
            json.put("command", command);
            JSONArray array = new JSONArray();
            for (AlarmItemJson alarm : (List<AlarmItemJson>) alarmItems) {
                array.put(alarm.toJsonObject());
            }
            json.put("alarmItems", array);
        } catch (JSONException ignored) {
            Logger.warn("AlarmJson", "getTimerJsonStr jsonexception");
            return null;
        }
        return json.toString();
    }

    public void addAlarmItem(AlarmItemJson alarmItemJson) {
        alarmItems.add(alarmItemJson);
    }

    public void clearAlarmItems() {
        // Swaps in a new empty list rather than clearing the current one.
        alarmItems = new ArrayList<>(1);
    }

    public void setCommand(String command) {
        this.command = command;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
