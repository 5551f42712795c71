/*
 * Turns voice-assistant commands into alarm and timer actions and replies to each with a JSON
 * string that getResult returns. processJson reads the command, domain and timer value from the
 * VoiceCommand, then takes one of two branches: the alarm branch edits or queries alarms through
 * Alarms and fills an AlarmListJson, and the timer branch writes the "timer" SharedPreferences,
 * starts or stops TimerService and fills a TimerJson. handleIntent builds a timer-state reply from
 * a broadcast instead of a command. Both paths share mState, mLeaveTime and mTotalTime, so the
 * reply is built only after the action has updated those fields.
 */
package com.huawei.deskclock.hivoice;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.connection.AlarmState;
import com.android.deskclock.AlarmReceiver;
import com.android.deskclock.DeskClockApplication;
import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.AlarmKlaxon;
import com.android.deskclock.alarmclock.Alarms;
import com.android.deskclock.timer.TimerPage;
import com.android.deskclock.timer.TimerService;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.alarmjson.AlarmItemJson;
import com.huawei.deskclock.alarmjson.AlarmListJson;
import com.huawei.deskclock.alarmjson.TimerJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class HiVoiceJsonManager {
    private Context mContext;

    private SharedPreferences mSharedPreferences;

    private SharedPreferences.Editor mEditor;

    private VoiceCommand mHiVoiceParseJson;

    /**
     * Timer length in milliseconds; processJson first sets it from the command, and initTimes can
     * later overwrite it with the stored "time" value.
     */
    private long mTotalTime = 0;

    private AlarmListJson mAlarmJson;

    private TimerJson mTimerJson;

    /**
     * Result code written into the reply: 0 on success, 1 when the action could not be applied or
     * the timer is in the wrong state, -1 for an unknown command.
     */
    private int mState;

    /**
     * Remaining timer time in milliseconds, set by initTimes; it stays 0 when no command in the
     * timer branch calls initTimes.
     */
    private long mLeaveTime = 0;

    private String mCommandAction;

    private String mTarget;

    /**
     * Last JSON reply built by handleIntent or processJson; it stays null until one of them
     * produces a reply.
     */
    private String mResult;

    /**
     * Alarms from the latest query, filled by queryAlarms or refreshAlarms and read back when
     * building alarm items or collecting ids.
     */
    private List mAlarms;

    /**
     * Opens the "timer" preferences and keeps one Editor that every timer write in this class goes
     * through.
     */
    public HiVoiceJsonManager(Context context, VoiceCommand voiceCommand) {
        mContext = context;
        mHiVoiceParseJson = voiceCommand;
        if (mSharedPreferences == null) {
            mSharedPreferences = AppUtils
                    .getSharedPreferences(mContext, "timer", Context.MODE_PRIVATE);
        }
        mEditor = mSharedPreferences.edit();
        mState = 0;
    }

    /**
     * Handles only the timer-state broadcast; any other action is logged and leaves mResult
     * unchanged.
     */
    public void handleIntent(Intent intent) {
        if (intent.getAction() == null) {
            Logger.error("HiVoiceJsonManager", "the mIntent is null or the action is null.");
            return;
        }

        String action = intent.getAction();
        Logger.debug("HiVoiceJsonManager", "onReceive : action = " + action);
        if ("huawei.deskclock.ACTION_HIVOICE_TIMER_STATE".equals(action)) {
            if (mTimerJson != null) {
                mTimerJson = null;
            }
            mTimerJson = new TimerJson();
            Logger.debug("HiVoiceJsonManager", "queryTimer");
            // Reads the stored start time, length and remaining time before they are put into the
            // reply, so the reported remaining time is current.
            initTimes();
            mState = 0;
            mTimerJson.setLeaveTimer(mLeaveTime);
            mTimerJson.setTimer(mTotalTime);
            // The reply for this broadcast always carries result code 0, because mState is reset
            // just above.
            mTimerJson.setState(getTimerState());
            mTimerJson.setResultCode(mState);
            mTimerJson.setCommand("timer.state");
            mResult = mTimerJson.toJsonString();
            Logger.debug("HiVoiceJsonManager", "createTimeJson backStr = " + mResult);
        }
    }

    /**
     * Call this before getResult; each call replaces mResult, and a missing command, domain,
     * context or preferences returns early and leaves the previous result in place.
     */
    public void processJson() {
        if (mHiVoiceParseJson == null) {
            Logger.error("HiVoiceJsonManager", "processJson mHiVoiceParseJson is null");
            return;
        }

        mCommandAction = mHiVoiceParseJson.getCommand();
        mTarget = mHiVoiceParseJson.getDomain();
        // The timer value is copied for every command, so it is in place before any branch needs
        // it, including the timer.create path.
        mTotalTime = mHiVoiceParseJson.getTimerValue();
        if (mTarget == null || mCommandAction == null || mContext == null
            || mSharedPreferences == null || mEditor == null) {
            Logger.error("HiVoiceJsonManager", "processJson some param is null");
            return;
        }

        switch (mTarget) {
            case "huawei.clock":
                Logger.debug("HiVoiceJsonManager", "processAlarm strCommand = " + mCommandAction);
                // Each alarm command starts a fresh reply list with result code 0; the cases below
                // change mState and add items.
                mAlarmJson = new AlarmListJson();
                mAlarmJson.setCommand(mCommandAction);
                mAlarmJson.setResultCode(0);
                mState = 0;

                switch (mCommandAction) {
                    case "alarm.query":
                        queryAlarms();
                        break;

                    case "alarm.enable":
                        enableAlarms(true);
                        break;

                    case "alarm.disable":
                        enableAlarms(false);
                        break;

                    case "alarm.add":
                        Alarm newAlarm = new Alarm();
                        // mState is set to 1 first, so every early break below (empty or
                        // unparsable time) replies with failure and adds no alarm; it returns to 0
                        // only after the alarm is saved.
                        mState = 1;
                        newAlarm.setLabel(mHiVoiceParseJson.getAlarmTitle());
                        String newAlarmTime = mHiVoiceParseJson.getToTime();
                        if (TextUtils.isEmpty(newAlarmTime)) {
                            Logger.error("HiVoiceJsonManager", "alarmTime is empty!");
                            break;
                        }

                        try {
                            SimpleDateFormat newSDF = new SimpleDateFormat(
                                    "HH:mm:ss", Locale.getDefault());
                            Calendar newCalendar = Calendar.getInstance(Locale.getDefault());
                            // Removes every "T" so an ISO-style value such as "T07:30:00" parses
                            // with the HH:mm:ss pattern; only hour and minute are kept, for
                            // example 7 and 30.
                            Date newDate = newSDF.parse(newAlarmTime.replace("T", ""));
                            if (newDate == null) {
                                Logger.error("HiVoiceJsonManager", "parse alarmTime to date is null");
                                break;
                            }
                            newCalendar.setTime(newDate);
                            newAlarm.setHour(newCalendar.get(Calendar.HOUR_OF_DAY));
                            newAlarm.setMinutes(newCalendar.get(Calendar.MINUTE));
                        } catch (ParseException e) {
                            Logger.error("HiVoiceJsonManager", "parse alarmTime error!");
                            break;
                        }

                        // Repeat types 1 and 4 share one fixed mask, 2 uses another fixed mask, 3
                        // takes the mask from the command, and any other value gives a mask of 0.
                        int type = mHiVoiceParseJson.getRepeatType();
                        newAlarm.setDaysOfWeekType(type);
                        Alarm.DaysOfWeek newDaysOfWeek;
                        switch (type) {
                            case 1:
                                // Fall-through
                            case 4:
                                newDaysOfWeek = new Alarm.DaysOfWeek(31);
                                break;

                            case 2:
                                newDaysOfWeek = new Alarm.DaysOfWeek(127);
                                break;

                            case 3:
                                newDaysOfWeek = new Alarm.DaysOfWeek(mHiVoiceParseJson.getRepeat());
                                break;

                            default:
                                newDaysOfWeek = new Alarm.DaysOfWeek(0);
                        }
                        newAlarm.setDaysOfWeek(newDaysOfWeek);
                        newAlarm.setEnabled(true);
                        // The alarm is saved before it is wrapped in the reply, so the reply item
                        // reflects the alarm after addAlarm.
                        Alarms.addAlarm(mContext, newAlarm);
                        mAlarmJson.addAlarmItem(new AlarmItemJson(newAlarm));
                        mState = 0;
                        break;

                    case "alarm.delete":
                        Logger.debug("HiVoiceJsonManager", "alarmDelete alarm by Hivoice");
                        // Uses the ids in the command, or, when there are none, the ids of the
                        // alarms that the voice query filters match.
                        ArrayList newCommandIds = getAlarmIds();
                        for (int id : (ArrayList<Integer>) newCommandIds) {
                            Logger.debug("HiVoiceJsonManager", "delete alarm by Hivoice, alarmId is " + id);
                            Alarms.deleteAlarm(mContext, id);
                        }

                        // Reschedules the next alert after the deletions so the alarm service does
                        // not stay set for a removed alarm.
                        Alarms.setNextAlert(DeskClockApplication.getInstance());
                        // Rebuilds the reply by querying the deleted ids again, so only alarms
                        // still present in the database appear in it.
                        refreshAlarms(newCommandIds);
                        break;

                    case "alarm.modify":
                        if (mContext == null) {
                            Logger.warn("HiVoiceJsonManager", "mContext is null");
                            break;
                        }

                        // As with alarm.add, mState stays 1 if the alarm id is not found or the
                        // new time cannot be parsed.
                        mState = 1;
                        Alarm alarm = Alarms.getAlarm(mContext.getContentResolver(),
                                mHiVoiceParseJson.getAlarmId());
                        if (alarm == null) {
                            break;
                        }

                        // The enabled flag is always taken from the command, while the label and
                        // time change only when the command supplies non-empty values.
                        alarm.setEnabled(mHiVoiceParseJson.isAlarmState());
                        if (!TextUtils.isEmpty(mHiVoiceParseJson.getAlarmTitle())) {
                            alarm.setLabel(mHiVoiceParseJson.getAlarmTitle());
                        }

                        String alarmTime = mHiVoiceParseJson.getToTime();
                        if (!TextUtils.isEmpty(alarmTime)) {
                            try {
                                SimpleDateFormat alarmSDF = new SimpleDateFormat(
                                        "HH:mm:ss", Locale.getDefault());
                                Calendar alarmCalendar = Calendar
                                        .getInstance(Locale.getDefault());
                                Date alarmDate = alarmSDF.parse(alarmTime
                                        .replace("T", ""));
                                if (alarmDate == null) {
                                    Logger.error("HiVoiceJsonManager",
                                            "parse alarmTime to date is null");
                                    break;
                                }
                                alarmCalendar.setTime(alarmDate);
                                alarm.setHour(alarmCalendar.get(Calendar.HOUR_OF_DAY));
                                alarm.setMinutes(alarmCalendar.get(Calendar.MINUTE));
                            } catch (ParseException e) {
                                Logger.error("HiVoiceJsonManager", "parse alarmTime error!");
                                break;
                            }
                        }

                        int repeatType = mHiVoiceParseJson.getRepeatType();
                        // A repeat type of -1 leaves both the repeat type and the day mask of the
                        // alarm unchanged; any other value maps to a mask as in alarm.add.
                        if (repeatType != -1) {
                            alarm.setDaysOfWeekType(repeatType);
                            Alarm.DaysOfWeek alarmDaysOfWeek;
                            switch (repeatType) {
                                case 1:
                                    // Fall-through
                                case 4:
                                    alarmDaysOfWeek = new Alarm.DaysOfWeek(31);
                                    break;

                                case 2:
                                    alarmDaysOfWeek = new Alarm.DaysOfWeek(127);
                                    break;

                                case 3:
                                    alarmDaysOfWeek = new Alarm.DaysOfWeek(
                                            mHiVoiceParseJson.getRepeat());
                                    break;

                                default:
                                    alarmDaysOfWeek = new Alarm.DaysOfWeek(0);
                            }
                            alarm.setDaysOfWeek(alarmDaysOfWeek);
                        }

                        Alarms.updateAlarm(mContext, alarm);
                        mAlarmJson.addAlarmItem(new AlarmItemJson(alarm));
                        mState = 0;
                        break;

                    case "ring.query":
                        Logger.debug("HiVoiceJsonManager", "alarmRingQuery alarm by Hivoice");
                        AlarmState ringQueryAlarmState = AlarmState.getInstance();
                        Alarm ringQueryAlarm;
                        mAlarmJson.clearAlarmItems();
                        // An alarm counts as ringing only when the shared alarm state is 1 and the
                        // klaxon has a current alarm; otherwise the reply has an empty list and
                        // code 0.
                        boolean isAlarmRinging = (AlarmState.getInstance().getState()
                                == 1) && (AlarmKlaxon
                                .getCurrentAlarm() != null);
                        if (isAlarmRinging) {
                            ringQueryAlarm = Alarms.getAlarm(mContext.getContentResolver(),
                                    ringQueryAlarmState.getAlarmId());
                            AlarmItemJson queryAlarmItemJson = new AlarmItemJson(ringQueryAlarm);
                            mAlarmJson.addAlarmItem(queryAlarmItemJson);
                        }
                        break;

                    case "alarm.querynext":
                        // The id of the next alarm is kept in the default preferences under
                        // "AlarmId"; -1 means none is set and gives an empty list.
                        int nextId = AppUtils
                                .getDefaultSharedPreferences(DeskClockApplication.getInstance())
                                .getInt("AlarmId", -1);
                        if (nextId == -1) {
                            mAlarmJson.clearAlarmItems();
                        } else {
                            ArrayList<Integer> idList = new ArrayList<>();
                            idList.add(nextId);
                            refreshAlarms(idList);
                        }
                        break;

                    case "ring.disable":
                        Logger.debug("HiVoiceJsonManager", "alarmCloseRingTone alarm by Hivoice");
                        AlarmState ringDisableAlarmState = AlarmState.getInstance();
                        Alarm ringDisableAlarm;

                        SharedPreferences prefsAlarm = AppUtils.getSharedPreferences(
                                DeskClockApplication.getInstance(), "AlarmClock", Context.MODE_PRIVATE);
                        // A snoozed alarm is not closed here even while the state is 1; with no
                        // "AlarmClock" preferences the alarm is treated as not snoozed.
                        boolean isAlarmSnoozed = false;
                        if (prefsAlarm != null) {
                            isAlarmSnoozed = Alarms.hasAlarmBeenSnoozed(prefsAlarm,
                                    ringDisableAlarmState.getAlarmId());
                        }

                        mAlarmJson.clearAlarmItems();
                        // The alarm is added to the reply before the close-alert broadcast is
                        // sent, so the reply names the alarm that was stopped.
                        if ((ringDisableAlarmState.getState() == 1)
                                && !isAlarmSnoozed) {
                            ringDisableAlarm = Alarms.getAlarm(mContext.getContentResolver(),
                                    ringDisableAlarmState.getAlarmId());
                            AlarmItemJson alarmItem = new AlarmItemJson(ringDisableAlarm);
                            mAlarmJson.addAlarmItem(alarmItem);
                            Intent intentCloseRing = new Intent(DeskClockApplication.getInstance(),
                                    AlarmReceiver.class);
                            intentCloseRing.setAction("huawei.deskclock.ACTION_HIVOICE_ALARM_CLOSE_ALERT");
                            intentCloseRing.putExtra("intent.extra.alarm", ringDisableAlarm);
                            DeskClockApplication.getInstance().sendBroadcast(intentCloseRing);
                        }
                        break;

                    case "ring.delay":
                        Logger.debug("HiVoiceJsonManager", "alarmRingDelay alarm by Hivoice");
                        AlarmState ringDelayAlarmState = AlarmState.getInstance();
                        Alarm ringDelayAlarm;
                        mAlarmJson.clearAlarmItems();
                        // Unlike ring.disable, this case does not check snooze status; any alarm
                        // in state 1 gets the snooze broadcast.
                        if (ringDelayAlarmState.getState() == 1) {
                            ringDelayAlarm = Alarms.getAlarm(mContext.getContentResolver(),
                                    ringDelayAlarmState.getAlarmId());
                            AlarmItemJson alarmItem = new AlarmItemJson(ringDelayAlarm);
                            mAlarmJson.addAlarmItem(alarmItem);

                            Intent intentSnooze = new Intent(DeskClockApplication.getInstance(),
                                    AlarmReceiver.class);
                            intentSnooze.setAction("huawei.deskclock.ACTION_HIVOICE_ALARM_SNOOZE_ALERT");
                            intentSnooze.putExtra("intent.extra.alarm", ringDelayAlarm);
                            DeskClockApplication.getInstance().sendBroadcast(intentSnooze);
                        }
                        break;

                    // Unknown alarm commands reply with code -1 and an empty list.
                    default:
                        mState = -1;
                        break;
                }

                mAlarmJson.setResultCode(mState);
                mResult = mAlarmJson.toJsonString();
                Logger.debug("HiVoiceJsonManager", "createAlarmJson backStr = " + mResult);
                break;

            case "huawei.timer":
                Logger.debug("HiVoiceJsonManager",
                        "processActionTarget strCommand = " + mCommandAction);
                long hours = 0L;
                // The remaining time is cleared for every timer command, so commands that never
                // call initTimes report 0 remaining.
                mLeaveTime = 0;

                switch (mCommandAction) {
                    case "timer.create":
                        // Fall-through
                    case "timer.restart":
                        // Clears the old timer preferences, stops the service and cancels its
                        // pending alert without the reset broadcast, so the new timer starts from
                        // a clean state.
                        stopTimer(false);
                        long totalTime = mTotalTime;
                        // State 1 marks the timer as running; the picked time, "time" and
                        // "total_time" all get the requested length, so later queries read it
                        // back.
                        mEditor.putInt("state", 1);
                        mEditor.putBoolean("is_first_run", false);
                        mEditor.putLong("leaveTime", totalTime);
                        mEditor.putLong("origin_picked_time", totalTime);
                        // Split the duration into "hours/minutes/seconds"
                        long seconds = totalTime / 1000L;
                        // Example: 3725000 ms gives 3725 s and 62 minutes, so hours = 1, seconds =
                        // 3725 - 3720 = 5 and minutes = 2, stored as "1/2/5"; 45 s gives minutes 0
                        // and "0/0/45".
                        long minutes = seconds / 60L;
                        if (minutes == 0L) {
                            minutes = 0L;
                        } else if (minutes > 0L && minutes < 60L) {
                            seconds %= 60L;
                        } else {
                            hours = minutes / 60L;
                            seconds -= minutes * 60L;
                            minutes -= hours * 60L;
                        }
                        mEditor.putString("picked_time", hours + "/" + minutes + "/" + seconds);
                        mEditor.putLong("time", totalTime);
                        mEditor.putLong("total_time", totalTime);
                        mEditor.apply();
                        // Sets the shared page state to running before the service starts, so
                        // pause and resume checks made through TimerPage see state 1.
                        TimerPage.setTimerState(1);

                        // The service is started twice with two different actions, first with the
                        // "com.android.timerservice.start" action and then through
                        // startTimerService.
                        Intent intentNew = new Intent(mContext, TimerService.class);
                        intentNew.setAction("com.android.timerservice.start");
                        intentNew.putExtra("hivoice_timer_flag", true);
                        mContext.startForegroundService(intentNew);
                        startTimerService();
                        mState = 0;
                        break;

                    case "timer.query":
                        Logger.debug("HiVoiceJsonManager", "queryTimer");
                        initTimes();
                        mState = 0;
                        break;

                    case "ring.disable":
                        // The timer can only be silenced while "is_alert_now" is set; otherwise
                        // the reply has code 1.
                        if (mSharedPreferences.getBoolean("is_alert_now", false)) {
                            Intent intentClose = new Intent(
                                    "huawei.deskclock.ACTION_HIVOICE_TIMER_CLOSE_ALERT");
                            mContext.sendBroadcast(intentClose,
                                    "com.huawei.deskclock.broadcast.permission");
                            mState = 0;
                        } else {
                            mState = 1;
                        }
                        break;

                    case "timer.pause":
                        Logger.debug("HiVoiceJsonManager",
                                "pauseTimer TimerPage.getTimerState() = " + TimerPage.getTimerState());
                        // Pausing is allowed only from the running state 1; the pause time is
                        // written with commit, which writes synchronously, before the pause
                        // broadcast goes out.
                        if (TimerPage.getTimerState() == 1) {
                            TimerPage.setTimerState(2);
                            mEditor.putInt("state", 2);
                            mEditor.putLong("pauseTime", SystemClock.elapsedRealtime());
                            mEditor.commit();
                            mState = 0;
                            Intent intent = new Intent("huawei.deskclock.ACTION_HIVOICE_TIMER_PAUSE");
                            mContext.sendBroadcast(intent, "com.huawei.deskclock.broadcast.permission");
                            // Reads the remaining time after the pause has been saved, so the
                            // reply reports the time left at the pause.
                            initTimes();
                        } else {
                            mState = 1;
                        }
                        break;

                    case "timer.resume":
                        // Resuming is allowed only from the paused state 2; initTimes then fills
                        // the reply with the stored remaining time.
                        if (TimerPage.getTimerState() == 2) {
                            mState = 0;
                            startTimerService();
                            initTimes();
                        } else {
                            mState = 1;
                        }
                        break;

                    case "timer.reset":
                        // Full reset: stopTimer sets mState to 0 and also sends the reset
                        // broadcast.
                        stopTimer(true);
                        break;

                    default:
                        mState = -1;
                        break;
                }

                // Copies the values that were built up while handling the command, then puts them
                // into a new TimerJson.
                String strCommand = mCommandAction;
                int returnRes = mState;
                long currentTime = mLeaveTime;
                long setTime = mTotalTime;
                if (mTimerJson != null) {
                    mTimerJson = null;
                }
                mTimerJson = new TimerJson();
                mTimerJson.setLeaveTimer(currentTime);
                mTimerJson.setTimer(setTime);
                // When no remaining time was computed and the timer is not alerting, the reply
                // reports state 0 rather than the page state.
                if (mLeaveTime == 0 && getTimerState() != 3) {
                    mTimerJson.setState(0);
                } else {
                    mTimerJson.setState(getTimerState());
                }
                mTimerJson.setResultCode(returnRes);
                mTimerJson.setCommand(strCommand);
                mResult = mTimerJson.toJsonString();
                Logger.debug("HiVoiceJsonManager", "createTimeJson backStr = " + mResult);
                break;

            default:
                Logger.error("HiVoiceJsonManager",
                        "processTarget the target is error mTarget = " + mTarget);
        }
    }

    /**
     * Works out the remaining timer time from the stored values. "beginTime" is read as an
     * elapsedRealtime value; when it is 0 the stored "leaveTime" is used unchanged.
     */
    private void initTimes() {
        long beginTime = mSharedPreferences.getLong("beginTime", 0);
        mTotalTime = mSharedPreferences.getLong("time", 0);
        long curTime = SystemClock.elapsedRealtime();
        Logger.debug("HiVoiceJsonManager", "initTime beginTime = " + beginTime + " curTime = " + curTime);
        mLeaveTime = mSharedPreferences.getLong("leaveTime", 0);

        // Example: leaveTime 60000, beginTime 1000, curTime 21500 gives 60000 - 20500 = 39500,
        // which is 39.5 s, rounded up to 40 and stored as 40000 ms.
        if (beginTime > 0) {
            // Remaining time rounded up to whole seconds
            mLeaveTime = (long) ((int) Math.ceil((mLeaveTime - (curTime - beginTime)) / 1000.0F) * 1000.0F);
        }
        Logger.debug("HiVoiceJsonManager",
                "initTime mTotalTime = " + mTotalTime + " mLeavelTime = " + mLeaveTime);
    }

    /**
     * Starts TimerService in the foreground with the start action, report id 18 and the voice
     * flag, so the service can tell the request came from a voice command.
     */
    private void startTimerService() {
        Logger.debug("HiVoiceJsonManager", "startTimerInService");
        Intent intentTimerService = new Intent(mContext, TimerService.class);
        intentTimerService.setAction("timer.action.start");
        intentTimerService.putExtra("report_id", 18);
        intentTimerService.putExtra("hivoice_timer_flag", true);
        mContext.startForegroundService(intentTimerService);
    }

    /**
     * Resets the timer. isUseBroadCast chooses whether the UI gets the reset broadcast, which
     * timer.reset sends and create/restart do not.
     */
    private void stopTimer(boolean isUseBroadCast) {
        Logger.debug("HiVoiceJsonManager", "stopTimer");
        // Read before the preferences are cleared, because the "is_alert_now" key is removed below
        // and the close-alert broadcast at the end depends on this earlier value.
        boolean isAlertNow = mSharedPreferences.getBoolean("is_alert_now", false);
        mState = 0;
        // State 3 is the stopped state; getTimerState reports it as 3 only while an alert is
        // active.
        TimerPage.setTimerState(3);
        mEditor.remove("pauseTime");
        mEditor.remove("state");
        mEditor.remove("time");
        mEditor.remove("timer_picker_current_time");
        mEditor.remove("leaveTime");
        mEditor.remove("timer_picker_count_number");
        mEditor.remove("time");
        mEditor.remove("timer_panel_slow_factor");
        mEditor.remove("count_cell_sweep_angle");
        mEditor.remove("beginTime");
        mEditor.remove("is_alert_now");
        mEditor.apply();
        // After the removals are applied, "is_first_run" is set back to true and committed
        // synchronously.
        mEditor.putBoolean("is_first_run", true);
        mEditor.commit();

        Intent intentTimerService = new Intent(mContext, TimerService.class);
        mContext.stopService(intentTimerService);

        // The reset broadcast and the close-alert broadcast both require the deskclock broadcast
        // permission of the receiver.
        if (isUseBroadCast) {
            Intent intent = new Intent("huawei.deskclock.ACTION_HIVOICE_TIMER_RESET");
            mContext.sendBroadcast(intent, "com.huawei.deskclock.broadcast.permission");
        }

        AlarmManager mAlarmManager = mContext.getSystemService(AlarmManager.class);
        if (mAlarmManager != null) {
            Intent intentAlarm = new Intent("huawei.deskclock.action.timer_alert");
            intentAlarm.setClass(mContext, AlarmReceiver.class);
            // AlarmManager.cancel removes any pending alarm whose PendingIntent matches this
            // action, AlarmReceiver and request code 0.
            PendingIntent pendingAlarm = PendingIntent.getBroadcast(mContext, 0, intentAlarm,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            mAlarmManager.cancel(pendingAlarm);
            Logger.debug("HiVoiceJsonManager", "disableTimerAlert : AlarmManager cancel timer");
        }

        if (isAlertNow) {
            Intent intentClose = new Intent("huawei.deskclock.ACTION_HIVOICE_TIMER_CLOSE_ALERT");
            mContext.sendBroadcast(intentClose, "com.huawei.deskclock.broadcast.permission");
        }
    }

    /**
     * Maps the page state for replies: state 3 stays 3 only while "is_alert_now" is set and
     * becomes 0 otherwise; other states pass through.
     */
    private int getTimerState() {
        int timerState = TimerPage.getTimerState();
        if (timerState == 3) {
            if (mSharedPreferences.getBoolean("is_alert_now", false)) {
                timerState = 3;
            } else {
                timerState = 0;
            }
        }
        return timerState;
    }

    /**
     * Returns the latest reply, or null before any reply has been built.
     */
    public String getResult() {
        return mResult;
    }

    /**
     * Enables or disables every targeted alarm, reschedules the next alert once, then rebuilds the
     * reply from the same ids.
     */
    private void enableAlarms(boolean isEnable) {
        Logger.debug("HiVoiceJsonManager",
                "enableAlarm alarm by Hivoice, change state by " + isEnable);
        ArrayList newCommandIds = getAlarmIds();
        for (int id : (ArrayList<Integer>) newCommandIds) {
            Logger.debug("HiVoiceJsonManager", "change alarm state by Hivoice, alarmId is " + id);
            Alarms.enableAlarmInternal(DeskClockApplication.getInstance(), id, isEnable);
        }
        // Rescheduling once after the loop, rather than once per alarm, gives the same final
        // result with fewer calls.
        Alarms.setNextAlert(DeskClockApplication.getInstance());
        refreshAlarms(newCommandIds);
        Logger.debug("HiVoiceJsonManager", "finish enableAlarm or disable alarm by Hivoice");
    }

    /**
     * Returns the ids from the command when it has any; otherwise it runs the voice query and
     * collects the ids of the matching alarms. An empty match gives an empty list, so no alarm is
     * changed.
     */
    private ArrayList getAlarmIds() {
        if (mHiVoiceParseJson == null) {
            Logger.error("HiVoiceJsonManager", "error in enableAlarm : mHiVoiceParseJson is null");
            return new ArrayList(4);
        }

        ArrayList commandIds = new ArrayList(4);
        if ((mHiVoiceParseJson.getAlarmIds() != null) && !mHiVoiceParseJson.getAlarmIds().isEmpty()) {
            commandIds = mHiVoiceParseJson.getAlarmIds();
        } else {
            // queryAlarms also fills the reply items and mAlarms as a side effect; callers later
            // overwrite both through refreshAlarms.
            queryAlarms();
            for (Alarm alarm : (List<Alarm>) mAlarms) {
                commandIds.add(alarm.getId());
            }
        }

        return commandIds;
    }

    /**
     * Replaces mAlarms and all reply items with the alarms found for the given ids.
     */
    private void refreshAlarms(ArrayList alarmIds) {
        mAlarms = queryAlarmsByIds(alarmIds);
        mAlarmJson.clearAlarmItems();
        for (Alarm alarm : (List<Alarm>) mAlarms) {
            AlarmItemJson alarmItem = new AlarmItemJson(alarm);
            mAlarmJson.addAlarmItem(alarmItem);
        }
    }

    /**
     * Fills mAlarms and the reply, either by explicit ids or by filtering every alarm, sorted by
     * time, against the range type, the alarm-type mask and the voice matchers.
     */
    private void queryAlarms() {
        if ((mHiVoiceParseJson.getAlarmIds() != null) && !mHiVoiceParseJson.getAlarmIds().isEmpty()) {
            mAlarms = queryAlarmsByIds(mHiVoiceParseJson.getAlarmIds());
        } else {
            Logger.debug("HiVoiceJsonManager", "AlarmIdList is Empty ");
            Logger.debug("HiVoiceJsonManager", "queryAlarmsNoId");
            List baseAlarms = Alarms.getAlarms(mContext.getContentResolver(), null, null, null,
                    "hour, minutes ASC");
            int queryRangeType = mHiVoiceParseJson.getRangeType();
            int queryAlarmType = mHiVoiceParseJson.getAlarmType();
            ArrayList<VoiceAlarmMatcher> alarmItems = mHiVoiceParseJson.getAlarmItems();
            ArrayList queryAlarms = new ArrayList(4);

            SharedPreferences sharedPrefs = AppUtils
                    .getSharedPreferences(mContext, "AlarmClock", Context.MODE_PRIVATE);
            // Alarms whose ids are in "snooze_ids" are marked enabled before filtering, so a
            // snoozed alarm counts as enabled for the range check.
            Set<String> snoozeIds = sharedPrefs.getStringSet("snooze_ids", null);
            for (Alarm alarm : (List<Alarm>) baseAlarms) {
                Logger.debug("HiVoiceJsonManager", "alarmId = " + alarm.getId());
                if ((snoozeIds != null) && snoozeIds.contains(Integer.toString(alarm.getId()))) {
                    Logger.debug("HiVoiceJsonManager", "snoozedId alarmId = " + alarm.getId());
                    alarm.setEnabled(true);
                }

                // Range type 2 keeps disabled alarms only, range type 1 enabled alarms only
                if (((queryRangeType != 2)
                        || !alarm.isEnabled()) && ((queryRangeType != 1)
                        || alarm.isEnabled())) {
                    // Repeat type 0 maps to bit 1, type 4 to bit 4 and any other type to bit 2;
                    // for example, a query mask of 3 accepts types 0, 1, 2 and 3 but not type 4.
                    int queryDayOfWeekType = alarm.getDaysOfWeekType();
                    int itemAlarmType;
                    switch (queryDayOfWeekType) {
                        case 0:
                            itemAlarmType = 1;
                            break;

                        case 4:
                            itemAlarmType = 4;
                            break;

                        default:
                            itemAlarmType = 2;
                    }

                    if ((itemAlarmType & queryAlarmType) != 0) {
                        // An alarm is kept if any matcher accepts it, and only once; with an empty
                        // matcher list no alarm passes.
                        for (VoiceAlarmMatcher matcher : alarmItems) {
                            if (matcher.matches(alarm)) {
                                // Replaces an empty label with the default label, so the reply
                                // always shows a readable name.
                                alarm.setLabel(alarm.getLabelOrDefault(mContext));
                                queryAlarms.add(alarm);
                                break;
                            }
                        }
                    }
                }
            }
            mAlarms = queryAlarms;
        }

        // The reply is rebuilt from mAlarms on both paths, so it always mirrors the latest query.
        mAlarmJson.clearAlarmItems();
        for (Alarm alarm : (List<Alarm>) mAlarms) {
            AlarmItemJson alarmItem = new AlarmItemJson(alarm);
            mAlarmJson.addAlarmItem(alarmItem);
        }
    }

    /**
     * Loads the alarms whose ids are in the list, sorted by hour and minutes; a null or empty list
     * returns an empty list without a query.
     */
    private List queryAlarmsByIds(List alarmIds) {
        if ((alarmIds == null) || (alarmIds.size() == 0)) {
            Logger.error("HiVoiceJsonManager", "queryAlarmsById, ids is null");
            return new ArrayList();
        }
        Logger.debug("HiVoiceJsonManager", "queryAlarmsById, ids size is " + alarmIds.size());
        // Builds a selection such as "_id in(3,7)" by joining the ids with commas.
        String selectionIDs = "_id in("
                + TextUtils.join(",", alarmIds) + ")";
        List baseAlarms = Alarms.getAlarms(mContext.getContentResolver(), null, selectionIDs, null,
                "hour, minutes ASC");
        // When the command names ids, the result is reordered to follow the order of the requested
        // ids, and ids with no row are dropped.
        if ((mHiVoiceParseJson.getAlarmIds() != null) && !mHiVoiceParseJson.getAlarmIds().isEmpty()) {
            List queryAlarmsList = new ArrayList(4);
            SparseArray<Alarm> sparseAlarms = new SparseArray<>();
            for (Alarm alarm : (List<Alarm>) baseAlarms) {
                sparseAlarms.put(alarm.getId(), alarm);
            }

            SharedPreferences prefsAlarms = AppUtils.getSharedPreferences(mContext, "AlarmClock",
                    Context.MODE_PRIVATE);
            Set<String> snoozeIds = prefsAlarms.getStringSet("snooze_ids", null);
            // Looking up through the SparseArray keeps the request order, for example ids [7,3]
            // yield alarm 7 and then alarm 3, whatever order the query returned them in.
            for (Integer alarmId : (List<Integer>) alarmIds) {
                Alarm queryAlarm = sparseAlarms.get(alarmId);
                // Each kept alarm gets its default label when its own label is empty, and is
                // marked enabled when snoozed, as in queryAlarms.
                if ((queryAlarm != null) && (queryAlarm.getId() != -1)) {
                    queryAlarm.setLabel(queryAlarm.getLabelOrDefault(mContext));
                    String idStr = Integer.toString(queryAlarm.getId());
                    if ((snoozeIds != null) && snoozeIds.contains(idStr)) {
                        Logger.warn("HiVoiceJsonManager", "snoozedId alarmId = " + queryAlarm.getId());
                        queryAlarm.setEnabled(true);
                    }
                    queryAlarmsList.add(queryAlarm);
                }
            }
            baseAlarms = queryAlarmsList;
        }
        // Without ids in the command, this returns the rows in time order with no label or snooze
        // changes.
        return baseAlarms;
    }
}
