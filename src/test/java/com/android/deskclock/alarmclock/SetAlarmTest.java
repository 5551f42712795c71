/*
 * Tests the SetAlarm editor with Robolectric. Each test opens it through an intent whose "type"
 * extra is addAndSave or editAndSave, then works it as a user would: rows are clicked through the
 * preference fragment's ListView, dialogs are driven through the latest AlertDialog, and the
 * result is read from the Alarms provider. icon2 saves and finishes. icon1 leaves at once when
 * nothing changed and otherwise asks first, as does the back key.
 */
package com.android.deskclock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Looper;
import android.preference.Preference;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.android.deskclock.AlarmsMainActivity;
import com.huawei.deskclock.R;
import com.huawei.uikit.hwtimepicker.widget.HwTimePicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The alarm editor: adding and editing from the alarm tab, its rules, discard and delete. */
@RunWith(RobolectricTestRunner.class)
public class SetAlarmTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SetAlarm open(Intent intent) {
        // setup() takes the activity through create, start and resume; the extra idle runs work
        // those steps posted.
        SetAlarm setAlarm = Robolectric.buildActivity(SetAlarm.class, intent).setup().get();
        idle();
        return setAlarm;
    }

    private SetAlarm openNew() {
        return open(new Intent(app, SetAlarm.class).putExtra("alarmCount", 1).putExtra("type", "addAndSave"));
    }

    private SetAlarm openEdit(Alarm alarm) {
        return open(new Intent(app, SetAlarm.class).putExtra("intent.extra.alarm", alarm)
                .putExtra("alarmCount", 1).putExtra("type", "editAndSave"));
    }

    /**
     * Reads the row back so the returned Alarm has the id and fields the provider stored.
     */
    private Alarm stored(int hour, int minutes, String label) {
        Alarm alarm = new Alarm();
        alarm.setHour(hour);
        alarm.setMinutes(minutes);
        alarm.setLabel(label);
        Alarms.addAlarm(app, alarm);
        return Alarms.getAlarm(app.getContentResolver(), alarm.getId());
    }

    /** Clicks the row of a preference in the editor's list. */
    private static void click(SetAlarm setAlarm, String key) {
        // performItemClick needs a position, so the preference is found in the adapter by
        // identity; a key whose preference is not listed fails the test.
        ListView list = setAlarm.fragment.getListView();
        Preference preference = setAlarm.fragment.findPreference(key);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) == preference) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(key + " not in the list");
    }

    private static String detail(SetAlarm setAlarm, String key) {
        Preference preference = setAlarm.fragment.findPreference(key);
        // Builds the row view afresh to read the detail text the preference currently shows.
        TextView detail = preference.getView(null, setAlarm.fragment.getListView()).findViewById(R.id.text_arrow_detail);
        return detail.getText().toString();
    }

    private static AlertDialog dialog() {
        // Only the most recent dialog is reachable, so press and pickItem act on whatever dialog
        // opened last.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void press(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static void pickItem(int position) {
        dialog().getListView().performItemClick(null, position, position);
        idle();
    }

    private static void setName(SetAlarm setAlarm, String name) {
        click(setAlarm, "label_layout");
        setAlarm.inputView.setText(name);
        press(AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void addFromTheAlarmTabStoresSchedulesAndReopensWithTheValues() throws InterruptedException {
        AlarmsMainActivity main = Robolectric.buildActivity(AlarmsMainActivity.class).setup().get();
        idle();
        main.findViewById(R.id.float_add).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(SetAlarm.class.getName(), add.getComponent().getClassName());
        assertEquals("addAndSave", add.getStringExtra("type"));

        SetAlarm setAlarm = open(add);
        HwTimePicker picker = setAlarm.findViewById(R.id.alarm_timePicker);
        picker.setHour(7);
        picker.setMinute(30);
        click(setAlarm, "repeat_layout");
        // Repeat position 1 gives type 1 with the five weekdays, as the later asserts and the "Mon
        // to Fri" detail show.
        pickItem(1);
        setName(setAlarm, "Gym");
        click(setAlarm, "snooze_duration_layout");
        // Progress 1 is expected to mean 10 minutes, the snooze duration asserted below.
        setAlarm.snoozeSeekBar.setProgress(1);
        press(AlertDialog.BUTTON_POSITIVE);
        setAlarm.findViewById(android.R.id.icon2).performClick();

        assertTrue(setAlarm.isFinishing());
        List<Alarm> alarms = Alarms.getAlarms(app.getContentResolver(), null, null, null, null);
        assertEquals(1, alarms.size());
        Alarm alarm = alarms.get(0);
        assertEquals(7, alarm.getHour());
        assertEquals(30, alarm.getMinutes());
        // 31 sets the low five bits, Monday to Friday, as the reopened editor's "Mon to Fri"
        // shows.
        assertEquals(31, alarm.getDaysOfWeek().getCoded());
        assertEquals(1, alarm.getDaysOfWeekType());
        assertEquals("Gym", alarm.getLabel());
        assertEquals(10, alarm.getSnoozeDuration());
        assertTrue(alarm.isEnabled());
        long scheduled = shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime;
        // The alarm manager must hold the trigger time that Alarms computes for the next alert.
        assertEquals(Alarms.calculateNextAlert(app).getTime(), scheduled);

        // The tab shows the new alarm; its card opens the editor on it.
        AlarmClock page = (AlarmClock) main.getFragmentManager().findFragmentById(R.id.main_page_container);
        AlarmListTest.waitFor(() -> page.mAdapter != null && page.mAdapter.getCount() == 1);
        // The list creates child rows only after measure and layout, so the card of the first
        // alarm can be clicked.
        page.mAlarmsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.mAlarmsList.layout(0, 0, 1080, 2000);
        page.mAlarmsList.getChildAt(0).findViewById(R.id.card_view).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals("editAndSave", edit.getStringExtra("type"));
        SetAlarm again = open(edit);
        HwTimePicker shown = again.findViewById(R.id.alarm_timePicker);
        assertEquals(7, shown.getHour());
        assertEquals(30, shown.getMinute());
        assertEquals("Mon to Fri", detail(again, "repeat_layout"));
        assertEquals("Gym", detail(again, "label_layout"));
        // The default snooze count of 3 survives because only the duration was changed.
        assertEquals("10 minutes, 3 times", detail(again, "snooze_duration_layout"));
    }

    @Test
    public void labelFallsBackToTheDefaultAndStopsAt200Characters() {
        SetAlarm setAlarm = openNew();
        assertEquals("Alarm", detail(setAlarm, "label_layout"));
        // No voice assistant to bind to: the voice rows are gone.
        assertNull(setAlarm.fragment.findPreference("voice_layout"));

        click(setAlarm, "label_layout");
        StringBuilder longName = new StringBuilder();
        for (int i = 0; i < 250; i++) {
            longName.append('a');
        }
        setAlarm.inputView.setText(longName);
        // The input stops at 200 characters and shows the length toast instead of taking all 250.
        assertEquals(200, setAlarm.inputView.length());
        assertEquals(app.getString(R.string.strlenght_full_Toast), ShadowToast.getTextOfLatestToast());
        setAlarm.inputView.setText("");
        // An empty name disables the positive button; cancel closes the dialog without change.
        assertFalse(dialog().getButton(AlertDialog.BUTTON_POSITIVE).isEnabled());
        press(AlertDialog.BUTTON_NEGATIVE);

        setName(setAlarm, "");
        assertEquals("Alarm", detail(setAlarm, "label_layout"));
        setAlarm.findViewById(android.R.id.icon2).performClick();
        Alarm alarm = Alarms.getAlarms(app.getContentResolver(), null, null, null, null).get(0);
        // An empty name is stored as empty, and getLabelOrDefault turns it into the default
        // "Alarm" label.
        assertEquals("", alarm.getLabel());
        assertEquals("Alarm", alarm.getLabelOrDefault(app));
    }

    @Test
    public void repeatTypes() {
        SetAlarm setAlarm = openNew();
        click(setAlarm, "repeat_layout");
        pickItem(2);
        assertEquals(2, setAlarm.repeatSetting.getDaysOfWeekType());
        // Position 2 sets type 2 with all seven day bits, 127.
        assertEquals(127, setAlarm.repeatSetting.getDaysOfWeek().getCoded());

        // Custom days: Monday and Wednesday stay custom; Monday to Friday become type 1; none rings once.
        boolean[][] choices = {{true, false, true, false, false, false, false},
            {true, true, true, true, true, false, false}, {false, false, false, false, false, false, false}};
        // Pairs of {type, coded}: Monday and Wednesday are bits 0 and 2, 1 + 4 = 5, and stay
        // custom type 3; all five weekdays give 31 and type 1; no day gives 0 and type 0.
        int[][] expected = {{3, 5}, {1, 31}, {0, 0}};
        for (int c = 0; c < choices.length; c++) {
            click(setAlarm, "repeat_layout");
            pickItem(3);
            ListView days = dialog().getListView();
            // Laying the rows out shows the days already set as checked.
            days.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            days.layout(0, 0, 1080, 2000);
            for (int day = 0; day < 7; day++) {
                // The checked state kept from the last round is compared with the wanted one, and
                // only differing rows are toggled.
                if (days.isItemChecked(day) != choices[c][day]) {
                    days.performItemClick(null, day, day);
                }
            }
            press(AlertDialog.BUTTON_POSITIVE);
            assertEquals(expected[c][0], setAlarm.repeatSetting.getDaysOfWeekType());
            assertEquals(expected[c][1], setAlarm.repeatSetting.getDaysOfWeek().getCoded());
        }
        assertEquals("Once", detail(setAlarm, "repeat_layout"));

        // Work-day repeat (type 4) rings Monday to Friday without holiday data; the repeat row then
        // takes no choice until it is switched off, which goes back to once.
        assertTrue(setAlarm.enableHolidayRepeat());
        assertEquals(4, setAlarm.repeatSetting.getDaysOfWeekType());
        assertEquals(31, setAlarm.repeatSetting.getDaysOfWeek().getCoded());
        AlertDialog before = dialog();
        click(setAlarm, "repeat_layout");
        // The same dialog is still the latest, so clicking the row opened nothing new while
        // work-day repeat is on.
        assertEquals(before, dialog());
        setAlarm.disableHolidayRepeat();
        assertEquals(0, setAlarm.repeatSetting.getDaysOfWeekType());
        assertEquals("Once", detail(setAlarm, "repeat_layout"));
    }

    @Test
    public void ringtoneRingDurationAndSnoozeValues() {
        SetAlarm setAlarm = openNew();
        // The picker answering "none" makes the alarm silent.
        click(setAlarm, "Ringtone_layout");
        Intent picker = shadowOf(setAlarm).getNextStartedActivity();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        // A result with no ringtone in it stands for the picker's "none", which makes the alarm
        // silent.
        shadowOf(setAlarm).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertTrue(setAlarm.repeatSetting.isSilent());
        assertEquals("Silent", detail(setAlarm, "Ringtone_layout"));

        // Positions 0 to 5 of the ring-duration list map to these minutes.
        int[] minutes = {1, 5, 10, 15, 20, 30};
        for (int position = 0; position < minutes.length; position++) {
            click(setAlarm, "ring_duration_layout");
            pickItem(position);
            assertEquals(minutes[position], setAlarm.repeatSetting.getRingDuration());
        }
        assertEquals("30 minutes", detail(setAlarm, "ring_duration_layout"));

        click(setAlarm, "snooze_duration_layout");
        // Snooze progress 5 gives 30 minutes, and times progress 4 gives 10 times.
        setAlarm.snoozeSeekBar.setProgress(5);
        android.widget.SeekBar count = dialog().findViewById(R.id.snooze_times_bar);
        count.setProgress(4);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(30, setAlarm.repeatSetting.getSnoozeDuration());
        assertEquals(10, setAlarm.repeatSetting.getSnoozeTimes());
        // Cancel keeps the stored values.
        click(setAlarm, "snooze_duration_layout");
        count = dialog().findViewById(R.id.snooze_times_bar);
        count.setProgress(0);
        // The negative button drops the slider change, so the 10 times from before remain.
        press(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(10, setAlarm.repeatSetting.getSnoozeTimes());
        assertEquals("30 minutes, 10 times", detail(setAlarm, "snooze_duration_layout"));
    }

    @Test
    public void cancelAndDiscardLeaveTheRowUnchanged() {
        Alarm alarm = stored(6, 0, "Run");
        SetAlarm unchanged = openEdit(alarm);
        // With nothing changed, icon1 finishes at once with RESULT_CANCELED.
        unchanged.findViewById(android.R.id.icon1).performClick();
        assertTrue(unchanged.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unchanged).getResultCode());

        SetAlarm setAlarm = openEdit(alarm);
        ((HwTimePicker) setAlarm.findViewById(R.id.alarm_timePicker)).setHour(9);
        setName(setAlarm, "Swim");
        // With changes pending, back shows a confirm dialog instead of finishing; its negative
        // button discards them.
        setAlarm.onBackPressed();
        assertFalse(setAlarm.isFinishing());
        press(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(setAlarm.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(setAlarm).getResultCode());
        Alarm row = Alarms.getAlarm(app.getContentResolver(), alarm.getId());
        assertEquals(6, row.getHour());
        assertEquals("Run", row.getLabel());

        // Save in the same dialog keeps the changes.
        SetAlarm saved = openEdit(alarm);
        ((HwTimePicker) saved.findViewById(R.id.alarm_timePicker)).setHour(9);
        // The positive button in the same confirm dialog saves the changes before leaving.
        saved.findViewById(android.R.id.icon1).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(9, Alarms.getAlarm(app.getContentResolver(), alarm.getId()).getHour());
    }

    @Test
    public void deleteButtonDeletesAfterTheConfirm() {
        Alarm alarm = stored(6, 0, "Run");
        SetAlarm setAlarm = openEdit(alarm);
        Preference delete = setAlarm.fragment.findPreference("delete_button_preference");
        // The delete control lives inside the row view; clicking it only opens the confirm, so the
        // row remains until the positive button.
        delete.getView(null, setAlarm.fragment.getListView()).findViewById(R.id.delete_alarm).performClick();
        idle();
        assertNotNull(Alarms.getAlarm(app.getContentResolver(), alarm.getId()));
        press(AlertDialog.BUTTON_POSITIVE);

        assertNull(Alarms.getAlarm(app.getContentResolver(), alarm.getId()));
        assertTrue(setAlarm.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(setAlarm).getResultCode());
        // The delete is also announced as a broadcast whose int-array extra carries the removed
        // id.
        Intent deleted = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.deskclock.ALARM_DELETE".equals(i.getAction())).findFirst().get();
        assertEquals(alarm.getId(), deleted.getIntArrayExtra("delete_alarm_id")[0]);
    }
}
