/*
 * Robolectric tests for the stopwatch. Most tests open the main activity on the stopwatch tab,
 * press its buttons and move the main looper while frames are paused, so time passes only through
 * run(). They then check the shown total, the laps, the dial, the saved preferences and the data
 * file. The other tests call the service, TimeFormatter, Lap, the tab transitions and the dial
 * directly. open() must come first, because it sets the controller that page(), tap(), total() and
 * switchTab() read. tearDown resets the static stopwatch state, which would otherwise carry into
 * the next test.
 */
package com.android.deskclock.stopwatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.transition.TransitionValues;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.deskclock.AlarmsMainActivity;
import com.android.deskclock.alarmclock.AlarmClock;
import com.android.deskclock.timer.ClockFadeTransition;
import com.android.deskclock.timer.SharedSecondHandTransition;
import com.android.util.AppUtils;
import com.huawei.deskclock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The stopwatch tab from the main screen, its service, and its time arithmetic. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-hdpi")
public class StopwatchTest {
    private Application app;
    private SharedPreferences prefs;
    /**
     * Set by open(). Each call to open() replaces it, so the helpers always act on the activity
     * built last.
     */
    private ActivityController<AlarmsMainActivity> controller;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The stopwatch keeps "sw_state" in the default preferences, and the tests read it back
        // from there.
        prefs = PreferenceManager.getDefaultSharedPreferences(app);
        // Frames wait for the clock, so that only run() moves it.
        ShadowChoreographer.setPaused(true);
        // The app's process is in the foreground, as it is while its screen is shown.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = app.getPackageName();
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf(app.getSystemService(ActivityManager.class)).setProcesses(Collections.singletonList(process));
    }

    @After
    public void tearDown() {
        // The field is static, so it outlives the activity. A test that leaves the stopwatch
        // running or paused would otherwise start the next test's page in that state.
        StopWatchPage.stopwatchState = StopWatchPage.STATE_RESET;
    }

    private AlarmsMainActivity open(Intent intent) {
        // Tab index 2 opens the stopwatch page. setup() creates, starts, resumes and shows the
        // activity.
        controller = Robolectric.buildActivity(AlarmsMainActivity.class,
                intent.putExtra("deskclock.select.tab", 2)).setup();
        // run(0) drains the work the page posted while starting, so its first text is set before a
        // test reads it.
        run(0);
        return controller.get();
    }

    /** Runs the clock in frame-sized steps: each step gives the animations a frame. */
    private static void run(long millis) {
        // The step is recomputed after each subtraction. For example, run(40) idles 16, 16 and
        // then 8 ms. run(0) never enters the loop.
        for (long step = Math.min(millis, 16); millis > 0; millis -= step, step = Math.min(millis, 16)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
        }
        // Runs whatever is due at the final time. This is all that run(0) does.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private StopWatchPage page() {
        // The fragment in main_page_container is the current tab. The cast throws if another tab
        // is shown, for example after switchTab(0).
        return (StopWatchPage) controller.get().getFragmentManager().findFragmentById(R.id.main_page_container);
    }

    private void tap(int id) {
        View button = page().getView().findViewById(id);
        // A hidden button fails here instead of being clicked silently. performClick() returns
        // true only when a click listener ran.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertTrue(button.performClick());
        run(0);
    }

    private String total() {
        return page().totalText.getText().toString();
    }

    private void switchTab(int tab) {
        // The first child of the bottom bar holds one view per tab, numbered as in
        // "deskclock.select.tab" (0 is the alarm clock, 2 the stopwatch).
        ViewGroup bar = (ViewGroup) ((ViewGroup) controller.get().findViewById(R.id.main_bottom_bar)).getChildAt(0);
        bar.getChildAt(tab).performClick();
        // The extra second lets the tab switch and its transition finish.
        run(1000);
    }

    /** Lap number, lap time and total of a row of the lap list. */
    private static String row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row from its current data. Row 0
        // holds the newest lap.
        View view = list.getAdapter().getView(position, null, list);
        return ((TextView) view.findViewById(R.id.lap_number)).getText() + " "
                + ((TextView) view.findViewById(R.id.lap_time)).getText() + " "
                + ((TextView) view.findViewById(R.id.lap_total)).getText();
    }

    @Test
    public void startLapTwiceAndPauseShowsTheLapsAndTheElapsedTotal() throws Exception {
        open(new Intent());
        assertEquals("00:00.00", total());
        tap(R.id.stopwatch_start_tv_btn);
        assertTrue(StopWatchPage.isRunning());
        run(1230);
        // The service ticks and holds the wake lock while the running stopwatch is shown.
        Intent tick = shadowOf(app).getNextStartedService();
        assertEquals(StopwatchService.ACTION_RESUME, tick.getAction());
        assertTrue(tick.getBooleanExtra("acquire_wakelock", false));
        // Running, the text follows the ticks of StopWatchUpdater, 38 ms apart.
        assertTrue(total().startsWith("00:01."));
        tap(R.id.stopwatch_meter_times_tv_btn);
        run(2340);
        tap(R.id.stopwatch_meter_times_tv_btn);
        run(1010);
        tap(R.id.stopwatch_stop_tv_btn);
        run(1000);

        assertFalse(StopWatchPage.isRunning());
        assertEquals(StopWatchPage.STATE_PAUSED, prefs.getInt("sw_state", -1));
        // Worked total: 1230 + 2340 + 1010 = 4580 ms, shown as 00:04.58. The 1000 ms run after the
        // stop is not counted.
        assertEquals("00:04.58", total());
        // The interval text is the lap still open since the last lap press: 4.58 − 3.57 = 1.01 s.
        assertEquals("00:01.01", page().intervalText.getText().toString());
        ListView list = page().getView().findViewById(R.id.stopwatch_lap_list);
        assertEquals(2, list.getCount());
        // Lap 2 took 2.34 s and ended at 1.23 + 2.34 = 3.57 s.
        assertEquals("02 +00:02.34 00:03.57", row(list, 0));
        assertEquals("01 +00:01.23 00:01.23", row(list, 1));
        // The dial: the second hand at 4.58 s, the minute hand at 4 s (it moves by whole seconds).
        assertEquals(4.58f * 6, page().getSecondHand().getRotation(), 0.01f);
        assertEquals(4f / 60, page().watch.minuteProgress, 0.001f);
        // The dial speaks the times of the last tick, without hundredths.
        assertTrue(page().accessibilityView.getContentDescription().toString().startsWith("Total 4 seconds,Lap "));

        View decor = controller.get().getWindow().getDecorView();
        // The screenshot goes to target/stopwatch.png. FileOutputStream throws if that directory
        // is missing, which fails the test.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "stopwatch.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void timeGoesOnAcrossTabsAndRestartsUntilReset() {
        open(new Intent());
        tap(R.id.stopwatch_start_tv_btn);
        run(2000);
        switchTab(0);
        assertTrue(controller.get().getFragmentManager().findFragmentById(R.id.main_page_container) instanceof AlarmClock);
        run(2000);
        switchTab(2);
        assertTrue(StopWatchPage.isRunning());
        tap(R.id.stopwatch_stop_tv_btn);
        // The 6000 ms add up as 2000 + 1000 (inside switchTab(0)) + 2000 + 1000 (inside
        // switchTab(2)). The stopwatch kept counting while the alarm tab was shown.
        assertEquals("00:06.00", total());

        // A new process: only the saved data is left.
        controller.pause().stop().destroy();
        StopWatchPage.stopwatchState = StopWatchPage.STATE_RESET;
        // A minute passes while nothing runs. The total still reads 6.00 because the stopwatch was
        // paused when it was saved.
        run(60_000);
        open(new Intent());
        // The paused state is read back from the saved data, not from the static field cleared
        // above.
        assertEquals(StopWatchPage.STATE_PAUSED, StopWatchPage.stopwatchState);
        assertEquals("00:06.00", total());
        assertEquals(app.getString(R.string.stopwatch_resume),
                ((TextView) page().getView().findViewById(R.id.stopwatch_start_tv_btn)).getText().toString());

        tap(R.id.stopwatch_reset_tv_btn);
        run(1000);
        assertEquals("00:00.00", total());
        // After a reset, "sw_state" holds 0.
        assertEquals(0, prefs.getInt("sw_state", -1));
        // The reset deletes the saved data file.
        assertFalse(new File(AppUtils.getStopwatchDataName(app)).exists());
        // The modulo accepts any whole number of turns as a second hand at zero.
        assertEquals(0f, page().getSecondHand().getRotation() % 360, 0.01f);
    }

    @Test
    public void pausedTimeDoesNotCountAndQuickActionsStartAndPause() {
        // Quick action type 1 starts the stopwatch as the screen opens. The type-2 intent below
        // pauses it.
        open(new Intent().putExtra("is_quickaction_type", true).putExtra("quickaction_type", 1));
        assertTrue(StopWatchPage.isRunning());
        run(1000);
        // The shortcut reaches the running screen: it is paused for the new intent.
        controller.pause().newIntent(new Intent().putExtra("deskclock.select.tab", 2)
                .putExtra("is_quickaction_type", true).putExtra("quickaction_type", 2)).resume();
        run(0);
        assertFalse(StopWatchPage.isRunning());
        run(5000);
        // Only the first second counts. The 5000 ms spent paused add nothing.
        assertEquals("00:01.00", total());
        tap(R.id.stopwatch_start_tv_btn);
        run(500);
        tap(R.id.stopwatch_stop_tv_btn);
        assertEquals("00:01.50", total());
    }

    @Test
    public void stopsAtTheHundredHourLimit() {
        open(new Intent());
        tap(R.id.stopwatch_start_tv_btn);
        run(100);
        tap(R.id.stopwatch_stop_tv_btn);
        // Set while paused, so the start carries on from 359_999_000 ms, one second below 100
        // hours.
        page().totalOffset = 100 * 3600_000L - 1000;
        tap(R.id.stopwatch_start_tv_btn);
        run(2000);
        assertFalse(StopWatchPage.isRunning());
        // The 2000 ms run passes the limit. The page stops on its own, with the total held one
        // hundredth below 100 hours, and shows a toast.
        assertEquals("99:59:59.99", total());
        assertEquals(app.getString(R.string.stopwatch_not_zeroing), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceTicksOnlyWhileRunningAndShutdownClearsTheData() throws Exception {
        StopwatchService service = Robolectric.setupService(StopwatchService.class);
        // State 1 with "acquire_wakelock" true makes the service take a wake lock. Start id 1 is
        // its first request.
        service.onStartCommand(new Intent(StopwatchService.ACTION_RESUME)
                .putExtra("stopwatch_state", 1).putExtra("acquire_wakelock", true), 0, 1);
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        // The pause reaches the service as a broadcast. run(0) then delivers it on the main
        // looper.
        app.sendBroadcast(new Intent(StopwatchService.ACTION_PAUSE).putExtra("release_wakelock", true));
        run(0);
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        File data = new File(AppUtils.getStopwatchDataName(app));
        // The test creates the file so that its deletion can be seen. createNewFile returns false
        // if the file already exists, which would fail here.
        assertTrue(data.createNewFile());
        // The system shutdown broadcast makes the service delete the stopwatch data.
        app.sendBroadcast(new Intent(Intent.ACTION_SHUTDOWN));
        run(0);
        assertFalse(data.exists());
    }

    @Test
    public void timesAreFormattedToTheHundredthAndLapsAddUpToTheTotal() {
        // A negative time is shown as zero.
        assertEquals("00:00.00", TimeFormatter.formatTime(-5, false));
        // 3_723_456 ms is 1 h 2 min 3.456 s. The hundredths are cut off (.45), not rounded.
        assertEquals("01:02:03.45", TimeFormatter.formatTime(3_723_456, false));
        // 90_000_000 ms is 25 hours. Without the flag, the hours go past 24.
        assertEquals("25:00:00.00", TimeFormatter.formatTime(90_000_000, false));
        // With the flag set, the same 25 hours show as 01.
        assertEquals("01:00:00.00", TimeFormatter.formatTime(90_000_000, true));
        // Totals 4.658 and 5.895 s show 04.65 and 05.89: the lap between them shows 01.24, not
        // the truncated 01.23, so the shown laps add up to the shown total.
        assertEquals(1247, new Lap(1237, 5895).roundedTime);
        assertEquals(5895, new Lap(1237, 5895).elapsedTime);
        // Here the total 3570 and the lap 1230 put the previous total at 2340. Both are whole
        // hundredths, so roundedTime equals the lap time.
        assertEquals(1230, new Lap(1230, 3570).roundedTime);
    }

    @Test
    public void tabTransitionsTakeAppearingAndUnnamedViews() {
        FrameLayout root = new FrameLayout(app);
        View view = new View(app);
        root.addView(view);
        TransitionValues end = new TransitionValues(view);
        // These keys and values are the ones the platform Visibility transition records for a view
        // that is shown and attached to root.
        end.values.put("android:visibility:visibility", View.VISIBLE);
        end.values.put("android:visibility:parent", root);
        // An appearing view has no start values.
        assertNotNull(new ClockFadeTransition().createAnimator(root, null, end));
        // The shared second hand transition returns null for this plain view, even when it is
        // given start values.
        assertNull(new SharedSecondHandTransition(app).createAnimator(root, new TransitionValues(view), end));
    }

    @Test
    public void minuteHandIgnoresTheTimeZone() {
        TimeZone saved = TimeZone.getDefault();
        // Sets a default zone 5 h 30 min ahead of UTC. The finally block restores the old zone so
        // later tests keep theirs.
        TimeZone.setDefault(new SimpleTimeZone(5 * 3600_000 + 30 * 60_000, "India"));
        try {
            CircleStopWatch watch = new CircleStopWatch(app);
            // 3_725_500 ms is 1 h 2 min 5.5 s.
            watch.setTotalTime(3_600_000 + 125_500);
            // The minute hand shows the minutes within the hour plus the whole seconds over 60: 2
            // + 5/60. The 30-minute zone offset does not appear.
            assertEquals(2 + 5 / 60f, watch.minuteProgress, 0.0001f);
            // The second hand gets the 5500 ms within the current minute.
            assertEquals(5500f, watch.secondHandMillis, 0.01f);
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
