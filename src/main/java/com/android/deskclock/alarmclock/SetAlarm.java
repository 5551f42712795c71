/*
 * Runs the alarm editor: onCreate decides between adding and editing, copies the alarm through
 * EditHelper into repeatSetting, fills the time picker and the SetAlarmFragment arguments from
 * that copy, and onPostCreate then hangs the scroll header on the fragment's list. Each show
 * method opens one dialog or picker whose callback or result writes into repeatSetting, sets
 * isModified and refreshes the matching fragment row. saveAlarm writes the copy through Alarms and
 * finishes. Editor state, scenario and voice values live in static fields, so they are shared by
 * every instance, and onCreate resets most of them.
 */
package com.android.deskclock.alarmclock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.android.deskclock.RingtoneUtils;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.DialogConfig;
import com.android.util.Logger;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwtimepicker.widget.HwTimePicker;

import huawei.android.widget.ActionBarEx;
import huawei.android.widget.HwToolbar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The alarm editor: a time picker over the SetAlarmFragment list. It edits a copy of the alarm
 * and stores it through Alarms only on OK (extra type "addAndSave" without an alarm adds one,
 * "editAndSave" with "intent.extra.alarm" edits it). Cancel and discard finish with
 * RESULT_CANCELED, a delete with RESULT_OK.
 */
public class SetAlarm extends Activity {
    private static final String TAG = "SetAlarm";
    private static final int REQUEST_RINGTONE = 1;
    /**
     * Progress i of the interval bar stands for SNOOZE_MINUTES[i]; both arrays must stay sorted
     * ascending because showSnoozeDurationPicker finds the current value with Arrays.binarySearch.
     */
    private static final int[] SNOOZE_MINUTES = {5, 10, 15, 20, 25, 30};
    private static final int[] SNOOZE_COUNTS = {0, 1, 3, 5, 10};

    /** 1 while an editor is open, 0 otherwise. */
    static int sAlarmState;
    /** The alarm as it was when the editor opened; null for a new alarm. */
    static Alarm sOriginalAlarm;
    /**
     * Static, so they outlive one editor; onCreate clears the scenario strings, the voice id and
     * the voice-changed flag for each new editor, while sTemplateMode and sVoice keep their last
     * values.
     */
    private static String sScenarioDetail = "";
    private static String sScenarioTemplate = "";
    private static boolean sTemplateMode;
    private static String sVoiceId;
    private static Voice sVoice;
    private static boolean sVoiceChanged;

    /**
     * -1 until onCreate reads the copy's id; saveAlarm adds the alarm while this is negative and
     * updates it otherwise.
     */
    int alarmId = -1;
    String alarmName;
    String pendingName;
    /**
     * Only the most recent dialog is kept here; onDestroy dismisses that one.
     */
    Dialog dialog;
    AlarmSetDialogManager dialogManager;
    final EditHelper editHelper = new EditHelper(this);
    EditText inputView;
    /** An inline label editor; this layout edits the label in a dialog instead. */
    View labelView;
    boolean isLandscape;
    /**
     * Set by every edit method and cleared by EditHelper.restoreState.
     */
    boolean isModified;
    /** The alarm being edited; the helpers reach it as repeatSetting and as ringDurationStore. */
    Alarm repeatSetting;
    Alarm ringDurationStore;
    /**
     * Read from the copy once in restoreState; updateRingDurationView refreshes only the row text
     * and isModified.
     */
    int ringDuration;
    int snoozeMinutes;
    int snoozeCount;
    SeekBar snoozeSeekBar;
    SetAlarmFragment fragment;
    private int alarmCount;
    private int voiceState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_alarm);
        isLandscape = AppUtils.isLandscape(this);
        Intent intent = getIntent();
        // Defaults to 1 when the extra is absent; getAlarmIndex returns it.
        alarmCount = AppUtils.getIntExtra(intent, "alarmCount", 1);
        Parcelable extra = AppUtils.getParcelableExtra(intent, "intent.extra.alarm");
        // Edit mode needs both the editAndSave type and an Alarm extra; anything else, such as
        // editAndSave with no alarm, falls back to adding a new alarm.
        boolean add = !"editAndSave".equals(AppUtils.getStringExtra(intent, "type")) || !(extra instanceof Alarm);
        sOriginalAlarm = add ? null : (Alarm) extra;
        // Must run before the reads below: it sets repeatSetting, ringDurationStore and
        // ringDuration, and with alarmId still -1 and save false nothing is written back.
        editHelper.restoreState(this, sOriginalAlarm, alarmId, false);
        // The copy's id now decides in saveAlarm whether the alarm is added (negative) or updated.
        alarmId = repeatSetting.getId();
        alarmName = repeatSetting.getLabel();
        pendingName = alarmName;
        // The static scenario and voice state would otherwise carry over from the previous editor.
        sScenarioDetail = "";
        sScenarioTemplate = "";
        sVoiceId = null;
        sVoiceChanged = false;
        dialogManager = new AlarmSetDialogManager(this, alarmName);

        HwToolbar toolbar = findViewById(R.id.hwtoolbar);
        setActionBar(toolbar);
        setTitle(add ? R.string.add_alarm_clock : R.string.edit_alarm);
        SetAlarmClickListener clickListener = new SetAlarmClickListener(this);
        // Both toolbar icons report to the same listener.
        ActionBarEx.setStartIcon(getActionBar(), toolbar, true, null, clickListener);
        ActionBarEx.setEndIcon(getActionBar(), toolbar, true, null, clickListener);

        HwTimePicker timePicker = findViewById(R.id.alarm_timePicker);
        timePicker.setHour(repeatSetting.getHour());
        timePicker.setMinute(repeatSetting.getMinutes());
        timePicker.setOnTimeChangedListener(new TimePickerChangeListener(this));
        findViewById(R.id.alarm_timePicker_parent).setOnTouchListener(new MultiWindowTouchListener(this));

        fragment = new SetAlarmFragment();
        fragment.setArguments(createArguments(add));
        // commitNow makes the fragment's views exist before onPostCreate asks for its list.
        getFragmentManager().beginTransaction().replace(R.id.set_alarm_fragment, fragment).commitNow();
        // sAlarmState stays 1 until saveAlarm sets it back to 0.
        setEditMode(true);
    }

    /**
     * A snapshot of the copy for the fragment's first draw; later changes reach the fragment
     * through its setters, not through these arguments. Delete is offered only when editing.
     */
    private Bundle createArguments(boolean add) {
        Bundle args = new Bundle();
        args.putBoolean("add", add);
        args.putInt("id", alarmId);
        args.putString("label", repeatSetting.getLabelOrDefault(this));
        args.putBoolean("vibrate", repeatSetting.isVibrate());
        args.putBoolean("showDelete", !add);
        args.putString("repeat", DayOfWeekLayout.getRepeatText(this, repeatSetting));
        args.putString("ringtone", getRingtoneTitle());
        args.putString("ringDuration", getMinutesText(ringDuration));
        args.putString("snoozeDuration", getSnoozeText());
        args.putInt("daysOfWeekType", repeatSetting.getDaysOfWeekType());
        return args;
    }

    /** The list scrolls under the picker: its first row is a blank of the picker's height. */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        ListView list = fragment.getListView();
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.set_alarm_picker_height)));
        // Added as not selectable, so a tap on the blank area is not a list item click.
        list.addHeaderView(header, null, false);
        list.setOnScrollListener(new AlarmTimePickerScrollListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back is handed to the view with id android.R.id.icon1, so it takes the same click path
        // as that icon.
        findViewById(android.R.id.icon1).performClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the last dialog stored in dialog is dismissed, so it does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Builds a mask with bit d set for each day d, then picks the type: days 0 to 4 give
     * 1+2+4+8+16 = 31, which with flag 3 becomes type 1; all seven days give 127 and type 2; an
     * empty list gives 0 and type 0 whatever the flag; any other mask keeps flag. A duplicate day
     * sets the same bit once. The type string is only logged.
     */
    static void applyRepeat(SetAlarm setAlarm, String type, List<Integer> days, int flag) {
        int coded = 0;
        for (int day : days) {
            coded |= 1 << day;
        }
        // Chosen days that make up a named repeat take its type; no day at all rings once.
        int repeatType = flag;
        if (coded == 0) {
            repeatType = 0;
        } else if (flag == 3 && coded == 31) {
            repeatType = 1;
        } else if (flag == 3 && coded == 127) {
            repeatType = 2;
        }
        Logger.info(TAG, "applyRepeat " + type + " -> type " + repeatType + ", days " + coded);
        // applyRepeat does not set isModified itself; disableHolidayRepeat sets it after the call.
        setAlarm.repeatSetting.saveDaysOfWeek(new Alarm.DaysOfWeek(coded));
        setAlarm.repeatSetting.saveDaysOfWeekType(repeatType);
        setAlarm.fragment.setRepeatDetail(DayOfWeekLayout.getRepeatText(setAlarm, setAlarm.repeatSetting));
    }

    static void reportSettings(SetAlarm setAlarm) {
        AndroidSystemUtils.reportParam(setAlarm, 19, "");
        AndroidSystemUtils.reportIntParam(setAlarm, 22, "REPEAT", setAlarm.repeatSetting.queryDaysOfWeekType());
    }

    /** Stores the edited alarm switched on (which reschedules the next alert) and closes. */
    static void saveAlarm(SetAlarm setAlarm) {
        Alarm alarm = setAlarm.repeatSetting;
        // A null label is stored as an empty string.
        alarm.setLabel(setAlarm.alarmName == null ? "" : setAlarm.alarmName);
        // Saving always switches the alarm on, even if it was off before editing.
        alarm.saveAlarmEnable(true);
        if (setAlarm.alarmId < 0) {
            Alarms.addAlarm(setAlarm, alarm);
        } else {
            Alarms.updateAlarm(setAlarm, alarm);
        }
        // Read back after the store, so the voice is saved under the id the alarm now carries, for
        // a new alarm too.
        setAlarm.alarmId = alarm.getId();
        setAlarm.fragment.saveVoice(setAlarm, sVoiceId, setAlarm.alarmId, true);
        setAlarm.notifyAlarmChanged("saveAlarm");
        // Edit state goes back to 0 before finish so nothing reads the editor as open once it
        // closes.
        setAlarm.setEditMode(false);
        setAlarm.finish();
    }

    /**
     * Static accessors for the shared scenario and voice values; the voice id set through
     * setVoiceId is what saveAlarm hands to the fragment.
     */
    static String getScenarioDetail() {
        return sScenarioDetail;
    }

    static void setScenarioDetail(String detail) {
        sScenarioDetail = detail;
    }

    static void setScenarioTemplate(String template) {
        sScenarioTemplate = template;
    }

    static void setTemplateMode(boolean templateMode) {
        sTemplateMode = templateMode;
    }

    static String getVoiceId() {
        return sVoiceId;
    }

    static void setVoiceId(String voiceId) {
        sVoiceId = voiceId;
    }

    static void setVoice(Voice voice) {
        sVoice = voice;
    }

    static boolean isVoiceChanged() {
        return sVoiceChanged;
    }

    static void setVoiceChanged(boolean changed) {
        sVoiceChanged = changed;
    }

    void deleteAlarm() {
        // Deleting goes through a confirmation dialog; nothing is removed here.
        showDeleteDialog();
    }

    /** Work-day repeat (type 4): Monday to Friday wherever the holiday data says nothing. */
    boolean enableHolidayRepeat() {
        // Mask 31 sets bits 0 to 4, the same mask applyRepeat maps to type 1; type 4 then makes
        // showRepeatPicker do nothing. The repeat row text is cleared rather than recomputed, and
        // the method always returns true.
        repeatSetting.saveDaysOfWeek(new Alarm.DaysOfWeek(31));
        repeatSetting.saveDaysOfWeekType(4);
        fragment.setRepeatDetail("");
        isModified = true;
        return true;
    }

    void disableHolidayRepeat() {
        // An empty day list makes applyRepeat store mask 0 and type 0, whatever the type string
        // says.
        applyRepeat(this, AlarmSetDialogManager.getRepeatTypeAll(this, 0), new ArrayList<>(), 0);
        isModified = true;
    }

    int getAlarmIndex() {
        return alarmCount;
    }

    int getAlarmState() {
        return sAlarmState;
    }

    int getVoiceState() {
        return voiceState;
    }

    void setVoiceState(int state) {
        voiceState = state;
    }

    void handleTimeChanged(HwTimePicker picker, GregorianCalendar calendar, String action) {
        // The time is read back from the picker itself rather than from the calendar argument.
        setTime(picker.getHour(), picker.getMinute());
    }

    void setTime(int hour, int minutes) {
        // Changes only the copy; nothing reaches the provider until saveAlarm.
        repeatSetting.setHour(hour);
        repeatSetting.setMinutes(minutes);
        isModified = true;
    }

    void notifyAlarmChanged(String reason) {
        Logger.info(TAG, "notifyAlarmChanged " + reason);
        Alarms.sendAlarmChangeToHiVoice(this);
    }

    void onVoiceBriefingChanged() {
        isModified = true;
    }

    void openVoiceBriefing(String voiceId) {
        // The intent names its package, so only that app's briefing screen can answer; when it is
        // not installed the failure is only logged.
        Intent intent = new Intent("com.huawei.vassistant.action.VoiceBriefing")
                .setPackage("com.huawei.vassistant").putExtra("alarmId", voiceId);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "openVoiceBriefing: no briefing editor");
        }
    }

    void setEditMode(boolean editing) {
        // getAlarmState reads this value.
        sAlarmState = editing ? 1 : 0;
    }

    void setVibrate(boolean vibrate) {
        repeatSetting.saveAlarmVibrate(vibrate);
        isModified = true;
    }

    void showDeleteDialog() {
        // Kept in dialog so onDestroy can dismiss it; the callback handles the confirmed delete.
        dialog = UIUtils.createAlertDialog(this, new DialogConfig(getString(R.string.delete_alarm_confirm),
                R.string.delete, android.R.string.cancel), new SingleAlarmDeleteCallback(this), 1);
    }

    /** Save keeps the changes, discard drops them; both close the editor. */
    void showDiscardDialog() {
        dialog = UIUtils.createAlertDialog(this, new DialogConfig(getString(R.string.discard_alarm_changes),
                R.string.save_alarm, R.string.discard_alarm), new SetAlarmConfirmCallback(this), 0);
    }

    void showLabelEditor() {
        // The new label comes back through NameCallback; the dialog manager was built with the
        // label as it was in onCreate.
        dialog = dialogManager.showNameDialog(new NameCallback(this));
    }

    /** While the work-day repeat is on, the repeat row takes no choice. */
    void showRepeatPicker() {
        if (repeatSetting.getDaysOfWeekType() != 4) {
            dialog = dialogManager.showRepeatDialog(repeatSetting, new RepeatDaysCallback(this));
        }
    }

    void showRingDurationPicker() {
        // Starts from the ringDuration read at restore time.
        dialog = dialogManager.showRingDurationDialog(ringDuration, new RingDurationCallback(this));
    }

    void showRingtonePicker() {
        // A silent alarm passes null as the current tone, otherwise its alert uri.
        Intent intent = RingtoneUtils.alarmPickerIntent(repeatSetting.isSilent() ? null : repeatSetting.getAlert());
        try {
            startActivityForResult(intent, REQUEST_RINGTONE);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "showRingtonePicker: no ringtone picker");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without data changes nothing.
        if (requestCode == REQUEST_RINGTONE && resultCode == RESULT_OK && data != null) {
            // The picked uri replaces the copy's alert, then the row title is looked up again from
            // it.
            repeatSetting.saveAlarmAlert(RingtoneUtils.pickedUri(data));
            fragment.setRingtone(getRingtoneTitle());
            isModified = true;
        }
    }

    /** Two bars: the snooze interval (5 to 30 minutes) and how many times it snoozes. */
    void showSnoozeDurationPicker() {
        View view = LayoutInflater.from(this).inflate(R.layout.set_alarm_snooze, null);
        snoozeMinutes = repeatSetting.getSnoozeDuration();
        snoozeCount = repeatSetting.getSnoozeTimes();
        snoozeSeekBar = view.findViewById(R.id.snooze_interval_bar);
        SeekBar countBar = view.findViewById(R.id.snooze_times_bar);
        // binarySearch gives the index of the stored value, or a negative number when it is not in
        // the table, which max clamps to position 0: 10 minutes gives 1, while 7 gives -2 and
        // lands on 5 minutes.
        snoozeSeekBar.setProgress(Math.max(0, Arrays.binarySearch(SNOOZE_MINUTES, snoozeMinutes)));
        countBar.setProgress(Math.max(0, Arrays.binarySearch(SNOOZE_COUNTS, snoozeCount)));
        // The listeners are attached after setProgress, so the initial positioning does not fire
        // them and the fields keep the stored values.
        snoozeSeekBar.setOnSeekBarChangeListener(new SnoozeSeekBarListener(this));
        countBar.setOnSeekBarChangeListener(new SnoozeSeekBarListener2(this));
        // The values reach the copy only on OK; cancel leaves it untouched, and OK without moving
        // a bar writes the stored values back unchanged.
        dialog = new AlertDialog.Builder(this).setTitle(R.string.alarm_snooze).setView(view)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    repeatSetting.saveSnoozeDuration(snoozeMinutes);
                    repeatSetting.saveSnoozeTimes(snoozeCount);
                    fragment.setSnoozeDuration(getSnoozeText());
                    isModified = true;
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Called with a new ring duration, which also marks the alarm as changed. */
    void updateRingDurationView(int minutes) {
        fragment.setRingDuration(getMinutesText(minutes));
        isModified = true;
    }

    private String getMinutesText(int minutes) {
        // The count both picks the plural form and fills the format argument.
        return getResources().getQuantityString(R.plurals.setting_intervals, minutes, minutes);
    }

    private String getSnoozeText() {
        int minutes = repeatSetting.getSnoozeDuration();
        int times = repeatSetting.getSnoozeTimes();
        // Interval and count are joined with a comma, each in its own plural form.
        return getMinutesText(minutes) + ", " + getResources().getQuantityString(R.plurals.setting_silence, times, times);
    }

    private String getRingtoneTitle() {
        if (repeatSetting.isSilent()) {
            return getString(R.string.ringtone_silent);
        }
        // getRingtone can return null for a uri it cannot resolve; the title then falls back to
        // the uri's last path segment.
        Ringtone ringtone = RingtoneManager.getRingtone(this, repeatSetting.getAlert());
        return ringtone == null ? repeatSetting.getAlert().getLastPathSegment() : ringtone.getTitle(this);
    }

    /** Holds the editing copy of the alarm and the label editor's focus. */
    static final class EditHelper {
        /**
         * The activity whose editing fields this helper fills.
         */
        private final SetAlarm owner;

        EditHelper(SetAlarm owner) {
            this.owner = owner;
        }

        /**
         * Puts the editing copy back to the original alarm (a new one when there is none); with
         * save, the original is written back to the provider as well.
         */
        void restoreState(Context context, Alarm original, int alarmId, boolean save) {
            // A fresh Alarm when there is no original.
            Alarm alarm = new Alarm();
            if (original != null) {
                // Writing the original to a Parcel and reading a new Alarm from it gives a
                // separate object, so edits never touch the one kept in sOriginalAlarm.
                Parcel parcel = Parcel.obtain();
                original.writeToParcel(parcel, 0);
                // Rewinds before reading, or the constructor would start at the end of the written
                // data.
                parcel.setDataPosition(0);
                alarm = new Alarm(parcel);
                parcel.recycle();
            }
            // Both fields point at the same object, so a change through either is seen by both.
            owner.repeatSetting = alarm;
            owner.ringDurationStore = alarm;
            owner.ringDuration = alarm.getRingDuration();
            owner.isModified = false;
            // Only an existing alarm with a valid id is written back; for a new alarm save has no
            // effect.
            if (save && original != null && alarmId >= 0) {
                Alarms.updateAlarm(context, alarm);
            }
        }

        void clearFocus() {
            // No-op when there is no inline editor.
            if (owner.inputView != null) {
                owner.inputView.clearFocus();
                // Hides the keyboard by the editor's window token; the service lookup can return
                // null.
                InputMethodManager imm = owner.getSystemService(InputMethodManager.class);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(owner.inputView.getWindowToken(), 0);
                }
            }
        }
    }
}
