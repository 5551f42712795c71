/*
 * Tests LockAlarmFullActivity, the screen a ringing alarm shows, on a fixed clock in UTC. store()
 * writes a silent alarm with its snooze settings, and fire() plays out a ring as the system would:
 * it sets the clock, sends the fire broadcast to AlarmReceiver, runs the AlarmKlaxon service that
 * broadcast started, and opens the screen by sending the alert notification's full-screen intent.
 * Each test then acts through views, broadcasts or the cover-screen activity and checks the screen
 * finishing, the klaxon stopping, the snooze flag, the next scheduled wake-up and notification
 * texts. Because fire() destroys the previous klaxon and drains stop records, a test can fire
 * several rings in a row.
 */
package com.android.deskclock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.android.connection.AlarmState;
import com.android.deskclock.AlarmReceiver;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.bali.BaliScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.TimeZone;

/**
 * The ringing screen: shown by a firing alarm, closing, snoozing, the snooze count, and the
 * broadcasts and keys that end it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi",
        instrumentedPackages = {"com.android.deskclock", "com.android.util", "com.android.connection", "com.huawei.deskclock"})
public class LockAlarmFullActivityTest {
    /** Monday 2 June 2031, 07:00 UTC. */
    private static final long MONDAY_0700 = 1938150000000L;

    // Captured before setUp switches to UTC, so tearDown can restore it.
    private final TimeZone savedZone = TimeZone.getDefault();
    private Application app;
    private ShadowAlarmManager alarmManager;
    // Controller of the klaxon started by the latest fire(), kept so the next ring or tearDown can
    // destroy it.
    private ServiceController<AlarmKlaxon> klaxon;

    @Before
    public void setUp() {
        // UTC makes local wall time equal the offsets at() adds, so 07:05 on screen is at(0, 7,
        // 5).
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        alarmManager = shadowOf(app.getSystemService(AlarmManager.class));
        // Every test starts at MONDAY_0700, the point at() counts from.
        setClock(MONDAY_0700);
    }

    @After
    public void tearDown() {
        if (klaxon != null) {
            // Destroying the klaxon ends its ring so nothing carries into the next test.
            klaxon.destroy();
        }
        TimeZone.setDefault(savedZone);
    }

    private static void setClock(long millis) {
        // Moves the shadow clock by the gap, so currentTimeMillis reads millis afterwards.
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis - ShadowSystem.currentTimeMillis()));
    }

    private static long at(int dayOffset, int hour, int minutes) {
        // Example: at(1, 7, 30) is MONDAY_0700 + 86,400,000 + 0 + 1,800,000, the next day at
        // 07:30; at(0, 7, 5) adds 300,000.
        return MONDAY_0700 + dayOffset * 86400000L + (hour - 7) * 3600000L + minutes * 60000L;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A silent alarm stored with the given repeat days, label and snooze settings. */
    private Alarm store(int hour, int minutes, int days, String label, int snoozeMinutes, int snoozeTimes) {
        Alarm alarm = new Alarm();
        alarm.setHour(hour);
        alarm.setMinutes(minutes);
        alarm.setDaysOfWeek(new Alarm.DaysOfWeek(days));
        // No repeat days gives day type 0, any repeat days type 2.
        alarm.setDaysOfWeekType(days == 0 ? 0 : 2);
        alarm.setLabel(label);
        alarm.saveAlarmAlert(null);
        Alarms.addAlarm(app, alarm);
        // The snooze and ring settings are written to the stored row after the insert.
        ContentValues values = new ContentValues();
        values.put(Alarm.Columns.SNOOZE_DURATION, snoozeMinutes);
        values.put(Alarm.Columns.SNOOZE_TIMES, snoozeTimes);
        // A ring duration of 1 lets an unanswered ring end within the one minute that the
        // snooze-count test idles.
        values.put(Alarm.Columns.RING_DURATION, 1);
        alarm.updateAlarmDatabase(app, values);
        return alarm;
    }

    /**
     * Delivers the wake-up for the given time to AlarmReceiver, starts the klaxon it asks for,
     * and opens the screen the way the system does: through the alert's full-screen intent.
     */
    private LockAlarmFullActivity fire(Alarm alarm, long when) throws Exception {
        // The system ends the klaxon of the previous ring before the clock moves on.
        if (klaxon != null) {
            // Destroying first keeps two klaxons from running at once when a test fires again.
            klaxon.destroy();
            klaxon = null;
        }
        // Drains the stop records, the one just caused included, so later klaxonStopped calls only
        // see stops from this ring.
        klaxonStopped();
        setClock(when);
        // Cleared so the search below cannot pick up a klaxon start from an earlier ring.
        shadowOf(app).clearStartedServices();
        // The alarm time extra tells the receiver which ring this is; the clock was already set to
        // it.
        app.sendBroadcast(new Intent(AlarmReceiver.ACTION_ALARM_FIRE).setClass(app, AlarmReceiver.class)
                .putExtra(AlarmReceiver.EXTRA_ALARM_TIME, when));
        idle();
        Intent started = shadowOf(app).getNextStartedService();
        // AlarmReceiver may start other services first; they are skipped until the klaxon's start
        // intent turns up.
        while (!AlarmKlaxon.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        // Started services are not run by Robolectric, so the klaxon is created and started here
        // with its own intent.
        klaxon = Robolectric.buildService(AlarmKlaxon.class, started).create().startCommand(0, 1);
        // The klaxon posts the alert under the alarm's alert notification id, and its full-screen
        // intent is what opens the screen.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(alarm.getAlertNotificationId());
        notification.fullScreenIntent.send();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(LockAlarmFullActivity.class.getName(), screen.getComponent().getClassName());
        // Built from the recorded intent, since sending the full-screen intent only records the
        // start.
        LockAlarmFullActivity activity = Robolectric.buildActivity(LockAlarmFullActivity.class, screen).setup().get();
        idle();
        return activity;
    }

    private String notificationText(int id) {
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(id);
        // Null when no notification with that id is posted, as after a dismissal.
        return notification == null ? null : notification.extras.getString(Notification.EXTRA_TEXT);
    }

    /** Whether the klaxon was stopped since the last call. */
    private boolean klaxonStopped() {
        boolean stopped = false;
        // Reads the queue until empty, so a second call returns false unless the klaxon was
        // stopped again in between.
        for (Intent intent = shadowOf(app).getNextStoppedService(); intent != null; intent = shadowOf(app).getNextStoppedService()) {
            stopped |= AlarmKlaxon.class.getName().equals(intent.getComponent().getClassName());
        }
        return stopped;
    }

    private boolean snoozed(Alarm alarm) {
        // The snooze flag lives in the "AlarmClock" preferences, keyed by alarm id.
        return Alarms.hasAlarmBeenSnoozed(app.getSharedPreferences("AlarmClock", 0), alarm.getId());
    }

    @Test
    public void firingShowsTheAlarmsTimeAndLabel() throws Exception {
        Alarm alarm = store(7, 5, 0, "Morning run", 10, 3);
        LockAlarmFullActivity screen = fire(alarm, at(0, 7, 5));

        // mAlarm is the alarm the screen resolved from the full-screen intent.
        assertEquals(alarm.getId(), screen.mAlarm.getId());
        assertEquals("7:05", ((TextView) screen.findViewById(R.id.digital_full_time)).getText().toString());
        assertEquals("Morning run", ((TextView) screen.findViewById(R.id.alarm_label)).getText().toString());
        // The tip follows the 10-minute snooze duration that store() wrote.
        assertEquals("Snooze 10 minutes", ((TextView) screen.findViewById(R.id.snooze_pause_tip)).getText().toString());
        assertTrue(screen.findViewById(R.id.snooze_layout).isEnabled());

        View decor = screen.getWindow().getDecorView();
        // Native graphics mode lets the draw produce real pixels; the target directory must exist
        // for the PNG to be written.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "ringing.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void aRecommendedRingtoneRingsOverItsBundledPicture() throws Exception {
        Uri ocean = Uri.parse("file:///ringtones/Ocean%20Whisper");
        // Registers the file with the shadow player, 60,000 ms long with no preparation delay, so
        // the klaxon can play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, ocean), new ShadowMediaPlayer.MediaInfo(60000, 0));
        Alarm alarm = store(7, 5, 0, "sea", 10, 3);
        ContentValues values = new ContentValues();
        values.put(Alarm.Columns.ALERT, ocean.toString());
        // The ringtone is set on the stored row so that fire() rings with it.
        alarm.updateAlarmDatabase(app, values);
        View root = fire(alarm, at(0, 7, 5)).findViewById(R.id.lock_alarm_root);

        // The picture arrives off the main thread, so the root's background is polled until it is
        // a bitmap.
        AlarmListTest.waitFor(() -> root.getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void closeDismissesOneOffAndRepeatingAlarms() throws Exception {
        Alarm once = store(7, 5, 0, "once", 10, 3);
        LockAlarmFullActivity screen = fire(once, at(0, 7, 5));
        screen.findViewById(R.id.close_layout).performClick();
        assertTrue(screen.isFinishing());
        assertTrue(klaxonStopped());
        // A one-off alarm is switched off once closed.
        assertFalse(Alarms.getAlarm(app.getContentResolver(), once.getId()).isEnabled());
        assertNull(notificationText(once.getId()));
        // The shared AlarmState instance holds state 2 after the close.
        assertEquals(2, AlarmState.getInstance().getState());

        // A daily alarm stays on and rings again tomorrow.
        Alarm daily = store(7, 30, 127, "daily", 10, 3);
        screen = fire(daily, at(0, 7, 30));
        // Swiping the ball up closes.
        View ball = screen.findViewById(R.id.port_ball_view);
        // Down at y 800 and up at y 500 on the ball, 50 ms apart: a 300 px upward fling.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 270, 800, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 270, 500, 0));
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(klaxonStopped());
        assertTrue(Alarms.getAlarm(app.getContentResolver(), daily.getId()).isEnabled());
        assertFalse(snoozed(daily));
        // Not snoozed, so the next wake-up is the following day's 07:30, at(1, 7, 30).
        assertEquals(at(1, 7, 30), alarmManager.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void snoozeReschedulesBySnoozeMinutesAndPostsTheNotification() throws Exception {
        Alarm alarm = store(7, 5, 0, "nap", 5, 3);
        LockAlarmFullActivity screen = fire(alarm, at(0, 7, 5));
        // A 5-minute snooze from 07:05 lands at 07:10, the time the notification names.
        long snoozeAt = ShadowSystem.currentTimeMillis() + 5 * 60000L;
        screen.findViewById(R.id.snooze_layout).performClick();

        assertTrue(screen.isFinishing());
        assertTrue(klaxonStopped());
        assertTrue(snoozed(alarm));
        // The same instant is both the scheduled wake-up and the stored snooze time.
        assertEquals(snoozeAt, alarmManager.peekNextScheduledAlarm().triggerAtTime);
        assertEquals(snoozeAt, Alarms.getSnoozeTime(app, alarm.getId()));
        assertEquals("Snoozed until 7:10 AM", notificationText(alarm.getId()));

        // The snooze rings again through the same screen.
        screen = fire(alarm, snoozeAt);
        assertEquals(alarm.getId(), screen.mAlarm.getId());
        // Ringing again clears the snooze flag.
        assertFalse(snoozed(alarm));
    }

    @Test
    public void snoozeIsOfferedUntilTheRingWentUnansweredSnoozeTimesTimes() throws Exception {
        // Snooze times 1 allows one snooze; all days set with day type 2 makes it repeat daily.
        Alarm alarm = store(7, 5, 127, "twice", 5, 1);
        LockAlarmFullActivity first = fire(alarm, at(0, 7, 5));
        assertTrue(first.findViewById(R.id.snooze_layout).isEnabled());
        // Built before the idle so the cover-screen page is already showing when the snooze
        // happens.
        BaliScreenActivity cover = Robolectric.buildActivity(BaliScreenActivity.class).setup().get();

        // Nobody answers: the klaxon snoozes by itself, its finish broadcast closes the screen, and
        // the cover-screen page shows the snooze.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(first.isFinishing());
        assertTrue(snoozed(alarm));
        assertEquals(View.VISIBLE, cover.findViewById(R.id.rl_snooze).getVisibility());

        // The snooze ring is the last one: snooze is hidden, and a snooze request dismisses.
        LockAlarmFullActivity second = fire(alarm, Alarms.getSnoozeTime(app, alarm.getId()));
        View snooze = second.findViewById(R.id.snooze_layout);
        assertFalse(snooze.isEnabled());
        assertEquals(View.INVISIBLE, snooze.getVisibility());
        // Called directly, as a snooze key or broadcast would; with no snoozes left it dismisses
        // instead.
        second.snoozeAlarm("test");
        assertTrue(second.isFinishing());
        assertTrue(klaxonStopped());
        assertFalse(snoozed(alarm));
        // Dismissed, so the daily alarm next rings the following morning at 07:05.
        assertEquals(at(1, 7, 5), alarmManager.peekNextScheduledAlarm().triggerAtTime);
    }

    @Test
    public void deletingTheRingingAlarmClosesTheScreen() throws Exception {
        Alarm other = store(9, 0, 0, "other", 10, 3);
        Alarm alarm = store(7, 5, 0, "ringing", 10, 3);
        LockAlarmFullActivity screen = fire(alarm, at(0, 7, 5));

        // Deleting a different alarm leaves the screen up.
        Alarms.deleteAlarm(app, other.getId());
        idle();
        assertFalse(screen.isFinishing());

        Alarms.deleteAlarm(app, alarm.getId());
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(klaxonStopped());
    }

    @Test
    public void finishBroadcastsCloseOnlyTheirOwnAlarmsScreen() throws Exception {
        Alarm other = store(9, 0, 0, "other", 10, 3);
        Alarm alarm = store(7, 5, 127, "ringing", 10, 3);
        LockAlarmFullActivity screen = fire(alarm, at(0, 7, 5));

        // The finish broadcast names the other alarm, so this screen ignores it.
        app.sendBroadcast(new Intent("action_notify_finish_alert").putExtra("intent.extra.alarm", other));
        idle();
        assertFalse(screen.isFinishing());
        // Closed from the notification: AlarmReceiver tells the screen.
        new AlarmReceiver().onReceive(app, new Intent("headup_close").putExtra("intent.extra.alarm", alarm));
        idle();
        assertTrue(screen.isFinishing());

        // A timer that starts ringing takes over.
        screen = fire(alarm, at(1, 7, 5));
        app.sendBroadcast(new Intent("huawei.deskclock.action.TIMER_ALERT_CONFLICT"));
        idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void coverScreenAndKeysReachTheAlarm() throws Exception {
        Alarm alarm = store(7, 5, 127, "keys", 10, 3);
        // Snooze on the cover-screen page: it shows the snooze and hands it to the ringing screen.
        LockAlarmFullActivity screen = fire(alarm, at(0, 7, 5));
        BaliScreenActivity cover = Robolectric.buildActivity(BaliScreenActivity.class).setup().get();
        cover.findViewById(R.id.btn_snooze).performClick();
        idle();
        assertEquals(View.VISIBLE, cover.findViewById(R.id.rl_snooze).getVisibility());
        assertEquals("Snooze 10 minutes", ((TextView) cover.findViewById(R.id.tv_next_time)).getText().toString());
        assertTrue(screen.isFinishing());
        assertTrue(snoozed(alarm));

        // Close there.
        screen = fire(alarm, Alarms.getSnoozeTime(app, alarm.getId()));
        cover = Robolectric.buildActivity(BaliScreenActivity.class).setup().get();
        cover.findViewById(R.id.btn_close_alarm).performClick();
        idle();
        assertTrue(cover.isFinishing());
        assertTrue(screen.isFinishing());
        assertFalse(snoozed(alarm));

        // The home key snoozes.
        screen = fire(alarm, at(1, 7, 5));
        // The reason extra "homekey" is what marks this system-dialog close as the home key.
        app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        idle();
        assertTrue(screen.isFinishing());
        assertTrue(snoozed(alarm));

        // The power key snoozes, but not in the first second, while the screen may still settle.
        screen = fire(alarm, Alarms.getSnoozeTime(app, alarm.getId()));
        // Sent right after opening, within the first second after mCreateTime, so it is ignored.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertFalse(screen.isFinishing());
        // 1.5 s after creation the same broadcast snoozes. Trace: the home key snoozed the 07:05
        // ring to 07:15, this ring started at 07:15, and a 10-minute snooze from 07:15:01.5 shows
        // as 07:25.
        setClock(screen.mCreateTime + 1500);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle();
        assertTrue(screen.isFinishing());
        assertEquals("Snoozed until 7:25 AM", notificationText(alarm.getId()));

        // A closed flip cover leaves only the cover part.
        screen = fire(alarm, Alarms.getSnoozeTime(app, alarm.getId()));
        // coverOpen false reports the cover as closed.
        app.sendBroadcast(new Intent("com.huawei.android.cover.STATE").putExtra("coverOpen", false));
        idle();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.cover_layout).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.lock_alarm_content).getVisibility());
        // Snoozing from the cover part also closes the screen.
        screen.findViewById(R.id.cover_snooze_layout).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void prayerAlarmCannotSnoozeAndBackMarksItMissed() throws Exception {
        Alarm alarm = store(7, 5, 127, "fajr", 10, 3);
        ContentValues values = new ContentValues();
        // The prayer type is set on the stored row and on this object alike.
        values.put(Alarm.Columns.ALARM_TYPE, 1);
        alarm.updateAlarmDatabase(app, values);
        alarm.saveType(1);
        LockAlarmFullActivity screen = fire(alarm, at(0, 7, 5));

        // The screen shows "Fajr" in place of the stored label "fajr".
        assertEquals("Fajr", ((TextView) screen.findViewById(R.id.alarm_label)).getText().toString());
        assertFalse(screen.findViewById(R.id.snooze_layout).isEnabled());
        assertEquals(View.VISIBLE, screen.musTipAlarm.getVisibility());

        // Back on a prayer alarm ends the ring without a snooze and posts a missed-alarm notice
        // for 07:05.
        screen.onBackPressed();
        idle();
        assertTrue(screen.isFinishing());
        assertFalse(snoozed(alarm));
        assertNull(notificationText(2184));
        assertEquals("Missed alarm 7:05 AM", notificationText(2185));
    }

    @Test
    public void voiceTipsTakeTurns() throws Exception {
        LockAlarmFullActivity screen = fire(store(7, 5, 0, "tips", 10, 3), at(0, 7, 5));
        // The visible flag and the text array drive the tip area, and the tips are shown in array
        // order.
        app.sendBroadcast(new Intent("com.huawei.hivoice.tips.action").putExtra("visible", true)
                .putExtra("text", new String[]{"Say \"stop\"", "Say \"later\""}));
        idle();
        TextView tip = screen.findViewById(R.id.hivoice_text);
        assertEquals(View.VISIBLE, screen.mHivoiceLayout.getVisibility());
        assertEquals("Say \"stop\"", tip.getText().toString());
        // After one delayTime the next tip replaces the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(screen.delayTime));
        assertEquals("Say \"later\"", tip.getText().toString());

        // A broadcast with no extras hides the tip area.
        app.sendBroadcast(new Intent("com.huawei.hivoice.tips.action"));
        idle();
        assertEquals(View.INVISIBLE, screen.mHivoiceLayout.getVisibility());
    }
}
