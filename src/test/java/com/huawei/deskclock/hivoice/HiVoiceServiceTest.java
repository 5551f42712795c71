/*
 * Tests the assistant's binder service through raw binder transactions. setUp binds with the
 * voice-assist action and sends transaction 1 with a local Binder as the callback; transaction 3
 * then carries recognised commands, and the service's JSON replies arrive as Bundles that the
 * callback queues. The tests check alarms in the provider, timer state in shared preferences, the
 * timer service intents, the permission check, shortcuts that follow the timer state, matching of
 * alarms against voice time ranges, and the JSON key names. The callback must be registered before
 * any command, and each say() takes one entry from the queue.
 */
package com.huawei.deskclock.hivoice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import com.android.deskclock.AlarmsMainActivity;
import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.Alarms;
import com.android.deskclock.timer.TimerPage;
import com.android.deskclock.timer.TimerService;
import com.android.deskclock.voice.ShortcutController;
import com.android.deskclock.voice.VoiceController;
import com.huawei.deskclock.alarmjson.AlarmItemJson;
import com.huawei.deskclock.alarmjson.AlarmListJson;
import com.huawei.deskclock.alarmjson.TimerJson;
import com.huawei.deskclock.hivoice.service.HiVoiceService;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** The voice assistant's binder service, its alarm and timer commands, their JSON replies, and the app shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class HiVoiceServiceTest {
    /**
     * Interface token written at the head of every transaction to the service.
     */
    private static final String SERVICE = "com.huawei.hivoice.ISettingsService";
    /**
     * Granted in setUp; the refusal test denies it again.
     */
    private static final String PERMISSION = "huawei.android.permission.ABILITY_FOR_HIVOICE";

    /**
     * Replies and pushed events land here in arrival order; polling with a timeout makes a missing
     * reply fail instead of hanging.
     */
    private final BlockingQueue<Bundle> results = new LinkedBlockingQueue<>();
    /** The assistant's side: a plain binder that reads what the app's proxy transacts. */
    private final Binder callback = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // enforceInterface throws unless the incoming token matches this descriptor, so a
            // transaction meant for another interface fails here.
            data.enforceInterface(b.c.e.b_2.DESCRIPTOR);
            // A nullable Bundle is read as an int flag followed by the Bundle when the flag is
            // non-zero; a zero flag queues null.
            results.add(data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null);
            // Without this header the proxy's readException on the service side would fail.
            reply.writeNoException();
            return true;
        }
    };
    private Application app;
    private ServiceController<HiVoiceService> service;
    private IBinder binder;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // The timer state is static and outlives a single test, so it is set to the same value
        // before each service is created.
        TimerPage.setTimerState(3);
        shadowOf(app).grantPermissions(PERMISSION);
        Intent bind = new Intent("com.huawei.deskclock.VOICEASSIST");
        service = Robolectric.buildService(HiVoiceService.class, bind).create();
        // The binder comes straight from onBind, so transactions run synchronously on the test
        // thread.
        binder = service.get().onBind(bind);
        // Registers the callback; replies to later commands and pushed changes go to it.
        transact(1, data -> data.writeStrongBinder(callback));
    }

    @After
    public void tearDown() {
        service.destroy();
    }

    private interface Writer {
        void write(Parcel data);
    }

    /**
     * Writes the token and payload, transacts synchronously, and rethrows any exception the
     * service wrote into the reply, which is how the permission refusal surfaces as
     * SecurityException; both parcels are recycled in finally on every path.
     */
    private void transact(int code, Writer writer) {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(SERVICE);
            writer.write(data);
            binder.transact(code, data, reply, 0);
            reply.readException();
        } catch (android.os.RemoteException e) {
            throw new AssertionError(e);
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** Sends one recognised command and returns the JSON the callback got under the reply key. */
    private JSONObject say(String domain, String json, String key) throws Exception {
        Intent event = new Intent().putExtra("recognition_domain", domain).putExtra("recognition_result", json);
        // The event Intent is written as a nullable Parcelable: flag 1, then the Intent itself.
        transact(3, data -> {
            data.writeInt(1);
            event.writeToParcel(data, 0);
        });
        Bundle result = results.poll(10, TimeUnit.SECONDS);
        assertNotNull("no reply", result);
        // The reply key depends on the domain: alarm_result for clock commands, timer_result for
        // timer ones.
        return new JSONObject(result.getCharSequence(key).toString());
    }

    @Test
    public void voiceSetsAndQueriesAlarms() throws Exception {
        JSONObject added = say("huawei.clock", "{\"command\":\"alarm.add\",\"time\":\"T06:45:00\",\"timeRepeatType\":2}",
                "alarm_result");
        // The alarm the voice command created is read back from the provider, ordered by time.
        List<Alarm> alarms = Alarms.getAlarms(app.getContentResolver(), null, null, null, "hour, minutes ASC");
        assertEquals(1, alarms.size());
        assertEquals(6, alarms.get(0).getHour());
        assertEquals(45, alarms.get(0).getMinutes());
        // 127 is 31 plus 96, the weekday and weekend bits used in matcherChecksTimeRangeAndDays,
        // so the alarm repeats on every day.
        assertEquals(127, alarms.get(0).getDaysOfWeek().getCoded());
        assertTrue(alarms.get(0).isEnabled());
        assertEquals("alarm.add", added.getString("command"));
        assertEquals(0, added.getInt("resultCode"));
        JSONObject item = added.getJSONArray("alarmItems").getJSONObject(0);
        assertEquals(alarms.get(0).getId(), item.getInt("alarmId"));
        assertEquals("06:45:00", item.getString("alarmTime"));
        // An enabled alarm is reported with state 1; a disabled one with 2, as the query below
        // shows.
        assertEquals(1, item.getInt("alarmState"));
        // Failures reach the reply: a missing alarm to change, an unknown command.
        assertEquals(1, say("huawei.clock", "{\"command\":\"alarm.modify\",\"alarmId\":999,\"updateParams\":{\"toTime\":\"T07:00:00\"}}",
                "alarm_result").getInt("resultCode"));
        // A missing alarm id gives resultCode 1 and an unknown command -1.
        assertEquals(-1, say("huawei.clock", "{\"command\":\"alarm.sing\"}", "alarm_result").getInt("resultCode"));

        Alarm evening = new Alarm();
        evening.setHour(22);
        evening.setMinutes(10);
        evening.setEnabled(false);
        // Added disabled and outside the voice path, so the query below must return disabled
        // alarms as well.
        Alarms.addAlarm(app, evening);
        String allDay = "{\"command\":\"alarm.query\",\"alarmType\":7,\"times\":[{\"timeStart\":\"2025-01-06T00:00:00\","
                + "\"timeEnd\":\"2025-01-06T23:59:59\",\"timeRepeatType\":2}]}";
        // Items come back in time order, morning before evening.
        JSONArray both = say("huawei.clock", allDay, "alarm_result").getJSONArray("alarmItems");
        assertEquals(2, both.length());
        assertEquals("06:45:00", both.getJSONObject(0).getString("alarmTime"));
        assertEquals("22:10:00", both.getJSONObject(1).getString("alarmTime"));
        assertEquals(2, both.getJSONObject(1).getInt("alarmState"));

        // Range type 1 keeps the enabled ones only; "disable" by id switches the morning alarm off.
        assertEquals(1, say("huawei.clock", allDay.replace("{\"command", "{\"rangeType\":1,\"command"), "alarm_result")
                .getJSONArray("alarmItems").length());
        // The id read earlier still names the morning alarm.
        int morning = alarms.get(0).getId();
        // alarmList is a JSON array of alarm ids.
        JSONObject off = say("huawei.clock", "{\"command\":\"alarm.disable\",\"alarmList\":[" + morning + "]}", "alarm_result");
        assertEquals(2, off.getJSONArray("alarmItems").getJSONObject(0).getInt("alarmState"));
        assertFalse(Alarms.getAlarm(app.getContentResolver(), morning).isEnabled());

        // Nothing rings, so "what is ringing" answers an empty list.
        assertEquals(0, say("huawei.clock", "{\"command\":\"ring.query\"}", "alarm_result").getJSONArray("alarmItems").length());

        // A change elsewhere in the app is pushed to the assistant.
        Alarms.sendAlarmChangeToHiVoice(app);
        // The change is pushed through the main looper, so it must run before the queue is polled.
        shadowOf(Looper.getMainLooper()).idle();
        Bundle pushed = results.poll(10, TimeUnit.SECONDS);
        assertEquals("alarm.change", new JSONObject(pushed.getCharSequence("alarm_result").toString()).getString("command"));
    }

    @Test
    public void voiceStartsPausesAndResetsTheTimer() throws Exception {
        // The duration is in milliseconds, one minute here.
        JSONObject started = say("huawei.timer", "{\"command\":\"timer.create\",\"timer\":60000}", "timer_result");
        assertEquals("timer.create", started.getString("command"));
        assertEquals(0, started.getInt("resultCode"));
        assertEquals(60_000L, started.getLong("timer"));
        // Two starts are queued in order: the start action on TimerService, then
        // timer.action.start marked as coming from the assistant.
        Intent first = shadowOf(app).getNextStartedService();
        assertEquals(TimerService.class.getName(), first.getComponent().getClassName());
        assertEquals("com.android.timerservice.start", first.getAction());
        Intent second = shadowOf(app).getNextStartedService();
        assertEquals("timer.action.start", second.getAction());
        assertTrue(second.getBooleanExtra("hivoice_timer_flag", false));
        SharedPreferences timer = app.getSharedPreferences("timer", Context.MODE_PRIVATE);
        assertEquals(1, timer.getInt("state", 0));
        assertEquals(60_000L, timer.getLong("leaveTime", 0));
        // The picked duration is stored as text alongside the state and time left.
        assertEquals("0/1/0", timer.getString("picked_time", ""));

        // The service counts down and tells the assistant its state.
        ServiceController<TimerService> countdown = Robolectric.buildService(TimerService.class, second).create().startCommand(0, 1);
        // Runs the service's start work so its state push reaches the queue.
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject state = new JSONObject(results.poll(10, TimeUnit.SECONDS).getCharSequence("timer_result").toString());
        assertEquals("timer.state", state.getString("command"));
        assertEquals(1, state.getInt("state"));
        assertEquals(60_000L, state.getLong("leave_timer"));

        // 20 s of fake time pass while running, so the pause reports 60 − 20 = 40 s left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        JSONObject paused = say("huawei.timer", "{\"command\":\"timer.pause\"}", "timer_result");
        assertEquals(0, paused.getInt("resultCode"));
        assertEquals(40_000L, paused.getLong("leave_timer"));
        // The pause pushes state 2 and also updates TimerPage's static state.
        shadowOf(Looper.getMainLooper()).idle();
        state = new JSONObject(results.poll(10, TimeUnit.SECONDS).getCharSequence("timer_result").toString());
        assertEquals(2, state.getInt("state"));
        assertEquals(2, TimerPage.getTimerState());
        // However long the pause, the time left stays; after a resume it counts down from there.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // After 30 more seconds paused, the time left is still 40 000 ms.
        assertEquals(40_000L, say("huawei.timer", "{\"command\":\"timer.query\"}", "timer_result").getLong("leave_timer"));
        // A second pause fails with resultCode 1 because the timer is already paused.
        assertEquals(1, say("huawei.timer", "{\"command\":\"timer.pause\"}", "timer_result").getInt("resultCode"));
        assertEquals(0, say("huawei.timer", "{\"command\":\"timer.resume\"}", "timer_result").getInt("resultCode"));
        // The resume starts the service again; its new intent is fed to the same controller.
        countdown.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        // 10 s after resuming, 40 − 10 = 30 s remain.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Drops the state pushes queued by the resume so the next poll gets the query's own reply.
        results.clear();
        assertEquals(30_000L, say("huawei.timer", "{\"command\":\"timer.query\"}", "timer_result").getLong("leave_timer"));
        JSONObject reset = say("huawei.timer", "{\"command\":\"timer.reset\"}", "timer_result");
        assertEquals(0, reset.getInt("resultCode"));
        // A reset removes the stored time left.
        assertFalse(timer.contains("leaveTime"));
        // With nothing to resume after a reset, resume fails with 1; an unknown command gives -1.
        assertEquals(1, say("huawei.timer", "{\"command\":\"timer.resume\"}", "timer_result").getInt("resultCode"));
        assertEquals(-1, say("huawei.timer", "{\"command\":\"timer.sing\"}", "timer_result").getInt("resultCode"));

        countdown.destroy();

        // A reset while the timer rings silences it.
        say("huawei.timer", "{\"command\":\"timer.create\",\"timer\":1000}", "timer_result");
        Intent start;
        // Other services may have been started first, so intents are skipped until the start
        // action turns up.
        do {
            start = shadowOf(app).getNextStartedService();
        } while (!"timer.action.start".equals(start.getAction()));
        ServiceController<TimerService> ringing = Robolectric.buildService(TimerService.class, start).create().startCommand(0, 1);
        // Two seconds of fake time exceed the one-second timer, so it is ringing when checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(timer.getBoolean("is_alert_now", false));
        // Drops pushes from the ring so the reset's reply is the next entry polled.
        results.clear();
        say("huawei.timer", "{\"command\":\"timer.reset\"}", "timer_result");
        shadowOf(Looper.getMainLooper()).idle();
        // The reset while ringing makes the service stop itself.
        assertTrue(shadowOf(ringing.get()).isStoppedBySelf());
        ringing.destroy();
    }

    @Test
    public void callerWithoutThePermissionIsRefused() {
        // Without the permission the service throws "no permission", which travels back through
        // the reply and is rethrown by transact; the callback receives nothing.
        shadowOf(app).denyPermissions(PERMISSION);
        SecurityException refused = assertThrows(SecurityException.class, () -> transact(3, data -> data.writeInt(0)));
        assertEquals("no permission", refused.getMessage());
        assertTrue(results.isEmpty());
        // Other actions get no binder at all.
        assertNull(service.get().onBind(new Intent("other.action")));
    }

    @Test
    public void shortcutsFollowTimerState() throws Exception {
        ShortcutManager shortcuts = app.getSystemService(ShortcutManager.class);
        // Two dynamic shortcuts are already published when the test starts.
        assertEquals(2, shortcuts.getDynamicShortcuts().size());

        // The controllers are process-wide; a fresh pair is bound to this test's application.
        for (Class<?> c : new Class<?>[] {VoiceController.class, ShortcutController.class}) {
            // Clearing each static instance field makes getInstance build a new controller bound
            // to this test's application.
            java.lang.reflect.Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        VoiceController.getInstance().init(app);
        // The timer shortcut opens the main activity on tab 3 with the start action and quick
        // action type 1; the stopwatch shortcut opens tab 2.
        ShortcutInfo timer = shortcut(shortcuts, "shortcut_timer");
        assertEquals("com.huawei.intent.action.start", timer.getIntent().getAction());
        assertEquals(AlarmsMainActivity.class.getName(), timer.getIntent().getComponent().getClassName());
        assertEquals(3, timer.getIntent().getIntExtra("deskclock.select.tab", 0));
        assertEquals(1, timer.getIntent().getIntExtra("quickaction_type", 0));
        assertEquals(2, shortcut(shortcuts, "shortcut_stopwatch").getIntent().getIntExtra("deskclock.select.tab", 0));

        // commit writes synchronously; after the looper runs, the timer shortcut is republished
        // with the pause action and quick action type 2.
        app.getSharedPreferences("timer", Context.MODE_PRIVATE).edit().putInt("state", 1).commit();
        shadowOf(Looper.getMainLooper()).idle();
        timer = shortcut(shortcuts, "shortcut_timer");
        assertEquals("com.huawei.intent.action.pause", timer.getIntent().getAction());
        assertEquals(2, timer.getIntent().getIntExtra("quickaction_type", 0));
    }

    private static ShortcutInfo shortcut(ShortcutManager shortcuts, String id) {
        // Throws NoSuchElementException if no shortcut has that id.
        return shortcuts.getDynamicShortcuts().stream().filter(s -> s.getId().equals(id)).findFirst().get();
    }

    @Test
    public void matcherChecksTimeRangeAndDays() throws Exception {
        Alarm weekdays = new Alarm();
        weekdays.setHour(6);
        weekdays.setMinutes(45);
        weekdays.setDaysOfWeekType(1);
        // 31 holds the five weekday bits, disjoint from the weekend's 96.
        weekdays.setDaysOfWeek(new Alarm.DaysOfWeek(31));
        // 2025-01-06 is a Monday, 2025-01-04 a Saturday.
        assertTrue(matcher("{\"time\":\"2025-01-06T06:45:30\",\"timeRepeatType\":1}").matches(weekdays));
        // Seconds are ignored for a single time: 06:45:30 matches the 06:45 alarm, but 06:46:00
        // does not.
        assertFalse(matcher("{\"time\":\"2025-01-06T06:46:00\",\"timeRepeatType\":1}").matches(weekdays));
        // A range that starts at the alarm's minute includes it; one starting a minute later does
        // not.
        assertTrue(matcher("{\"timeStart\":\"2025-01-06T06:45:00\",\"timeEnd\":\"2025-01-06T07:00:00\",\"timeRepeatType\":2}")
                .matches(weekdays));
        assertFalse(matcher("{\"timeStart\":\"2025-01-06T06:46:00\",\"timeEnd\":\"2025-01-06T07:00:00\",\"timeRepeatType\":2}")
                .matches(weekdays));
        // Weekend repeat (Saturday 32 + Sunday 64) shares no day with a weekday alarm.
        assertFalse(matcher("{\"timeStart\":\"2025-01-04\",\"timeRepeatType\":3,\"timeRepeat\":96}").matches(weekdays));

        Alarm workDays = new Alarm();
        workDays.setHour(6);
        workDays.setMinutes(45);
        // Days type 4 makes the holiday data, rather than the day bits alone, decide the alarm's
        // days.
        workDays.setDaysOfWeekType(4);
        workDays.setDaysOfWeek(new Alarm.DaysOfWeek(31));
        // Saturday the 4th does not match the work-day alarm.
        assertFalse(matcher("{\"time\":\"2025-01-04T06:45:00\"}").matches(workDays));
        // The holiday data decides a work-day alarm: day 6 of 2025 marked free.
        app.getSharedPreferences("holiday_data", Context.MODE_PRIVATE).edit().putString("year_2025", "000002").commit();
        // With that holiday data set, Monday the 6th no longer matches, while Sunday the 5th does.
        assertFalse(matcher("{\"timeStart\":\"2025-01-06\",\"timeRepeatType\":1}").matches(workDays));
        assertTrue(matcher("{\"timeStart\":\"2025-01-05\",\"timeRepeatType\":1}").matches(workDays));
    }

    private static VoiceAlarmMatcher matcher(String json) throws Exception {
        // The matcher takes the time fields straight from the voice JSON.
        return new VoiceAlarmMatcher(new JSONObject(json));
    }

    @Test
    public void jsonRepliesUseTheAssistantsKeys() throws Exception {
        Alarm alarm = new Alarm();
        alarm.setHour(7);
        // Only the time is set, so title and snooze fields in the reply come from the alarm's
        // defaults: the default label, 10 and 3.
        alarm.setMinutes(5);
        AlarmListJson list = new AlarmListJson();
        list.setCommand("alarm.query");
        list.addAlarmItem(new AlarmItemJson(alarm));
        JSONObject json = new JSONObject(list.toJsonString());
        JSONObject item = json.getJSONArray("alarmItems").getJSONObject(0);
        assertEquals("07:05:00", item.getString("alarmTime"));
        assertEquals(app.getString(com.huawei.deskclock.R.string.default_label), item.getString("alarmTitle"));
        assertEquals(10, item.getInt("alarmSnoozeDuration"));
        assertEquals(3, item.getInt("alarmSnoozeTotal"));
        // A null alarm still serialises, with alarm id -1.
        assertEquals(-1, new AlarmItemJson(null).toJsonObject().getInt("alarmId"));

        TimerJson timer = new TimerJson();
        timer.setCommand("timer.query");
        timer.setLeaveTimer(30_000L);
        JSONObject t = new JSONObject(timer.toJsonString());
        assertEquals(30_000L, t.getLong("leave_timer"));
        // resultCode reads 0 when the test never sets it.
        assertEquals(0, t.getInt("resultCode"));
    }
}
