/*
 * Decides whether a stored alarm fits a voice query given as JSON. The constructor copies the
 * query's time point, period bounds and repeat fields, and matches then takes one of two paths.
 * With no time point, it checks the alarm's hour and minute against an optional start–end window
 * and passes the date part to matchesDay. With a time point, it needs an exact hour and minute,
 * then a weekend check, then matchesDay. matchesDay settles the day side from the alarm's repeat
 * type, a free/work-day lookup, or a bitmask overlap with the requested repeat.
 */
package com.huawei.deskclock.hivoice;

import android.text.TextUtils;

import com.android.deskclock.alarmclock.Alarm;
import com.android.util.DayOfWeekRepeatUtil;
import com.android.util.Logger;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class VoiceAlarmMatcher {
    private String timePoint;

    private int repeatType;

    private int repeat;

    private String timeStart;

    private String timeEnd;

    /**
     * optString and optInt give "" and 0 for missing keys; a null json leaves the strings null and
     * the ints 0.
     */
    public VoiceAlarmMatcher(JSONObject json) {
        if (json != null) {
            timeStart = json.optString("timeStart");
            timeEnd = json.optString("timeEnd");
            json.optString("alarmTitle");
            timePoint = json.optString("time");
            repeatType = json.optInt("timeRepeatType");
            repeat = json.optInt("timeRepeat");
        }
    }

    private boolean matchesDay(Alarm alarm, String ymd) {
        // Alarms of repeat type 0 match on any day without looking at the request.
        if (alarm.getDaysOfWeekType() == 0) {
            return true;
        }
        // 4: intelligent alarm, decided by the free/work day of the given date
        if (alarm.getDaysOfWeekType() == 4) {
            // Both an empty date and an unparsable date count as a match rather than a rejection.
            if (TextUtils.isEmpty(ymd)) {
                Logger.info("HiVoiceParseJson", "ymd is empty, return intelligent alarm");
                return true;
            }
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            try {
                Date startDate = formatter.parse(ymd);
                if (startDate == null) {
                    Logger.warn("HiVoiceParseJson", "parse startDate is null! ymd is " + ymd);
                    return true;
                }
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(startDate);
                int type = DayOfWeekRepeatUtil
                    .getFreeAndWorkDay(calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_YEAR));
                // Lookup result 2 rejects and 1 accepts; any other result falls through to the
                // bitmask check below.
                if (type == 2) {
                    return false;
                }
                if (type == 1) {
                    return true;
                }
            } catch (ParseException ignored) {
                Logger.warn("HiVoiceParseJson", "parse yyyy-MM-dd error! ymd is " + ymd);
                return true;
            }
        }
        // Repeat types 1 and 4 use mask 31 (the low five bits) and type 2 uses 127 (all seven
        // bits); any other type uses the request's own repeat code. For example, an alarm coded 32
        // fails against mask 31 (32 & 31 = 0) but matches 127.
        int repeatCode = repeat;
        if (repeatType == 1 || repeatType == 4) {
            repeatCode = 31;
        } else if (repeatType == 2) {
            repeatCode = 127;
        }
        return (alarm.getDaysOfWeek().getCoded() & repeatCode) != 0;
    }

    /**
     * Checks whether the alarm lies in the requested time period, or at the requested time point.
     */
    public boolean matches(Alarm alarm) {
        // An empty time point selects the period check; timeStart looks like "yyyy-MM-dd" or
        // "yyyy-MM-ddTHH:mm:ss".
        if (TextUtils.isEmpty(timePoint)) {
            Logger.warn("HiVoiceParseJson", "checkTimePeriod");
            String ymd = "";
            if (!TextUtils.isEmpty(timeStart)) {
                String[] date = timeStart.split("T");
                // A string with more than one "T" is rejected outright.
                if (date.length <= 0 || date.length > 2) {
                    return false;
                }
                if (date.length == 2) {
                    String startTime = date[1];
                    // timeEnd must then hold a "T" as well, otherwise no alarm matches.
                    String[] endParts = timeEnd.split("T");
                    if (endParts.length != 2) {
                        Logger.warn("HiVoiceParseJson", "invaild timeEnd : " + timeEnd);
                        return false;
                    }
                    String endTime = endParts[1];
                    // The window is inclusive at both ends and counts only hours and minutes, so
                    // seconds are ignored. With 07:00:00 to 08:30:00, an alarm at 08:30 matches
                    // but one at 08:31 does not.
                    boolean inDuration = true;
                    int hour = alarm.getHour();
                    int minutes = alarm.getMinutes();
                    try {
                        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                        Date startDate = formatter.parse(startTime);
                        Date endDate = formatter.parse(endTime);
                        if (startDate == null || endDate == null) {
                            Logger.warn("HiVoiceParseJson", MessageFormat
                                .format("startDate or endDate is null, startDate = {0}, endDate = {1}", startTime,
                                    endTime));
                            inDuration = false;
                        } else {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(startDate);
                            int startHour = calendar.get(Calendar.HOUR_OF_DAY);
                            int startMinutes = calendar.get(Calendar.MINUTE);
                            if (hour < startHour || (hour == startHour && minutes < startMinutes)) {
                                inDuration = false;
                            } else {
                                calendar.setTime(endDate);
                                int endHour = calendar.get(Calendar.HOUR_OF_DAY);
                                int endMinutes = calendar.get(Calendar.MINUTE);
                                if (hour > endHour || (hour == endHour && minutes > endMinutes)) {
                                    inDuration = false;
                                }
                            }
                        }
                    } catch (ParseException ignored) {
                        Logger.warn("HiVoiceParseJson", "parse HH:mm:ss startTime or endTime error");
                        inDuration = false;
                    }
                    if (!inDuration) {
                        return false;
                    }
                }
                // The date part always goes to matchesDay. Without timeStart, ymd stays "", so
                // type-4 alarms pass there.
                ymd = date[0];
            }
            return matchesDay(alarm, ymd);
        } else {
            // Time-point path: timePoint is expected as "yyyy-MM-ddTHH:mm:ss".
            Logger.warn("HiVoiceParseJson", "checkTimePoint");
            boolean hasMatched = false;
            if (!TextUtils.isEmpty(timePoint)) {
                String[] split = timePoint.split("T");
                if (split.length != 2) {
                    Logger.warn("HiVoiceParseJson", "invaild timePoint : " + timePoint);
                    // A malformed time point makes every alarm match.
                    return true;
                }
                String time = split[1];
                int hour = alarm.getHour();
                int minute = alarm.getMinutes();
                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                    Date startDate = formatter.parse(time);
                    if (startDate == null) {
                        // Routing a null result into the catch below leaves hasMatched false.
                        throw new ParseException("parse time to date is null", 0);
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(startDate);
                    int startHour = calendar.get(Calendar.HOUR_OF_DAY);
                    int startMinutes = calendar.get(Calendar.MINUTE);
                    // Seconds in the requested time are ignored; only hour and minute must be
                    // equal.
                    if (startHour == hour && startMinutes == minute) {
                        hasMatched = true;
                    }
                } catch (ParseException ignored) {
                    Logger.warn("HiVoiceParseJson", "parse HH:mm:ss time error, timePoint is " + timePoint);
                }
                if (hasMatched) {
                    try {
                        // If parsing yields null, the calendar keeps today's date. A parse failure
                        // is logged, skips the weekend check, and still reaches matchesDay.
                        Date startDate = new SimpleDateFormat("yyyy-MM-dd").parse(split[0]);
                        Calendar calendar = Calendar.getInstance();
                        if (startDate != null) {
                            calendar.setTime(startDate);
                        }
                        int curDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                        boolean isWeekend = curDayOfWeek == Calendar.SATURDAY || curDayOfWeek == Calendar.SUNDAY;
                        // A type-4 alarm is rejected on a Saturday or Sunday before matchesDay can
                        // consult the free/work-day lookup.
                        if (isWeekend && alarm.getDaysOfWeekType() == 4) {
                            return false;
                        }
                    } catch (ParseException ignored) {
                        Logger.warn("HiVoiceParseJson", "parse HH:mm:ss time error, timePoint is " + timePoint);
                    }
                    return matchesDay(alarm, split[0]);
                }
            }
            // Reached only when the hour and minute differed or the time failed to parse, so this
            // returns false.
            return hasMatched;
        }
    }
}
