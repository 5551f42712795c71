/*
 * Robolectric tests for the countdown timer. The tests set timers on the tab, through the tile and
 * shortcuts, voice broadcasts and the end-of-timer alarm. They drive TimerService with start
 * intents and broadcasts, and check the "timer" preferences, the tab's views, the media player,
 * the vibrator, notifications and the alert screens. Robolectric only records started services and
 * activities, so each request must be carried out by hand, through runService(), startCommand() or
 * buildActivity(). setUp resets the static TimerPage state and registers the ringtone with the
 * media shadow. The tests read state 1 while counting, 2 while paused and 3 when no countdown
 * runs, including while ringing.
 */
package com.android.deskclock.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.PowerManager;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import com.android.deskclock.AlarmReceiver;
import com.android.deskclock.AlarmsMainActivity;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.bali.timer.BaliTimerCache;
import com.huawei.deskclock.ui.bali.timer.BaliTimerScreenActivity;

import common.device.compat.util.notification.NotificationCompatHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The timer tab, its countdown service, the alert screen, the close paths and the tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TimerTest {
    /**
     * setUp registers this content URI with ShadowMediaPlayer as 2000 ms long with no preparation
     * delay, so a player for it can prepare and start.
     */
    private static final Uri RINGTONE = Uri.parse("content://media/internal/audio/media/9");

    /**
     * Holds the shadow of each MediaPlayer the app creates, in creation order. Index 0 is the
     * ringtone player.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The timer keeps its state in the "timer" preferences: state, beginTime, leaveTime,
        // pauseTime, is_alert_now and picked_time.
        prefs = app.getSharedPreferences("timer", Context.MODE_PRIVATE);
        // The state is static, so each test sets it back to 3 (not counting) first.
        TimerPage.setTimerState(3);
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RINGTONE), new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main thread until the given time after the timer's (last) start. */
    private void idleUntil(long sinceBegin) {
        // Example: with beginTime at 1000, sinceBegin 2000 and the clock at 1500, it idles 1500 ms
        // and stops at 3000.
        idle(prefs.getLong("beginTime", 0) + sinceBegin - SystemClock.elapsedRealtime());
    }

    /** The service the app asked for last, brought up with that request. */
    private ServiceController<TimerService> runService() {
        // Takes the next unread start request from Robolectric's record. The assertion makes sure
        // that request is for TimerService.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), started.getComponent().getClassName());
        // Flags 0 and start id 1. onStartCommand runs with the recorded intent.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class, started).create().startCommand(0, 1);
        // Runs the work onStartCommand posted to the main looper.
        idle(0);
        return service;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private boolean vibrating() {
        return shadowOf((Vibrator) app.getSystemService(Vibrator.class)).isVibrating();
    }

    /** A timer of 0:00:05 with a chosen ringtone, set and started on the timer tab. */
    private ActivityController<AlarmsMainActivity> startFiveSeconds() {
        ActivityController<AlarmsMainActivity> main = Robolectric.buildActivity(AlarmsMainActivity.class,
                new Intent().putExtra("deskclock.select.tab", 3)).setup();
        idle(0);
        AlarmsMainActivity activity = main.get();
        TimerPage page = (TimerPage) activity.getFragmentManager().findFragmentById(R.id.main_page_container);
        assertTrue(shown(activity, R.id.timer_picker));
        // With nothing picked yet, the start button is disabled.
        assertFalse(activity.findViewById(R.id.timer_btn_start).isEnabled());
        ((WhellPicker) activity.findViewById(R.id.timer_picker)).setTime(0, 0, 5);
        // Stands in for the ringtone picker returning RINGTONE with request code 1.
        page.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, RINGTONE));
        // The click only records a start request. runService() carries it out.
        activity.findViewById(R.id.timer_btn_start).performClick();
        return main;
    }

    @Test
    public void fiveSecondsCountDownPauseResumeRingAndClose() throws Exception {
        AlarmsMainActivity activity = startFiveSeconds().get();
        ServiceController<TimerService> service = runService();
        assertEquals(1, TimerPage.getTimerState());
        assertEquals("00:00:05", text(activity, R.id.timer_time));
        assertFalse(shown(activity, R.id.timer_picker));
        // Two seconds in, three are left.
        idleUntil(2000);
        assertEquals("00:00:03", text(activity, R.id.timer_time));

        // Pause holds the time left; the service goes until the resume.
        long begin = prefs.getLong("beginTime", 0);
        activity.findViewById(R.id.timer_btn_pause).performClick();
        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        // 2 is the paused state.
        assertEquals(2, prefs.getInt("state", 0));
        long left = prefs.getLong("leaveTime", 0);
        // The time left is 5000 minus the time counted before the pause. For example, a pause 2050
        // ms after begin leaves 2950.
        assertEquals(5000L - (prefs.getLong("pauseTime", 0) - begin), left);
        // The pause comes just after the 2-second mark, so somewhat under 3000 ms is left.
        assertTrue(left > 2900 && left <= 3000);
        idle(10_000);
        // Ten paused seconds change nothing.
        assertEquals("00:00:03", text(activity, R.id.timer_time));
        assertEquals(activity.getString(R.string.timer_resume), text(activity, R.id.timer_btn_start));

        activity.findViewById(R.id.timer_btn_start).performClick();
        // The resume sends a new start request to a new service.
        service = runService();
        // idleUntil measures from the beginTime written at the resume. So 2000 ms into the roughly
        // 3 s left, about 1 s remains.
        idleUntil(2000);
        assertEquals("00:00:01", text(activity, R.id.timer_time));
        assertFalse(shadowOf(service.get()).getLastForegroundNotification() == null);
        // 3100 ms after the resume is past zero.
        idleUntil(3100);

        // Zero: the alert notification, the ringtone, vibration, and the tab's alert state.
        Notification alert = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(2147483644, shadowOf(service.get()).getLastForegroundNotificationId());
        assertEquals("channel_timer_alert", alert.getChannelId());
        // Exactly one player, for the ringtone, and it plays the picked URI.
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(app, RINGTONE), players.get(0).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        assertTrue(vibrating());
        assertTrue(prefs.getBoolean("is_alert_now", false));
        assertEquals(3, TimerPage.getTimerState());
        assertTrue(shown(activity, R.id.timer_alert_label));
        assertTrue(shown(activity, R.id.timer_btn_close));

        // The alert screen the notification opens shows the time since zero.
        Intent screen = shadowOf(alert.contentIntent).getSavedIntent();
        ActivityController<TimerAlertActivity> alertScreen = Robolectric.buildActivity(TimerAlertActivity.class, screen).setup();
        // Three seconds after zero, the alert screen counts up in minutes:seconds.
        idle(3000);
        assertEquals("00:03", text(alertScreen.get(), R.id.timer_alert_time));
        View decor = alertScreen.get().getWindow().getDecorView();
        // The screenshot goes to target/timer-alert.png, which needs the target directory to
        // exist.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "timer-alert.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // Close: the ringtone stops, the service ends and the tab is reset to the wheels.
        alertScreen.get().findViewById(R.id.timer_alert_close).performClick();
        assertTrue(alertScreen.get().isFinishing());
        // The close button only records a request to the service. Delivering it to the same
        // controller with start id 2 runs the close there.
        service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        idle(0);
        // END means the player was released.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertFalse(vibrating());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(prefs.getBoolean("is_alert_now", true));
        assertEquals(3, prefs.getInt("state", 0));
        assertTrue(shown(activity, R.id.timer_picker));
        assertFalse(shown(activity, R.id.timer_btn_close));
        // The picked time stays saved as h/m/s for the next timer.
        assertEquals("0/0/5", prefs.getString("picked_time", ""));
    }

    @Test
    public void tileAndShortcutsOpenTheTimerTab() {
        // "0/1/0" is one minute, so the start shortcut below gives 60_000 ms.
        prefs.edit().putString("picked_time", "0/1/0").commit();
        QuickSettingService tile = Robolectric.setupService(QuickSettingService.class);
        // The tile click opens the main activity on the timer tab and starts no service.
        tile.onClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmsMainActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<AlarmsMainActivity> main = Robolectric.buildActivity(AlarmsMainActivity.class, open).setup();
        idle(0);
        assertTrue(main.get().getFragmentManager().findFragmentById(R.id.main_page_container) instanceof TimerPage);
        assertEquals(3, TimerPage.getTimerState());

        // The shortcuts start the time picked last, then pause it (a new intent reaches a running
        // screen between pause and resume).
        main.pause().newIntent(new Intent("com.huawei.intent.action.start").putExtra("deskclock.select.tab", 3)
                .putExtra("is_quickaction_type", true).putExtra("quickaction_type", 1)).resume();
        idle(0);
        assertEquals(1, TimerPage.getTimerState());
        // The one minute from picked_time.
        assertEquals(60_000L, prefs.getLong("leaveTime", 0));
        // The start shortcut also sends a start request to the service.
        assertEquals("timer.action.start", shadowOf(app).getNextStartedService().getAction());
        main.pause().newIntent(new Intent("com.huawei.intent.action.pause").putExtra("deskclock.select.tab", 3)
                .putExtra("is_quickaction_type", true).putExtra("quickaction_type", 2)).resume();
        idle(0);
        assertEquals(2, TimerPage.getTimerState());
    }

    @Test
    public void voiceTimerCountsFromItsStartPausesAndResumes() {
        // The voice commands store a new timer without a begin time and start the service.
        prefs.edit().putInt("state", 1).putLong("leaveTime", 60_000L).commit();
        TimerPage.setTimerState(1);
        app.startForegroundService(new Intent(app, TimerService.class).setAction("com.android.timerservice.start"));
        ServiceController<TimerService> service = runService();
        // No beginTime was stored, so the service writes the current clock as the begin.
        assertEquals(SystemClock.elapsedRealtime(), prefs.getLong("beginTime", 0));
        idle(15_000);
        // 60_000 − 15_000 = 45_000 ms left.
        assertEquals(45_000L, service.get().curLeaveTime);

        // The receiver only gets broadcasts sent with this permission.
        app.sendBroadcast(new Intent("huawei.deskclock.ACTION_HIVOICE_TIMER_PAUSE"), "com.huawei.deskclock.broadcast.permission");
        idle(0);
        assertEquals(2, TimerPage.getTimerState());
        // The pause saves the 45 s still left.
        assertEquals(45_000L, prefs.getLong("leaveTime", 0));
        idle(30_000);
        // Thirty paused seconds leave the count unchanged.
        assertEquals(45_000L, service.get().curLeaveTime);

        // A "timer.action.start" sent to the running service resumes the count from 45 s.
        service.withIntent(new Intent(app, TimerService.class).setAction("timer.action.start")).startCommand(0, 2);
        idle(44_000);
        assertEquals(1, TimerPage.getTimerState());
        // 45_000 − 44_000 = 1_000 ms left, still counting.
        assertEquals(1_000L, service.get().curLeaveTime);
        // 1100 ms more passes zero, and the alert starts.
        idle(1_100);
        assertEquals(3, TimerPage.getTimerState());
        assertTrue(prefs.getBoolean("is_alert_now", false));
        assertTrue(vibrating());

        // Turned face down: silent.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Gravity along +z, then along −z in a later event, is the phone turned from face up to
        // face down.
        TimerService.sensorHelper.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(1).setValues(new float[] {0, 0, 9.8f}).build());
        TimerService.sensorHelper.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setTimestamp(2).setValues(new float[] {0, 0, -9.8f}).build());
        assertFalse(vibrating());
    }

    @Test
    public void coverScreenShowsTheOverrunAndClosesTheAlert() {
        // The cover cache gets a time 65 s in the past.
        BaliTimerCache.getInstance().update(SystemClock.elapsedRealtime() - 65_000, false);
        // The cover activity is only recorded as started. buildActivity below runs it from that
        // intent.
        NotificationCompatHelper.startBaliTimerActivity();
        ActivityController<BaliTimerScreenActivity> cover = Robolectric.buildActivity(BaliTimerScreenActivity.class,
                shadowOf(app).getNextStartedActivity()).setup();
        idle(0);
        // The 65 s since that time, shown as 01:05.
        assertEquals("01:05", text(cover.get(), R.id.timer_alert_text));
        cover.get().findViewById(R.id.btn_close_timer).performClick();
        // The close button sends the close-alert request to the service and finishes the cover
        // screen.
        assertEquals("huawei.deskclock.action.close_timer_alert", shadowOf(app).getNextStartedService().getAction());
        assertTrue(cover.get().isFinishing());
    }

    @Test
    public void closePathsSilenceOrCloseOnlyARingingTimer() {
        // Counting with 1 s left, and the ringtone stored as a string.
        prefs.edit().putInt("state", 1).putLong("leaveTime", 1_000L).putString("ringtone", RINGTONE.toString()).commit();
        app.startForegroundService(new Intent(app, TimerService.class).setAction("timer.action.start"));
        ServiceController<TimerService> service = runService();
        // Each broadcast below carries this permission, as the receivers require.
        String permission = "com.huawei.deskclock.broadcast.permission";
        // An alarm while the timer still counts does not touch it.
        app.sendBroadcast(new Intent("huawei.deskclock.ALARM_ALERT_CONFLICT"), permission);
        // 1100 ms is past the 1 s left, so the timer rings despite the earlier alarm broadcast.
        idle(1_100);
        assertTrue(service.get().ringing);

        // The cover screen's volume key: silent, but the alert stays.
        app.sendBroadcast(new Intent("action_type_timer_silent"), permission);
        idle(0);
        // The silent broadcast releases the player and stops the vibration, but the service keeps
        // running.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertFalse(vibrating());
        assertFalse(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(prefs.getBoolean("is_alert_now", false));

        // An alarm now closes the timer alert: the timer is reset and the alert screens finish.
        app.sendBroadcast(new Intent("huawei.deskclock.ALARM_ALERT_CONFLICT"), permission);
        idle(0);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertFalse(prefs.getBoolean("is_alert_now", true));
        assertEquals(3, prefs.getInt("state", 0));
        // This list holds every broadcast sent, the test's own included. The checks look for the
        // two actions the service sent.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertTrue(sent.stream().anyMatch(i -> "huawei.deskclock.ACTION_FINISH_BALI_ALERT_ACTIVITY".equals(i.getAction())));
        assertTrue(sent.stream().anyMatch(i -> "timer.action.reset".equals(i.getAction())));
    }

    @Test
    public void endOfTimerWakeUpStartsTheServiceOnlyForARunningTimer() {
        Intent wakeUp = new Intent("huawei.deskclock.action.timer_alert").setClass(app, AlarmReceiver.class);
        // With no saved state, the end-of-timer wake-up starts nothing.
        new AlarmReceiver().onReceive(app, wakeUp);
        assertNull(shadowOf(app).getNextStartedService());
        // State 1 with begin 1 and 1 ms left puts the end long in the past.
        prefs.edit().putInt("state", 1).putLong("leaveTime", 1L).putLong("beginTime", 1L).commit();
        new AlarmReceiver().onReceive(app, wakeUp);
        assertEquals("com.android.timerservice.start", shadowOf(app).getNextStartedService().getAction());
        // With the screen off the notification brings up the alert screen full screen.
        shadowOf(app.getSystemService(PowerManager.class)).setIsInteractive(false);
        // Built directly from a fresh start intent instead of the recorded request.
        ServiceController<TimerService> service = Robolectric.buildService(TimerService.class,
                new Intent(app, TimerService.class).setAction("com.android.timerservice.start")).create().startCommand(0, 1);
        // 100 ms is enough to pass the end and post the alert notification.
        idle(100);
        Notification alert = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(TimerAlertActivity.class.getName(),
                shadowOf(alert.fullScreenIntent).getSavedIntent().getComponent().getClassName());
        // The full-screen intent carries HEAD_UP_FLAG set to true.
        assertTrue(shadowOf(alert.fullScreenIntent).getSavedIntent().getBooleanExtra("HEAD_UP_FLAG", false));
    }
}
