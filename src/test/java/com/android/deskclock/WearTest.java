/*
 * Drives the watch side of an alarm end to end under Robolectric: a phone message built by
 * message() reaches WearListenerService, which starts WearAlarmClockService, which in turn opens
 * MainActivity for the alarm. fire() walks that chain by taking each started component from the
 * shadow application and building it with the intent it was given, so each test gets a live
 * service and screen. setUp shifts the default time zone so the local clock reads 06:30 at the
 * alarm time. tearDown restores the zone and ends any alarm still held by the service's static
 * instance, since that state outlives a single test.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.huawei.deskclock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

/** The watch companion: an alarm mirrored from the phone, swiped away or ended by the phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w240dp-h240dp-watch-hdpi")
public class WearTest {
    /**
     * Captured at construction, before setUp replaces the default zone, so tearDown can put the
     * original back.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Application app;
    private WearListenerService listener;
    private WearAlarmClockService alarmService;
    /**
     * The current time rounded down to a whole minute; each message sent through receive() carries
     * it as the alarm time.
     */
    private long alarmTime;
    private ActivityController<MainActivity> screenController;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        listener = Robolectric.setupService(WearListenerService.class);
        // The watch's clock reads 06:30 when the alarm for 06:30 fires.
        long now = Calendar.getInstance().getTimeInMillis();
        long day = 24 * 3600_000L;
        // The offset that moves now's UTC time of day onto 06:30. Example: at 14:00 UTC, now % day
        // is 50,400,000; 23,400,000 minus that is -27,000,000, and floorMod gives 59,400,000.
        long offset = Math.floorMod(6 * 3600_000L + 30 * 60_000L - now % day, day);
        // Offsets over half a day are moved back by a full day, so the zone stays within twelve
        // hours of UTC and fits the int raw offset; the 59,400,000 above becomes -27,000,000, a
        // zone 7.5 hours behind UTC.
        TimeZone.setDefault(new SimpleTimeZone((int) (offset > day / 2 ? offset - day : offset), "Watch"));
        // Example: now = 1,000,123,456 ms gives 1,000,080,000.
        alarmTime = now / 60_000L * 60_000L;
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
        // The service keeps a static instance, and finishing it keeps a ringing alarm from leaking
        // into the next test.
        if (WearAlarmClockService.getInstance() != null) {
            WearAlarmClockService.getInstance().finishAlarm();
        }
    }

    /**
     * Serializes the alarm fields into a DataMap byte array and wraps it in a MessageEvent whose
     * sender node is "phone"; vibrate and ring are always set.
     */
    private static MessageEvent message(String path, long alarmId, long time) {
        DataMap map = new DataMap();
        map.putLong("alarm_id", alarmId);
        map.putBoolean("alarm_vibrate", true);
        map.putBoolean("alarm_ring", true);
        map.putLong("alarm_time", time);
        byte[] data = map.toByteArray();
        return new MessageEvent() {
            public int getRequestId() { return 0; }
            public String getPath() { return path; }
            public byte[] getData() { return data; }
            public String getSourceNodeId() { return "phone"; }
        };
    }

    private void receive(String path, long alarmId) {
        listener.onMessageReceived(message(path, alarmId, alarmTime));
        // The listener's work is posted to the main looper, so it only takes effect once the
        // looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fires alarm 7 and brings up the services and the screen it starts. */
    private MainActivity fire() {
        receive("/alarm_firing", 7);
        // The next started service must be the alarm service, and the intent it was started with
        // is reused so the service sees the same extras.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(WearAlarmClockService.class.getName(), service.getComponent().getClassName());
        // Robolectric does not run started services itself, so create() and startCommand() are
        // driven here; the service then starts the alarm screen.
        alarmService = Robolectric.buildService(WearAlarmClockService.class, service).create().startCommand(0, 1).get();
        Intent screen = shadowOf(app).getNextStartedActivity();
        assertEquals(7L, screen.getLongExtra("alarm_id", -1));
        screenController = Robolectric.buildActivity(MainActivity.class, screen).setup();
        // Lets main-looper work delayed by up to 600 ms run before the screen is inspected.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return screenController.get();
    }

    private static void swipe(MainActivity activity, float fromX, float toX) {
        // Down, one move halfway and up, 10 ms apart on the same row, so the activity sees one
        // drag of toX minus fromX pixels.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 100, 0));
    }

    private int closeState() {
        // Reads what the watch recorded on closing; -1 means nothing was written.
        return app.getSharedPreferences("wear_alarm_state", Context.MODE_PRIVATE).getInt("close_state", -1);
    }

    @Test
    public void firingShowsTheAlarmScreenAndVibrates() throws Exception {
        MainActivity activity = fire();
        // These texts hold only because setUp chose a zone that makes the local time 06:30.
        assertEquals("6:30", ((TextView) activity.findViewById(R.id.textClock)).getText().toString());
        assertEquals("AM", ((TextView) activity.findViewById(R.id.textClock_en)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textClock_en).getVisibility());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // No Google Play services here: the client's connection fails and is logged.
        assertTrue(ShadowLog.getLogsForTag("MainActivity").stream().anyMatch(l -> l.msg.equals("onConnectionFailed()")));
        // The screen goes off and on again: the clock is still refreshed each minute.
        screenController.pause().stop().start().resume();
        // Cleared after the restart so the count below only sees refreshes from after the screen
        // came back; a refresh left running twice would yield four.
        ShadowLog.clear();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals(2, ShadowLog.getLogsForTag("MainActivity").stream()
                .filter(l -> l.msg.equals("handleMessage() refresh time")).count());

        View decor = activity.getWindow().getDecorView();
        // Native graphics mode makes the draw produce real pixels, and the PNG goes to the target
        // directory, which must already exist or FileOutputStream throws.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "wear-alarm.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void leftSwipeSnoozesAndRightSwipeStops() {
        MainActivity activity = fire();
        // A drag step within 50 ms of the last redraw still gets its bubble radius drawn.
        View bubble = activity.findViewById(R.id.bub2);
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 150, 100, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 140, 100, 0));
        // Resetting the flag here means only the fourth move, 10 ms after the third, and the 50 ms
        // that follow can set it.
        shadowOf(bubble).clearWasInvalidated();
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 130, 100, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        assertTrue(shadowOf(bubble).wasInvalidated());
        // A 100 px left drag must leave the screen open while the 150 px drag below closes it, so
        // the snooze threshold lies between the two.
        swipe(activity, 200, 100);
        assertFalse("100 px is not enough", activity.isFinishing());
        swipe(activity, 200, 50);
        assertTrue(activity.isFinishing());
        // A left swipe records close state 3; the right swipe below records 2.
        assertEquals(3, closeState());
        assertTrue(shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).isCancelled());

        // Fires alarm 7 again; fire() takes the next queued service and activity, so the intents
        // of the first ring were already consumed.
        activity = fire();
        // A 101 px right drag is enough to stop the alarm.
        swipe(activity, 50, 151);
        assertTrue(activity.isFinishing());
        assertEquals(2, closeState());
    }

    @Test
    public void endStateEndsOnlyTheFiringAlarm() {
        MainActivity activity = fire();
        // An end state for a different alarm id leaves the screen of alarm 7 open.
        receive("/alarm_end_state", 8);
        assertFalse(activity.isFinishing());
        // Mute for the firing alarm stops the service but keeps its screen.
        receive("/alarm_mute", 7);
        assertTrue(shadowOf(alarmService).isStoppedBySelf());
        assertFalse(activity.isFinishing());
        receive("/alarm_end_state", 7);
        assertTrue(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w240dp-h240dp-car")
    public void anotherDeviceDisablesTheApp() {
        // Under the car qualifier, creating the listener disables the whole application package.
        Robolectric.setupService(WearListenerService.class);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                app.getPackageManager().getApplicationEnabledSetting(app.getPackageName()));
    }
}
