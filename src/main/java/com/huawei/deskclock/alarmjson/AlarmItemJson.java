/*
 * Copies one Alarm into plain fields and writes them out as a flat JSON object for an alarm-list
 * reply. The constructor does all the reading, turning hour and minute into a time string, an
 * empty label into the default label, and the enabled flag into a numeric state. toJsonObject only
 * puts the stored values under fixed keys.
 */
package com.huawei.deskclock.alarmjson;

import android.text.TextUtils;

import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.alarmclock.Alarm;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import ohos.abilityshell.HarmonyApplication;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmItemJson {
    /**
     * Stays -1 when the constructor gets a null alarm; every other field then keeps its Java
     * default.
     */
    private long alarmId = -1L;

    private String alarmTime;

    private int repeatType;

    private int repeat;

    private String alarmTitle;

    private int ringDuration;

    private int snoozeDuration;

    private int snoozeTimes;

    private boolean vibrate;

    private String sound;

    private int state;

    public AlarmItemJson(Alarm alarm) {
        if (alarm == null) {
            return;
        }
        this.alarmId = alarm.getId();
        // Only the time fields are formatted, so the calendar's current date has no effect; hour 7
        // and minute 5 give "07:05:00". Locale.ROOT keeps the digits ASCII whatever the device
        // locale is.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.ROOT);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(Calendar.HOUR_OF_DAY, alarm.getHour());
        calendar.set(Calendar.MINUTE, alarm.getMinutes());
        calendar.set(Calendar.SECOND, 0);
        this.alarmTime = formatter.format(calendar.getTime());
        this.repeatType = alarm.getDaysOfWeekType();
        this.repeat = alarm.getDaysOfWeek().queryDaysOfWeekCode();
        // The label is used only when it is non-empty; otherwise the localized default label
        // string comes from the application resources.
        this.alarmTitle = TextUtils.isEmpty(alarm.getLabel())
            ? ((HarmonyApplication) DeskClockApplication.getInstance())
            .getString(R.string.default_label)
            : alarm.getLabel();
        // 1: enabled, 2: disabled
        this.state = alarm.isEnabled() ? 1 : 2;
        this.ringDuration = alarm.getRingDuration();
        this.snoozeDuration = alarm.getSnoozeDuration();
        this.snoozeTimes = alarm.getSnoozeTimes();
        this.vibrate = alarm.isVibrate();
        this.sound = alarm.getAlert().toString();
    }

    /**
     * Returns the object even when a put fails, so a failure can leave a partly filled object
     * rather than null.
     */
    public JSONObject toJsonObject() {
        JSONObject json = new JSONObject();
        try {
            json.put("alarmId", alarmId);
            json.put("alarmTitle", alarmTitle);
            json.put("alarmTime", alarmTime);
            json.put("alarmRepeatType", repeatType);
            json.put("alarmRepeat", repeat);
            json.put("alarmState", state);
            json.put("alarmVibrate", vibrate);
            json.put("alarmSnoozeDuration", snoozeDuration);
            json.put("alarmSnoozeTotal", snoozeTimes);
            json.put("alarmRingDuration", ringDuration);
            json.put("alarmSound", sound);
        } catch (JSONException ignored) {
            Logger.warn("AlarmItem", "format json error");
        }
        return json;
    }
}
