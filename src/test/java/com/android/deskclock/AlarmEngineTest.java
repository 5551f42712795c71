/*
 * Exercises the alarm engine end to end under Robolectric. Alarms go in through Alarms, and the
 * test reads the wake-up the shadow AlarmManager holds. It sends that pending intent to the
 * receiver, then starts AlarmKlaxon by hand with the intent the receiver started. setUp pins every
 * test to UTC and the fixed Monday 07:00 clock, so expected times can be built with at(); the
 * clock only moves forward through setClock. Each MediaPlayer the klaxon creates is collected in
 * players in creation order, so tests can check its data source and state.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;

import com.android.connection.AlarmState;
import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.AlarmKlaxon;
import com.android.deskclock.alarmclock.Alarms;
import com.android.util.DayOfWeekRepeatUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * The alarm engine: storage, next-alert scheduling, firing, snooze, reboot and the day rules. The
 * app packages are instrumented so that their System.currentTimeMillis() follows the test clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.android.deskclock", "com.android.util", "com.android.connection", "com.huawei.deskclock"})
public class AlarmEngineTest {
    /** Monday 2 June 2031, 07:00 UTC (day 153 of the year). */
    private static final long MONDAY_0700 = 1938150000000L;
    // Registered with ShadowMediaPlayer in setUp, so a player given this uri can prepare and
    // start; the fallback test relies on a uri left unregistered failing instead.
    private static final Uri RINGTONE = Uri.parse("content://media/internal/audio/media/7");

    // Read when the test object is built, before setUp switches the default zone to UTC, so
    // tearDown can put the JVM's zone back.
    private final TimeZone savedZone = TimeZone.getDefault();
    // Filled by the create listener; index 0 is the first player made during the test.
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Application app;
    private ShadowAlarmManager alarmManager;

    @Before
    public void setUp() {
        // Alarms works out wall-clock hours in the default zone, and MONDAY_0700 is 07:00 UTC, so
        // this zone keeps at() exact.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        alarmManager = shadowOf(app.getSystemService(AlarmManager.class));
        // setClock advances the shadow clock by the gap to the target, so each test starts from
        // the same Monday 07:00 whatever the clock held before.
        setClock(MONDAY_0700);
        // The listener is set before any player exists, so every player the klaxon creates is
        // recorded.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // MediaInfo(3000, 0) gives a 3000 ms track with no preparation delay, so prepare completes
        // at once and the player can reach STARTED.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RINGTONE), new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    private static void setClock(long millis) {
        // The move is relative to ShadowSystem's current time, which the instrumented app code
        // also reads as System.currentTimeMillis().
        ShadowSystemClock.advanceBy(Duration.ofMillis(millis - ShadowSystem.currentTimeMillis()));
    }

    /** The given time on the day dayOffset days after Monday 2 June 2031. */
    private static long at(int dayOffset, int hour, int minutes) {
        // Offsets count from 07:00. For example, at(1, 6, 30) is MONDAY_0700 + 86400000 − 3600000
        // + 1800000, which is Tuesday 06:30.
        return MONDAY_0700 + dayOffset * 86400000L + (hour - 7) * 3600000L + minutes * 60000L;
    }

    // Builds an unsaved Alarm carrying the ringtone. days is the coded day mask and type goes to
    // setDaysOfWeekType; nothing is stored until addAlarm.
    private static Alarm alarm(int hour, int minutes, int days, int type) {
        Alarm alarm = new Alarm();
        alarm.setHour(hour);
        alarm.setMinutes(minutes);
        alarm.setDaysOfWeek(new Alarm.DaysOfWeek(days));
        alarm.setDaysOfWeekType(type);
        alarm.saveAlarmAlert(RINGTONE);
        return alarm;
    }

    // Returns the trigger time of the earliest wake-up the shadow holds, or 0 when there is none,
    // so results compare directly with at().
    private long scheduledTime() {
        ShadowAlarmManager.ScheduledAlarm next = alarmManager.peekNextScheduledAlarm();
        return next == null ? 0 : next.triggerAtTime;
    }

    /** Sends the scheduled wake-up as AlarmManager would. */
    private void fireScheduled() throws PendingIntent.CanceledException {
        // getNextScheduledAlarm removes the wake-up from the shadow, unlike peek, so afterwards
        // scheduledTime shows only what the receiver scheduled next. Idling the main looper
        // delivers the broadcast.
        alarmManager.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last start of AlarmKlaxon, null when none. */
    private Intent startedKlaxon() {
        Intent klaxon = null;
        // Every started service is scanned and the last AlarmKlaxon start wins; starts of other
        // services are ignored.
        for (Intent intent : shadowOf(app).getAllStartedServices()) {
            if (intent.getComponent() != null && AlarmKlaxon.class.getName().equals(intent.getComponent().getClassName())) {
                klaxon = intent;
            }
        }
        return klaxon;
    }

    private Intent alarmIntent(String action, Alarm alarm) {
        // The receiver and the klaxon both read the alarm from this extra key.
        return new Intent(app, AlarmReceiver.class).setAction(action).putExtra("intent.extra.alarm", alarm);
    }

    @Test
    public void addedAlarmsAreStoredAndReturnedByTheProvider() {
        Alarm first = alarm(6, 30, 0, 0);
        first.setLabel("gym");
        Alarm second = alarm(22, 15, 127, 2);
        Alarms.addAlarm(app, first);
        Alarms.addAlarm(app, second);

        // The query goes straight to the provider, so it shows what addAlarm actually stored.
        try (Cursor cursor = app.getContentResolver().query(Alarm.Columns.CONTENT_URI, null, null, null,
                Alarm.Columns.DEFAULT_SORT_ORDER)) {
            assertEquals(2, cursor.getCount());
            cursor.moveToFirst();
            // Under the provider's default sort order, the 06:30 alarm comes back as the first
            // row.
            assertEquals(first.getId(), new Alarm(cursor).getId());
        }
        Alarm stored = Alarms.getAlarm(app.getContentResolver(), first.getId());
        assertEquals("gym", stored.getLabel());
        assertEquals(RINGTONE, stored.getAlert());
        assertEquals(127, Alarms.getAlarm(app.getContentResolver(), second.getId()).getDaysOfWeek().getCoded());
        // Id 999 was never added, and the lookup gives null rather than throwing.
        assertNull(Alarms.getAlarm(app.getContentResolver(), 999));
    }

    @Test
    public void nextAlertIsScheduledForOneOffWeekdayAndDisabledAlarms() {
        // A one-off 06:30 has passed today, so it rings tomorrow.
        Alarm once = alarm(6, 30, 0, 0);
        // Adding an alarm schedules at once. At 07:00 the 06:30 time has passed, so the wake-up is
        // Tuesday 06:30.
        Alarms.addAlarm(app, once);
        assertEquals(at(1, 6, 30), scheduledTime());
        // The id of the alarm that owns the wake-up is also kept in the default preferences under
        // "AlarmId".
        assertEquals(once.getId(), app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getInt("AlarmId", 0));

        // A Monday-to-Friday 08:00 still rings today.
        Alarms.addAlarm(app, alarm(8, 0, 31, 1));
        // Mask 31 covers Monday to Friday, and 08:00 today is earlier than tomorrow's 06:30, so it
        // takes over the wake-up.
        assertEquals(at(0, 8, 0), scheduledTime());

        // A disabled 07:30 is left out.
        Alarm disabled = alarm(7, 30, 127, 2);
        disabled.setEnabled(false);
        Alarms.addAlarm(app, disabled);
        // Had the disabled 07:30 counted, it would have beaten 08:00.
        assertEquals(at(0, 8, 0), scheduledTime());
        // getNowAlarmTime reports the same time that was handed to AlarmManager.
        assertEquals(at(0, 8, 0), Alarms.getNowAlarmTime(app));
    }

    @Test
    public void noEnabledAlarmCancelsTheWakeUp() {
        Alarm only = alarm(8, 0, 0, 0);
        Alarms.addAlarm(app, only);
        assertEquals(at(0, 8, 0), scheduledTime());
        // setNextAlert is called explicitly after disabling, so the schedule is worked out again
        // from the stored alarms.
        Alarms.enableAlarmInternal(app, only.getId(), false);
        Alarms.setNextAlert(app);
        // With no enabled alarm, no wake-up is left and the reported time is 0.
        assertNull(alarmManager.peekNextScheduledAlarm());
        assertEquals(0, Alarms.getNowAlarmTime(app));
    }

    @Test
    public void firingStartsTheKlaxonWhichPlaysTheRingtone() throws Exception {
        // The 07:05 one-off is five minutes after the start clock, so it owns the wake-up that
        // fireScheduled sends.
        Alarm alarm = alarm(7, 5, 0, 0);
        Alarms.addAlarm(app, alarm);
        // The clock is moved to the trigger time first, as a real wake-up would arrive then; the
        // receiver matches the wake-up against alarms due at that time.
        setClock(at(0, 7, 5));
        fireScheduled();

        Intent started = startedKlaxon();
        assertNotNull(started);
        // The notification is posted using the alarm's id as its notification id.
        assertNotNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(alarm.getId()));
        // AlarmState is a process-wide singleton and records which alarm is ringing.
        assertEquals(alarm.getId(), AlarmState.getInstance().getAlarmId());
        // A one-off alarm is switched off once it rang.
        assertFalse(Alarms.getAlarm(app.getContentResolver(), alarm.getId()).isEnabled());

        // Robolectric records a service start but does not run it, so the klaxon is built with the
        // very intent the receiver started.
        ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class, started).create().startCommand(0, 1);
        assertEquals(alarm.getId(), AlarmKlaxon.getCurrentAlarm().getId());
        // Exactly one player is created, and it holds the alarm's own ringtone.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(app, RINGTONE), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        // Destroying the service clears the current alarm, which the next assertion checks.
        klaxon.destroy();
        assertNull(AlarmKlaxon.getCurrentAlarm());
    }

    @Test
    public void snoozeReschedulesBySnoozeMinutesAndTheSnoozeRingsAgain() throws Exception {
        // Mask 127 sets all seven day bits, so the alarm stays enabled after ringing and is due
        // again tomorrow.
        Alarm alarm = alarm(7, 5, 127, 2);
        Alarms.addAlarm(app, alarm);
        setClock(at(0, 7, 5));
        fireScheduled();
        // The starts from the first firing are cleared so that startedKlaxon later sees only the
        // start caused by the snooze wake-up.
        shadowOf(app).clearStartedServices();

        // "headup_snoose" is the action string the receiver handles for snooze.
        new AlarmReceiver().onReceive(app, alarmIntent("headup_snoose", alarm));
        // The snooze time is counted from the ring time. If getSnoozeDuration() gave 10, it would
        // be 07:15.
        long snoozeAt = at(0, 7, 5) + alarm.getSnoozeDuration() * 60000L;
        assertEquals(snoozeAt, scheduledTime());
        // Snoozing stops the klaxon service.
        assertEquals(AlarmKlaxon.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // The snoozed state is kept per alarm id in the "AlarmClock" preferences.
        assertTrue(Alarms.hasAlarmBeenSnoozed(app.getSharedPreferences("AlarmClock", 0), alarm.getId()));

        setClock(snoozeAt);
        // Firing the snooze wake-up rings again and clears the snoozed flag.
        fireScheduled();
        assertNotNull(startedKlaxon());
        assertFalse(Alarms.hasAlarmBeenSnoozed(app.getSharedPreferences("AlarmClock", 0), alarm.getId()));
        // The daily alarm is next due tomorrow.
        assertEquals(at(1, 7, 5), scheduledTime());

        // A snooze from another alarm's stale notification leaves the ringing one alone.
        Alarm other = alarm(9, 0, 127, 2);
        // The other alarm's id differs from the ringing one, so its snooze request stops nothing.
        Alarms.addAlarm(app, other);
        new AlarmReceiver().onReceive(app, alarmIntent("headup_snoose", other));
        assertNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void closeEndsTheSnooze() {
        Alarm alarm = alarm(9, 0, 0, 0);
        Alarms.addAlarm(app, alarm);
        // A 07:20 snooze is earlier than the 09:00 alarm, so it takes over the wake-up.
        Alarms.saveSnoozeAlert(app, alarm.getId(), at(0, 7, 20));
        assertEquals(at(0, 7, 20), scheduledTime());
        // Closing clears the snooze, and the schedule falls back to the alarm's own 09:00.
        new AlarmReceiver().onReceive(app, alarmIntent("headup_close", alarm));
        assertEquals(at(0, 9, 0), scheduledTime());
    }

    @Test
    public void bootCompletedReschedules() {
        // Inserting through the provider alone schedules nothing, as the next line shows; only the
        // boot broadcast sets the wake-up.
        app.getContentResolver().insert(Alarm.Columns.CONTENT_URI, alarm(6, 45, 31, 1).createContentValues());
        assertNull(alarmManager.peekNextScheduledAlarm());

        // The broadcast reaches the receiver declared in the manifest; idling the looper delivers
        // it.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        // Mask 31 is Monday to Friday, and Monday's 06:45 has already passed at 07:00, so the
        // wake-up is Tuesday.
        assertEquals(at(1, 6, 45), scheduledTime());
    }

    @Test
    public void unansweredRingSnoozesWhileSnoozesRemainThenIsMissed() {
        Alarm alarm = alarm(7, 0, 127, 2);
        // Silent, so only the ring duration runs on the clock.
        alarm.saveAlarmAlert(null);
        Alarms.addAlarm(app, alarm);
        // The klaxon is started directly with the alarm extra, with no receiver involved.
        Intent start = new Intent(app, AlarmKlaxon.class).putExtra("intent.extra.alarm", alarm);

        ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class, start).create().startCommand(0, 1);
        // Idling for the ring duration runs the klaxon's delayed timeout on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(alarm.getRingDuration()));
        assertTrue(shadowOf(klaxon.get()).isStoppedBySelf());
        // The automatic snooze is counted from the moment of the timeout, which is the clock after
        // idling.
        assertEquals(ShadowSystem.currentTimeMillis() + alarm.getSnoozeDuration() * 60000L, scheduledTime());
        // The default preferences count automatic snoozes under the alarm id as a string key; one
        // has been used.
        assertEquals(1, app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getInt(String.valueOf(alarm.getId()), 0));
        klaxon.destroy();

        // With no snoozes left the ring ends as missed, and the count starts over.
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit()
                .putInt(String.valueOf(alarm.getId()), alarm.getSnoozeTimes()).commit();
        Alarms.clearSnooze(app, alarm.getId());
        // A new startId keeps this start apart from the first run.
        klaxon = Robolectric.buildService(AlarmKlaxon.class, start).create().startCommand(0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(alarm.getRingDuration()));
        // The ring ends as missed: no snoozed flag is set, and the counter goes back to 0.
        assertFalse(Alarms.hasAlarmBeenSnoozed(app.getSharedPreferences("AlarmClock", 0), alarm.getId()));
        assertEquals(0, app.getSharedPreferences(app.getPackageName() + "_preferences", 0).getInt(String.valueOf(alarm.getId()), 0));
        klaxon.destroy();
    }

    @Test
    public void daysOfWeekGiveTheNextMatchingDay() {
        // From Monday 07:00, Monday-to-Friday 06:30 has passed today, so the result is Tuesday
        // (offset 1).
        assertEquals(at(1, 6, 30), Alarms.calculateAlarm(6, 30, new Alarm.DaysOfWeek(31)).getTimeInMillis());
        // Monday only: the next Monday.
        assertEquals(at(7, 6, 30), Alarms.calculateAlarm(6, 30, new Alarm.DaysOfWeek(1)).getTimeInMillis());
        // Saturday and Sunday.
        assertEquals(at(5, 6, 30), Alarms.calculateAlarm(6, 30, new Alarm.DaysOfWeek(96)).getTimeInMillis());
        // Once, later today.
        assertEquals(at(0, 7, 30), Alarms.calculateAlarm(7, 30, new Alarm.DaysOfWeek(0)).getTimeInMillis());
        // From Friday evening a weekday alarm jumps to Monday.
        setClock(at(4, 20, 0));
        // From Friday 20:00 the next weekday is Monday 9 June, offset 7.
        assertEquals(at(7, 6, 30), Alarms.calculateAlarm(6, 30, new Alarm.DaysOfWeek(31)).getTimeInMillis());
    }

    @Test
    public void workDayRuleFollowsHolidayDataAndFallsBackToWeekdays() {
        // No "year_" data is stored yet, so the work-day rule has nothing to read.
        assertFalse(DayOfWeekRepeatUtil.isHasWorkDayFn());
        // Friday 6 June, 07:00.
        setClock(at(4, 7, 0));
        // No data: Monday to Friday, so Friday 07:00 goes to Monday.
        assertEquals(at(7, 6, 30), Alarms.calculateAlarmForWorkDay(6, 30).getTimeInMillis());

        // Saturday 7 June (day 158) is a work day, Monday 9 June (day 160) is free.
        StringBuilder days = new StringBuilder("0".repeat(365));
        // Index i holds day i + 1 of the year: index 157 is day 158, Saturday 7 June, marked '1'
        // for work. Index 159 is day 160, Monday 9 June, marked '2' for free.
        days.setCharAt(157, '1');
        days.setCharAt(159, '2');
        // The data is keyed by year as "year_2031" in the DayOfWeekRepeatUtil.PREFS file.
        app.getSharedPreferences(DayOfWeekRepeatUtil.PREFS, Context.MODE_PRIVATE).edit().putString("year_2031", days.toString()).commit();
        assertTrue(DayOfWeekRepeatUtil.isHasWorkDayFn());
        // From Friday 07:00 the Saturday work day comes next, at offset 5.
        assertEquals(at(5, 6, 30), Alarms.calculateAlarmForWorkDay(6, 30).getTimeInMillis());
        setClock(at(5, 7, 0));
        // From Saturday 07:00, Sunday is skipped and Monday 9 June is free, so the next work day
        // is Tuesday 10 June (offset 8).
        assertEquals(at(8, 6, 30), Alarms.calculateAlarmForWorkDay(6, 30).getTimeInMillis());
        // A day beyond the stored string, and a year with no data, both give 0.
        assertEquals(0, DayOfWeekRepeatUtil.getFreeAndWorkDay(2031, 400));
        assertEquals(0, DayOfWeekRepeatUtil.getFreeAndWorkDay(2030, 158));
    }

    @Test
    public void badInputIsIgnored() {
        AlarmReceiver receiver = new AlarmReceiver();
        // There is no alarm extra, and the receiver returns without throwing.
        receiver.onReceive(app, new Intent("headup_snoose"));
        // A wake-up for a time no alarm is due at rings nothing.
        receiver.onReceive(app, new Intent(AlarmReceiver.ACTION_ALARM_FIRE).putExtra(AlarmReceiver.EXTRA_ALARM_TIME, at(0, 7, 1)));
        assertNull(startedKlaxon());
        assertNull(alarmManager.peekNextScheduledAlarm());

        // Neither delete call matches an existing alarm, and both return without throwing.
        Alarms.deleteAlarm(app, -1);
        Alarms.deleteAlarm(app, null, 0);

        // The klaxon without an alarm stops itself.
        ServiceController<AlarmKlaxon> empty = Robolectric.buildService(AlarmKlaxon.class, new Intent()).create().startCommand(0, 1);
        assertTrue(shadowOf(empty.get()).isStoppedBySelf());

        // Unknown provider uris are refused.
        try {
            // The provider refuses an unmatched path with IllegalArgumentException; getting past
            // the insert fails the test.
            app.getContentResolver().insert(Uri.parse("content://com.android.deskclock/nothing"), new ContentValues());
            throw new AssertionError("insert into an unknown uri");
        } catch (IllegalArgumentException expected) {
            // refused
        }
    }

    @Test
    public void unplayableRingtoneFallsBackToTheDefaultAlarmSound() {
        Uri broken = Uri.parse("content://media/internal/audio/media/404");
        // The system default alarm uri is registered with a duration so it can play, while the
        // broken uri stays unregistered.
        Uri fallback = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, fallback), new ShadowMediaPlayer.MediaInfo(3000, 0));
        Alarm alarm = alarm(7, 0, 0, 0);
        alarm.saveAlarmAlert(broken);
        Alarms.addAlarm(app, alarm);

        ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class,
                new Intent(app, AlarmKlaxon.class).putExtra("intent.extra.alarm", alarm)).create().startCommand(0, 1);
        // Two players exist: the first for the broken uri, and the second for the default sound
        // that replaced it.
        assertEquals(2, players.size());
        assertEquals(DataSource.toDataSource(app, fallback), players.get(1).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
        // A later playback error on the default sound stops the sound, with no further retry.
        players.get(1).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        // The count stays at two, so no third player was made for a retry.
        assertEquals(2, players.size());
        klaxon.destroy();
    }
}
