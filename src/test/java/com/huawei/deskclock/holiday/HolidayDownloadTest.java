/*
 * Runs the holiday download end to end against a local HolidayStubServer that serves one year
 * string. setUp pins the zone to UTC, sets the shadow clock to FRIDAY_0700, points the
 * subscription URL at the server and adds a 06:30 alarm. Each test asks HolidayTask for an update
 * and runs the service start or job it yields. finishDownload then drains the download thread and
 * the main looper, and the test checks the stored year, the ETag, the If-None-Match header the
 * server saw and the next scheduled alarm.
 */
package com.huawei.deskclock.holiday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.Alarms;
import com.android.util.DayOfWeekRepeatUtil;

import holidayserver.HolidayStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.TimeZone;

/**
 * The holiday download against the stand-in server on 127.0.0.1: data and ETag stored, 304 on the second
 * run, work-day alarms moved off the free day, and a server that is down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.android.deskclock", "com.android.util", "com.huawei.deskclock"})
public class HolidayDownloadTest {
    /** Friday 6 June 2031, 07:00 UTC. */
    private static final long FRIDAY_0700 = 1938495600000L;

    /** Monday 9 June 2031 (day 160), 06:30 UTC. */
    private static final long MONDAY_0630 = FRIDAY_0700 + 3 * 86400000L - 1800000L;

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    // Read at construction, before setUp switches to UTC, so tearDown can restore the zone for
    // later tests.
    private final TimeZone savedZone = TimeZone.getDefault();

    private Application app;

    private HolidayStubServer server;

    private String days;

    @Before
    public void setUp() throws Exception {
        // The alarm is set in local time, so UTC makes 06:30 local equal the UTC constants above.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        app = RuntimeEnvironment.getApplication();
        // Advances by the difference, so afterwards the shadow clock reads exactly FRIDAY_0700.
        ShadowSystemClock.advanceBy(Duration.ofMillis(FRIDAY_0700 - ShadowSystem.currentTimeMillis()));
        StringBuilder year = new StringBuilder("0".repeat(365));
        // Index 159 is day 160, the Monday of MONDAY_0630; the tests expect this character to make
        // that Monday free.
        year.setCharAt(159, '2');
        days = year.toString();
        Path data = folder.newFile("holidays.txt").toPath();
        Files.write(data, ("2031=" + days + "\n").getBytes(StandardCharsets.UTF_8));
        server = new HolidayStubServer(0, data);
        server.start();
        app.getSharedPreferences("subscription_settings_preferences", Context.MODE_PRIVATE).edit()
                .putString("holiday_server_url", "https://localhost:" + server.getPort() + "/holidays").commit();
        Alarm alarm = new Alarm();
        alarm.setHour(6);
        alarm.setMinutes(30);
        alarm.setDaysOfWeek(new Alarm.DaysOfWeek(31));
        alarm.setDaysOfWeekType(4);
        Alarms.addAlarm(app, alarm);
    }

    @After
    public void tearDown() {
        server.stop();
        TimeZone.setDefault(savedZone);
    }

    private String storedYear() {
        return app.getSharedPreferences(DayOfWeekRepeatUtil.PREFS, Context.MODE_PRIVATE).getString("year_2031", null);
    }

    private long scheduledTime() {
        return shadowOf(app.getSystemService(AlarmManager.class)).peekNextScheduledAlarm().triggerAtTime;
    }

    /** Lets HolidayTask decide; returns the service start it made, null when none. */
    private Intent holidayUpdate(boolean force) {
        // Clearing first means getNextStartedService returns only a start made by this update, or
        // null when HolidayTask started nothing.
        shadowOf(app).clearStartedServices();
        HolidayTask.getInstance().update(app, force);
        return shadowOf(app).getNextStartedService();
    }

    /** Waits for the service's download thread, then delivers what it broadcast. */
    private static void finishDownload(ServiceController<SubscriptionDownloadService> service) {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            // Only the service's own live download thread is idled, which runs its queued download
            // to the end.
            if ("SubscriptionDownloadService".equals(looper.getThread().getName()) && looper.getThread().isAlive()) {
                shadowOf(looper).idle();
            }
        }
        service.destroy();
        // Idling the main looper delivers the finish broadcast that reschedules the alarm.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void downloadStoresTheDataThenSendsItsEtagAndKeepsItOn304() {
        // Before any holiday data, the first ring after Friday 07:00 is Monday 06:30 (FRIDAY_0700
        // + 3 days - 30 min).
        assertEquals(MONDAY_0630, scheduledTime());

        // No data yet: HolidayTask starts the service, which downloads on its thread.
        Intent start = holidayUpdate(false);
        assertEquals(SubscriptionDownloadService.class.getName(), start.getComponent().getClassName());
        finishDownload(Robolectric.buildService(SubscriptionDownloadService.class, start).create().startCommand(0, 1));
        // The first download has no stored ETag, so the server saw no If-None-Match.
        assertNull(server.getLastIfNoneMatch());
        assertEquals(days, storedYear());
        String etag = SubscriptionUtils.getEtag(app);
        assertNotNull(etag);
        // The finish broadcast set the alarm again: Monday is free, so Tuesday.
        assertEquals(MONDAY_0630 + 86400000L, scheduledTime());

        // With data, only a forced update (a ringing alarm) downloads; the job sends the ETag and gets 304.
        assertNull(holidayUpdate(false));
        ServiceController<SubscriptionDownloadService> job = Robolectric.buildService(SubscriptionDownloadService.class).create();
        // The forced update's intent goes straight to onHandleWork, the job path, instead of
        // startCommand.
        job.get().onHandleWork(holidayUpdate(true));
        finishDownload(job);
        assertEquals(etag, server.getLastIfNoneMatch());
        // After the 304 the stored ETag, the year string and the alarm all stay as the first
        // download left them.
        assertEquals(etag, SubscriptionUtils.getEtag(app));
        assertEquals(days, storedYear());
        assertEquals(MONDAY_0630 + 86400000L, scheduledTime());
    }

    @Test
    public void serverDownFailsQuietlyAndTheAlarmKeepsTheWeekdayRule() {
        // The server is stopped before the update, so the download fails and no data or ETag gets
        // stored.
        server.stop();
        finishDownload(Robolectric.buildService(SubscriptionDownloadService.class, holidayUpdate(false)).create().startCommand(0, 1));
        assertNull(storedYear());
        assertNull(SubscriptionUtils.getEtag(app));
        // Without holiday data Monday is not free, so the alarm stays on Monday 06:30.
        assertEquals(MONDAY_0630, scheduledTime());
    }
}
