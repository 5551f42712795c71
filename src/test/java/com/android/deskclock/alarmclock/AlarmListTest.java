/*
 * Tests the alarm tab fragment AlarmClock hosted in a bare activity. Alarms are written through
 * Alarms.addAlarm, the page loads them on a background query, and waitFor polls with real sleeps
 * while idling the main looper until that query or a later background write has landed. row()
 * forces a measure and layout of the list so its row views exist before a test clicks them. Tests
 * reach the page's cursor, adapter and list fields directly, and check results through the content
 * resolver, the shadow alarm manager, shared preferences and visible text.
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
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.huawei.deskclock.R;

import huawei.android.widget.SwipeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** The alarm tab: the list of stored alarms, its switch, swipe delete, header and empty state. */
@RunWith(RobolectricTestRunner.class)
public class AlarmListTest {
    /** A plain host for the page, with no action bar so that the page can set its toolbar. */
    public static class Host extends Activity {
        /**
         * Created with the activity so a test can reach the fragment through Host.page once
         * setup() returns.
         */
        final AlarmClock page = new AlarmClock();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate, ahead of any window decor, so the
            // no-action-bar theme takes effect.
            setTheme(android.R.style.Theme_Material_Light_NoActionBar);
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            // The generated id gives the fragment transaction a container to attach to.
            container.setId(View.generateViewId());
            setContentView(container);
            // commitNow attaches the page synchronously, so its view exists when setup() returns.
            getFragmentManager().beginTransaction().add(container.getId(), page).commitNow();
        }
    }

    private Application app;
    private ShadowAlarmManager alarmManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        alarmManager = shadowOf(app.getSystemService(AlarmManager.class));
    }

    private Alarm addAlarm(int hour, int minutes, int type) {
        Alarm alarm = new Alarm();
        alarm.setHour(hour);
        alarm.setMinutes(minutes);
        alarm.saveType(type);
        // Storing the alarm also schedules it with the alarm manager, which the switch test relies
        // on.
        Alarms.addAlarm(app, alarm);
        return alarm;
    }

    /** Lets the background query, the background writes and the main looper run until done. */
    /** Runs the main looper until done holds, for up to about two seconds of real time. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 200 rounds of a 10 ms sleep, giving background threads real time, each followed by
        // running whatever they posted to the main looper.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never held within the loop.
        assertTrue(done.getAsBoolean());
    }

    private AlarmClock startPage() throws InterruptedException {
        AlarmClock page = Robolectric.buildActivity(Host.class).setup().get().page;
        // A non-null cursor means the background query has finished and the adapter has its rows.
        waitFor(() -> page.mCursor != null);
        return page;
    }

    /** Lays the list out so that its rows exist as views. */
    static View row(AlarmClock page, int position) {
        // The list has no window to lay it out, so it is measured and placed at 1080 by 2000 px
        // here; getChildAt only returns rows after layout and counts from the first visible row,
        // which is row 0 here.
        page.mAlarmsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        page.mAlarmsList.layout(0, 0, 1080, 2000);
        return page.mAlarmsList.getChildAt(position);
    }

    @Test
    public void listShowsTheStoredAlarmsInTimeOrder() throws InterruptedException {
        addAlarm(21, 30, 0);
        addAlarm(6, 45, 0);
        addAlarm(5, 10, 1);
        addAlarm(6, 5, 0);
        AlarmClock page = startPage();

        // Prayer alarms (type 1) belong to the other sub-tab.
        assertEquals(3, page.mAdapter.getCount());
        // Expected order is by hour, then minute, not by insertion: 6:05, 6:45, 21:30.
        int[][] expected = {{6, 5}, {6, 45}, {21, 30}};
        for (int i = 0; i < 3; i++) {
            Alarm alarm = (Alarm) page.mAdapter.getItem(i);
            assertEquals(expected[i][0], alarm.getHour());
            assertEquals(expected[i][1], alarm.getMinutes());
        }
        TextView time = row(page, 0).findViewById(R.id.digital_full_time);
        // contains, not equals, since the row's text may hold more than the bare time.
        assertTrue(time.getText().toString(), time.getText().toString().contains("6:05"));
        assertEquals(View.VISIBLE, page.mAlarmsList.getVisibility());
    }

    @Test
    public void switchDisablesTheAlarmAndClearsItsSchedule() throws InterruptedException {
        Alarm alarm = addAlarm(7, 0, 0);
        // Proves the alarm was scheduled before the switch, so the null checked below comes from
        // the switch.
        assertNotNull(alarmManager.peekNextScheduledAlarm());
        AlarmClock page = startPage();

        View alarmSwitch = row(page, 0).findViewById(R.id.alarm_switch);
        alarmSwitch.performClick();

        // Each effect is written or posted off the main thread, so each one is polled on its own.
        waitFor(() -> !Alarms.getAlarm(app.getContentResolver(), alarm.getId()).isEnabled());
        waitFor(() -> alarmManager.peekNextScheduledAlarm() == null);
        TextView next = page.getView().findViewById(R.id.next_alarm_time);
        waitFor(() -> app.getString(R.string.tips_all_alarms_closed).contentEquals(next.getText()));
    }

    @Test
    public void swipeDeleteRemovesOneAlarm() throws InterruptedException {
        addAlarm(8, 0, 0);
        Alarm second = addAlarm(9, 0, 0);
        AlarmClock page = startPage();

        SwipeLayout swipe = (SwipeLayout) row(page, 1);
        // open(false) opens without animation, so the status is Open at once and the delete button
        // can be clicked.
        swipe.open(false);
        assertEquals(SwipeLayout.Status.Open, swipe.getOpenStatus());
        swipe.findViewById(R.id.swipe_delete).performClick();

        // The count drops only after the background delete and the re-query; the row removed is
        // the later one, at 9:00.
        waitFor(() -> page.mAdapter.getCount() == 1);
        assertNull(Alarms.getAlarm(app.getContentResolver(), second.getId()));
        assertEquals(8, ((Alarm) page.mAdapter.getItem(0)).getHour());
    }

    @Test
    public void emptyListShowsTheNoAlarmView() throws InterruptedException {
        AlarmClock page = startPage();

        View root = page.getView();
        assertEquals(View.GONE, page.mAlarmsList.getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_alarm).getVisibility());
        assertEquals(app.getString(R.string.tips_all_alarms_closed),
                ((TextView) root.findViewById(R.id.next_alarm_time)).getText().toString());
    }

    @Test
    public void nextAlarmCountdownAndHeaderTap() throws InterruptedException {
        Calendar in = Calendar.getInstance();
        // 126 minutes ahead, but the seconds of now are dropped when hour and minute are copied,
        // so the time left lies between 2 h 5 m and 2 h 6 m, which is why either minute count is
        // accepted.
        in.add(Calendar.MINUTE, 2 * 60 + 6);
        addAlarm(in.get(Calendar.HOUR_OF_DAY), in.get(Calendar.MINUTE), 0);
        AlarmClock page = startPage();

        View root = page.getView();
        String countdown = ((TextView) root.findViewById(R.id.next_alarm_time)).getText().toString();
        assertTrue(countdown, countdown.matches("Alarm in 2 hours (5|6) minutes"));

        // The header switches between the analog dial (style 1, the default) and the digital time.
        View header = root.findViewById(R.id.world_clock_head_item);
        // Each tap flips clock_style, and the getInt defaults are the opposite of the expected
        // value, so an unwritten key fails the check.
        header.performClick();
        assertEquals(0, AppUtils.getSharedPrefs(app, "setting_activity", 0).getInt("clock_style", 1));
        header.performClick();
        assertEquals(1, AppUtils.getSharedPrefs(app, "setting_activity", 0).getInt("clock_style", 0));
    }

    @Test
    public void repeatTextNamesTheRepeatOrTheDays() {
        Alarm alarm = new Alarm();
        // A new alarm has no repeat days and reads as once.
        assertEquals("Once", DayOfWeekLayout.getRepeatText(app, alarm));
        alarm.setDaysOfWeekType(1);
        // Bits run from Monday upwards, so 31 covers Monday to Friday and 1|4|64 below covers
        // Monday, Wednesday and Sunday.
        alarm.setDaysOfWeek(new Alarm.DaysOfWeek(31));
        assertEquals("Mon to Fri", DayOfWeekLayout.getRepeatText(app, alarm));
        alarm.setDaysOfWeekType(3);
        alarm.setDaysOfWeek(new Alarm.DaysOfWeek(1 | 4 | 64));
        assertEquals("Mon Wed Sun", DayOfWeekLayout.getRepeatText(app, alarm));

        // Built with no attributes; bindAlarm fills its first child with the label, two spaces,
        // then the repeat text.
        DayOfWeekLayout layout = new DayOfWeekLayout(app, null);
        alarm.setLabel("Gym");
        layout.bindAlarm(alarm);
        assertEquals("Gym  Mon Wed Sun", ((TextView) layout.getChildAt(0)).getText().toString());
        assertFalse(new Alarm().getDaysOfWeek().isRepeatSet());
    }
}
