/*
 * Turns a voice-recognition intent into one timer or alarm command, which callers then read
 * through getters. The constructor reads the domain extra and passes the non-empty result JSON to
 * parseJson. For the timer domain parseJson fills command and timerValue. For the clock domain it
 * fills the alarm fields, builds alarmItems and alarmIds, and then, for "alarm.modify" only, lets
 * parseAlarmUpdate overwrite fields from "updateParams". Callers should check isParseSucceeded
 * first, because a field that is never reached keeps its default: null for the lists and strings,
 * 0 for numbers.
 */
package com.huawei.deskclock.hivoice;

import android.content.Intent;
import android.os.BadParcelableException;

import com.android.util.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class VoiceCommand {
    private static final String TAG = "HiVoiceParseJson";
    private String alarmTitle;
    /**
     * VoiceAlarmMatcher entries built from "times". Stays null when the clock JSON has no "times"
     * array.
     */
    private ArrayList alarmItems;
    /**
     * Integer ids from "alarmList". Null when that array is absent; an entry that is not a number
     * is stored as 0.
     */
    private ArrayList alarmIds;
    private long timerValue;
    private String command = "";
    private String domain = "";
    private int alarmType;
    private int alarmId;
    private int repeatType;
    private int repeat;
    /**
     * "timer_result" or "alarm_result" once parseJson runs, otherwise null.
     */
    private String resultType;
    private int rangeType;
    /**
     * Starts true. Only a missing domain, an unknown domain, an empty result, unparsable clock
     * JSON or an exception while reading the intent set it to false.
     */
    private boolean parseSucceeded = true;
    private boolean alarmState;
    private String toTime;

    /**
     * A null intent throws on getAction and lands in the generic catch, so it only marks the parse
     * as failed.
     */
    public VoiceCommand(Intent intent) {
        try {
            intent.getAction();
            domain = intent.getStringExtra("recognition_domain");
            if (domain == null) {
                Logger.warn(TAG, "processIntent command type is null");
                parseSucceeded = false;
                return;
            }

            // Only these two domains get parsed; any other domain fails before the result extra is
            // read.
            if ("huawei.timer".equals(domain) || "huawei.clock".equals(domain)) {
                String jsonStr = intent.getStringExtra("recognition_result");
                // An empty result string is treated the same as a missing one.
                if (jsonStr != null && !"".equals(jsonStr)) {
                    Logger.debug(TAG, "processIntent jsonStr = " + jsonStr);
                    parseJson(jsonStr);
                } else {
                    Logger.warn(TAG, "processIntent extras is null");
                    parseSucceeded = false;
                }
            } else {
                Logger.warn(TAG, "processIntent command type is invalid");
                parseSucceeded = false;
            }
        } catch (BadParcelableException e) {
            parseSucceeded = false;
            Logger.debug(TAG, "processIntent BadParcelableException");
        } catch (Exception e) {
            parseSucceeded = false;
            Logger.debug(TAG, "processIntent Exception");
        }
    }

    /**
     * If "times" is missing, alarmItems is never created and stays null. If element i is not an
     * object, the list keeps elements 0..i-1.
     */
    private void parseAlarmItems(JSONObject alarmJson) {
        int length;
        JSONArray jsonArray;
        try {
            jsonArray = alarmJson.getJSONArray("times");
            alarmItems = new ArrayList();
            length = jsonArray.length();
            Logger.debug(TAG, "pares alarmJson, jsonArray.length = " + length);

            for (int i = 0; i < length; i = i + 1) {
                VoiceAlarmMatcher alarmTime = new VoiceAlarmMatcher(jsonArray.getJSONObject(i));
                alarmItems.add(alarmTime);
            }
        } catch (JSONException e) {
            Logger.warn(TAG, "processAlarmItemJson jsonexception");
        }

    }

    /**
     * alarmId comes from the outer object while the other values come from "updateParams". Every
     * field is assigned, so keys absent from "updateParams" overwrite earlier values with
     * defaults. For example, {"toTime":"7:30"} leaves alarmTitle "", alarmState false, repeat -1
     * and repeatType -1.
     */
    private void parseAlarmUpdate(JSONObject jsonObject) {
        try {
            JSONObject updateParamsJson = jsonObject.getJSONObject("updateParams");
            if (null == updateParamsJson) {
                return;
            }
            alarmId = jsonObject.optInt("alarmId");
            alarmTitle = updateParamsJson.optString("alarmTitle");
            toTime = updateParamsJson.optString("toTime");
            alarmState = updateParamsJson.optBoolean("alarmState", false);
            repeat = updateParamsJson.optInt("repeat", -1);
            repeatType = updateParamsJson.optInt("repeatType", -1);
        } catch (JSONException e) {
            Logger.info(TAG, "processAlarmUpdateJson jsonexception");
        }
    }

    /**
     * Only the clock branch clears parseSucceeded on malformed JSON. Bad timer JSON leaves command
     * "" and timerValue 0, yet the parse still counts as succeeded.
     */
    private void parseJson(String json) {
        if (domain.equals("huawei.timer")) {
            resultType = "timer_result";
            try {
                JSONObject jsonObject = new JSONObject(json);
                command = jsonObject.optString("command");
                timerValue = jsonObject.optLong("timer");
            } catch (JSONException e) {
                Logger.warn(TAG, "processTimerJson jsonexception");
            }
        } else if (domain.equals("huawei.clock")) {
            resultType = "alarm_result";
            try {
                JSONObject jsonObject = new JSONObject(json);
                command = jsonObject.optString("command");
                alarmTitle = jsonObject.optString("alarmTitle");
                toTime = jsonObject.optString("time");
                // These keys differ from the ones parseAlarmUpdate reads ("repeatType", "repeat"),
                // and here a missing key gives 0 rather than -1.
                repeatType = jsonObject.optInt("timeRepeatType");
                repeat = jsonObject.optInt("timeRepeat");
                rangeType = jsonObject.optInt("rangeType");
                alarmType = jsonObject.optInt("alarmType");
                parseAlarmItems(jsonObject);
                try {
                    // A failure here is logged only, so the command still counts as parsed, with
                    // alarmIds null.
                    JSONArray jsonArray = jsonObject.getJSONArray("alarmList");
                    alarmIds = new ArrayList();
                    int length = jsonArray.length();
                    for (int i = 0; i < length; i = i + 1) {
                        alarmIds.add(i, Integer.valueOf(jsonArray.optInt(i)));
                    }
                } catch (JSONException e) {
                    Logger.info(TAG, "processAlarmIdJson jsonexception");
                }

                // Runs last so that modify parameters take precedence over the top-level values
                // read above.
                if ("alarm.modify".equals(command)) {
                    parseAlarmUpdate(jsonObject);
                }
            } catch (JSONException e2) {
                parseSucceeded = false;
                Logger.warn(TAG, "processAlarmJson jsonexception");
            }
        } else {
            resultType = "";
        }
    }

    /**
     * Only set for "alarm.modify"; otherwise 0.
     */
    public int getAlarmId() {
        return alarmId;
    }

    public ArrayList getAlarmIds() {
        return alarmIds;
    }

    public ArrayList getAlarmItems() {
        return alarmItems;
    }

    public boolean isAlarmState() {
        return alarmState;
    }

    public String getToTime() {
        return toTime;
    }

    public String getAlarmTitle() {
        return alarmTitle;
    }

    public int getAlarmType() {
        return alarmType;
    }

    public String getCommand() {
        return command;
    }

    public int getRangeType() {
        return rangeType;
    }

    public int getRepeat() {
        return repeat;
    }

    public int getRepeatType() {
        return repeatType;
    }

    public String getResultType() {
        return resultType;
    }

    public String getDomain() {
        return domain;
    }

    public long getTimerValue() {
        return timerValue;
    }

    /**
     * Can be true while alarmItems or alarmIds are null, because nested array failures are only
     * logged.
     */
    public boolean isParseSucceeded() {
        return parseSucceeded;
    }
}
