/*
 * Tests prayer times with Robolectric. PrayTime's results are checked against an independent solar
 * formula in reference() and against day order. The data service is run on a simulated GPS fix,
 * and then the stored time string and the prayer alarm rows (alarmtype 1) are checked. Further
 * tests drive the alarm tab card, the boot receiver, the widget service and the notification
 * actions. setUp turns location on and grants location permissions for every test, several tests
 * change the JVM default time zone, and waitFor lets work on other threads finish while
 * main-looper callbacks run.
 */
package com.android.deskclock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.android.alarmclock.MuslimAppWidgetProvider;
import com.android.alarmclock.MuslimClockService;
import com.android.connection.AlarmState;
import com.android.deskclock.AlarmInitReceiver;
import com.android.util.PrayTime;
import com.huawei.deskclock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSystemProperties;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * Prayer times: the computation, the prayer alarms the data service keeps, the prayer sub-tab, the
 * prayer widget and the notification actions. The services read the date from the JDK clock, so
 * they work on today's date; the fixed date 2026-12-16 is checked on PrayTime itself.
 */
@RunWith(RobolectricTestRunner.class)
public class PrayerTimesTest {
    /** Robolectric's AppWidgetManager updates widgets by id only; the app updates its provider. */
    @Implements(AppWidgetManager.class)
    public static class ProviderUpdateShadow extends ShadowAppWidgetManager {
        /**
         * Looks up every widget id registered for the provider and passes the views to the
         * id-based update, so widgets made with createWidget receive what the service pushes to
         * its provider.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    /**
     * The order matches the seven times PrayTime returns and the service stores, so an index into
     * a times list is also an index here; indexes 1 and 4 are sunrise and sunset.
     */
    private static final String[] LABELS = {"fajr", "sunrise", "dhuhr", "asr", "sunset", "maghrib", "isha"};
    /**
     * Captured when the test instance is built, before any test changes the default zone, so
     * tearDown can put it back.
     */
    private final TimeZone savedZone = TimeZone.getDefault();
    private Application app;
    private LocationManager locationManager;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        locationManager = app.getSystemService(LocationManager.class);
        // The data service gets a fix only with location on, the GPS provider enabled and a
        // location permission granted; the no-location test undoes these to reach the card's error
        // state.
        shadowOf(locationManager).setLocationEnabled(true);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        // TimeZone.setDefault is global to the JVM, so without this a zone set by one test would
        // carry into later tests and into the local-hour arithmetic.
        TimeZone.setDefault(savedZone);
    }

    /**
     * Polls at most 300 times with a 10 ms sleep, about three seconds of real time, so work on
     * other threads can progress; each round idles the main looper so posted callbacks run. The
     * final assert fails the test on timeout.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static int minutes(String hhmm) {
        // Reads fixed positions of an "HH:MM" string, so hours must have two digits; for example
        // "05:30" gives 5 * 60 + 30 = 330.
        return Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3, 5));
    }

    /**
     * Fajr, sunrise, noon and sunset in local minutes from the NOAA series for the sun, a source
     * independent of PrayTime's formulas.
     */
    private static int[] reference(double lat, double lon, double zone, int dayOfYear, double fajrAngle) {
        // g is the fractional year in radians, 0 on day 1; the series give the equation of time in
        // minutes (eqt) and the solar declination in radians (decl).
        double g = 2 * Math.PI / 365 * (dayOfYear - 1);
        double eqt = 229.18 * (0.000075 + 0.001868 * Math.cos(g) - 0.032077 * Math.sin(g)
                - 0.014615 * Math.cos(2 * g) - 0.040849 * Math.sin(2 * g));
        double decl = 0.006918 - 0.399912 * Math.cos(g) + 0.070257 * Math.sin(g) - 0.006758 * Math.cos(2 * g)
                + 0.000907 * Math.sin(2 * g) - 0.002697 * Math.cos(3 * g) + 0.00148 * Math.sin(3 * g);
        double phi = Math.toRadians(lat);
        // Local solar noon in hours: 15 degrees of longitude per hour of offset from the zone
        // meridian, then the equation-of-time correction. For lon 39.83 in zone 3, the hours
        // before that correction come to 12 + 3 - 2.655 = 12.345.
        double noon = 12 + zone - lon / 15 - eqt / 60;
        double[] hours = new double[4];
        // Depression angles below the horizon: the Fajr angle, 0.833 for sunrise and sunset
        // (refraction and the sun's radius), and 0 for noon, where a side of 0 cancels the hour
        // angle; sides put a time before (-1) or after (+1) noon.
        double[] angles = {fajrAngle, 0.833, 0, 0.833};
        int[] sides = {-1, -1, 0, 1};
        for (int i = 0; i < 4; i++) {
            // Cosine of the hour angle at which the sun is at that depression. Where the sun never
            // reaches it, the value leaves [-1, 1], acos returns NaN and the rounded result
            // becomes 0.
            double cos = (Math.sin(Math.toRadians(-angles[i])) - Math.sin(phi) * Math.sin(decl))
                    / (Math.cos(phi) * Math.cos(decl));
            hours[i] = noon + sides[i] * Math.toDegrees(Math.acos(cos)) / 15;
        }
        int[] result = new int[4];
        for (int i = 0; i < 4; i++) {
            // Hours become whole minutes since local midnight; for example 12.5 h gives 750.
            result[i] = (int) Math.round(hours[i] * 60);
        }
        return result;
    }

    /** Fajr, sunrise, Dhuhr and sunset of the times agree with the reference within 2 minutes. */
    private static void assertMatchesReference(List<String> times, int[] reference) {
        // Picks Fajr, sunrise, Dhuhr and sunset out of the seven times, in the order reference()
        // returns them; Dhuhr is compared with solar noon.
        int[] slots = {0, 1, 2, 4};
        for (int i = 0; i < 4; i++) {
            int got = minutes(times.get(slots[i]));
            assertTrue(LABELS[slots[i]] + " " + times.get(slots[i]) + " vs " + reference[i],
                    Math.abs(got - reference[i]) <= 2);
        }
    }

    /**
     * Equal neighbours are allowed because Maghrib can fall on the same minute as sunset.
     */
    private static void assertInDayOrder(List<String> times) {
        assertEquals(7, times.size());
        for (int i = 1; i < 7; i++) {
            assertTrue(times.toString(), minutes(times.get(i - 1)) <= minutes(times.get(i)));
        }
    }

    private List<String> storedTimes() {
        // The stored value has the form of a List's toString, "[a, b, ...]", so the brackets are
        // cut off and the rest split on ", ". The empty check comes first because substring(1, -1)
        // would throw.
        String stored = MuslimUtils.getAlarmString(app, "muslim_prayer_time");
        return stored.isEmpty() ? new ArrayList<>() : Arrays.asList(stored.substring(1, stored.length() - 1).split(", "));
    }

    private List<Alarm> prayerAlarms() {
        // Type 1 marks prayer alarms, as addPrayerAlarms saves them. Sorting by _id keeps
        // insertion order, which the Jakarta check relies on to match index i with stored time i.
        return Alarms.getAlarms(app.getContentResolver(), null, "alarmtype = ?", new String[]{"1"}, "_id");
    }

    private Intent nextStartedService(Class<?> service) {
        // Drains the queue of started services. Intents for other services are consumed and lost,
        // so a later call sees only what was started afterwards.
        for (Intent intent = shadowOf(app).getNextStartedService(); intent != null;
                intent = shadowOf(app).getNextStartedService()) {
            if (service.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError(service.getName() + " not started");
    }

    /** Runs the data service with a location fix until it has computed and stopped itself. */
    private void runDataService(Intent start, double lat, double lon) throws InterruptedException {
        // The service is created and started before the fix is simulated, so it is already running
        // when the location arrives; stopping itself is the sign that it has finished computing.
        ServiceController<MuslimDataService> controller = Robolectric.buildService(MuslimDataService.class, start)
                .create().startCommand(0, 1);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Stamps the fix with the current time so it carries a current timestamp rather than zero.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    @Test
    public void prayTimesForMeccaAndTehranOnTheFixedDate() {
        // Calendar months are zero-based, hence the DECEMBER constant; this date is day 350 of a
        // non-leap year, the value passed to reference() below.
        Calendar date = new GregorianCalendar(2026, Calendar.DECEMBER, 16);
        // Arguments are latitude, longitude, zone offset in hours, date and method number.
        List<String> times = PrayTime.getPrayerTimes(21.42, 39.83, 3, date, 4);
        assertInDayOrder(times);
        // By hand: Fajr about 05:30, sunrise 06:51, Dhuhr 12:16, Asr 15:2x, sunset 17:41; Makkah method:
        // Maghrib at sunset, Isha 90 minutes later.
        assertTrue(times.toString(), Math.abs(minutes(times.get(0)) - minutes("05:30")) <= 5
                && times.get(2).startsWith("12:1"));
        assertMatchesReference(times, reference(21.42, 39.83, 3, 350, 18.5));
        // The seven times are strings, so equal strings mean Maghrib falls on the same minute as
        // sunset.
        assertEquals(times.get(4), times.get(5));
        assertEquals(minutes(times.get(5)) + 90, minutes(times.get(6)));
        // An unset method (-1) uses the default method instead of failing.
        assertEquals(7, PrayTime.getPrayerTimes(21.42, 39.83, 3, date, -1).size());

        // Method 7 (Tehran, as Iran's operators set it): Fajr at 17.7 degrees, Maghrib 4.5 degrees
        // below the horizon, so after sunset.
        List<String> tehran = PrayTime.getPrayerTimes(35.69, 51.42, 3.5, date, 7);
        // Zone 3.5 exercises a half-hour offset; the reference uses the method's 17.7-degree Fajr.
        assertMatchesReference(tehran, reference(35.69, 51.42, 3.5, 350, 17.7));
        assertTrue(tehran.toString(), minutes(tehran.get(5)) > minutes(tehran.get(4)));
    }

    @Test
    public void prayerCardComputesTheAlarmsAndTheTabListsThem() throws InterruptedException {
        // A Saudi operator: the settings give the Makkah method (4).
        Settings.System.putString(app.getContentResolver(), "hw_muslim_enable_mccmnc", "420:0,4|602:0,5");
        ShadowSystemProperties.override("ril.operator.numeric", "42001");
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Riyadh"));
        AlarmClock page = Robolectric.buildActivity(AlarmListTest.Host.class).setup().get().page;
        View card = page.mMuslimCard;
        assertEquals(View.VISIBLE, card.getVisibility());
        TextView open = card.findViewById(R.id.open_muslim);
        // The open button stays disabled until the policy checkbox is ticked.
        assertFalse(open.isEnabled());
        ((CheckBox) card.findViewById(R.id.agree_policy_checkbox)).setChecked(true);
        assertTrue(open.isEnabled());
        open.performClick();
        assertEquals(4, MuslimUtils.getAlarmInt(app, "muslim_cal_method"));
        assertEquals(1, MuslimUtils.getAlarmInt(app, "muslim_status"));

        // Clicking open starts the data service; its intent is taken from the queue and run here
        // with a fix near Mecca.
        Intent start = nextStartedService(MuslimDataService.class);
        runDataService(start, 21.42, 39.83);

        Calendar today = Calendar.getInstance();
        List<String> mecca = storedTimes();
        // Equality with PrayTime for today's date, zone 3 and method 4 shows that the service used
        // both the fix and the stored method.
        assertEquals(PrayTime.getPrayerTimes(21.42, 39.83, 3, today, 4), mecca);
        assertInDayOrder(mecca);
        assertMatchesReference(mecca, reference(21.42, 39.83, 3, today.get(Calendar.DAY_OF_YEAR), 18.5));
        assertTrue(MuslimUtils.getAlarmBoolean(app, "muslim_update_success"));
        // The service comes back at the end of the day.
        boolean rearmed = false;
        // Looks through every scheduled alarm for the update action; the last match decides. Hour
        // 23 with millisecond 999 puts the trigger at the end of the day.
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            if ("com.huawei.deskclock.update_muslim_data".equals(intent.getAction())) {
                Calendar at = Calendar.getInstance();
                at.setTimeInMillis(alarm.triggerAtTime);
                rearmed = at.get(Calendar.HOUR_OF_DAY) == 23 && at.get(Calendar.MILLISECOND) == 999;
            }
        }
        assertTrue(rearmed);

        // The prayer sub-tab (selected when the card is turned on) lists the seven prayer alarms.
        waitFor(() -> page.mAdapter != null && page.mAdapter.getCount() == 7);
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Alarm alarm = (Alarm) page.mAdapter.getItem(i);
            // Rows may come in any order, so each row's label gives the index of its time in the
            // stored list.
            int prayer = Arrays.asList(LABELS).indexOf(alarm.getLabel());
            listed.add(alarm.getLabel());
            assertEquals(minutes(mecca.get(prayer)), alarm.getHour() * 60 + alarm.getMinutes());
            // Only sunrise (1) and sunset (4) are expected to be disabled; the other five are
            // enabled.
            assertEquals(prayer != 1 && prayer != 4, alarm.isEnabled());
        }
        assertTrue(listed.containsAll(Arrays.asList(LABELS)));
        // The rows name the prayer, not its stored key.
        String first = ((TextView) ((ViewGroup) AlarmListTest.row(page, 0).findViewById(R.id.daysOfWeek)).getChildAt(0))
                .getText().toString();
        assertTrue(first, first.startsWith("Fajr  "));

        // Jakarta: the same seven alarms get the new times.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Jakarta"));
        // A plain start intent suffices for a recompute; the time zone was switched first so that
        // the local times move to zone 7.
        runDataService(new Intent(app, MuslimDataService.class), -6.21, 106.85);
        List<String> jakarta = storedTimes();
        assertNotEquals(mecca, jakarta);
        assertEquals(PrayTime.getPrayerTimes(-6.21, 106.85, 7, today, 4), jakarta);
        List<Alarm> alarms = prayerAlarms();
        // Still seven rows after the second run, so the existing prayer alarms are updated rather
        // than new ones added.
        assertEquals(7, alarms.size());
        for (int i = 0; i < 7; i++) {
            assertEquals(minutes(jakarta.get(i)), alarms.get(i).getHour() * 60 + alarms.get(i).getMinutes());
        }
    }

    @Test
    public void halfHourZoneAndUnsetMethod() throws InterruptedException {
        // New Delhi, UTC+5:30, and no method in the settings.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        // No method is stored here, so the expected times use the 16-degree Fajr given to
        // reference() and the 5.5-hour offset.
        runDataService(new Intent(app, MuslimDataService.class), 28.61, 77.21);
        List<String> delhi = storedTimes();
        assertInDayOrder(delhi);
        assertMatchesReference(delhi, reference(28.61, 77.21, 5.5,
                Calendar.getInstance().get(Calendar.DAY_OF_YEAR), 16));
        assertEquals(7, prayerAlarms().size());
    }

    @Test
    public void noLocationCardAsksForTheLocationPermission() throws InterruptedException {
        // The feature is on, but location is off and permissions are denied, which is what makes
        // the no_location card appear.
        MuslimUtils.putAlarmInt(app, "muslim_status", 1);
        shadowOf(locationManager).setLocationEnabled(false);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        shadowOf(app).denyPermissions(location);
        AlarmListTest.Host host = Robolectric.buildActivity(AlarmListTest.Host.class).setup().get();
        View card = host.page.getView().findViewById(R.id.no_location);
        waitFor(() -> card.getVisibility() == View.VISIBLE);

        card.performClick();
        // The card requests permissions through the hosting activity with request code 109; the
        // result callback is then invoked directly.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.intent.getAction());
        assertEquals(109, request.requestCode);
        shadowOf(app).grantPermissions(location);
        // 0 is PackageManager.PERMISSION_GRANTED for both permissions. nextStartedService throws
        // if the page does not start the data service again.
        host.page.onRequestPermissionsResult(109, location, new int[]{0, 0});
        // With the permission the prayer times are worked out again.
        nextStartedService(MuslimDataService.class);
    }

    @Test
    public void bootRecomputesThePrayerTimesOnlyWhenTheFeatureIsOn() {
        // With muslim_status unset, no started service may be the data service; the loop also
        // empties the queue before the second boot.
        new AlarmInitReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        for (Intent started = shadowOf(app).getNextStartedService(); started != null;
                started = shadowOf(app).getNextStartedService()) {
            assertNotEquals(MuslimDataService.class.getName(), started.getComponent().getClassName());
        }
        MuslimUtils.putAlarmInt(app, "muslim_status", 1);
        new AlarmInitReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        nextStartedService(MuslimDataService.class);
    }

    /** Sets the default zone so that the local time now is between hour:00 and hour:59. */
    private static void setLocalHour(int hour) {
        // Offsets are whole hours, so the local minute equals the UTC minute. For example, at UTC
        // hour 9 a wanted hour of 12 gives GMT+3, and at UTC hour 20 a wanted hour of 2 gives
        // GMT-18, which is 02 on the previous day.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        int offset = hour - utcHour;
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + (offset < 0 ? "-" : "+") + Math.abs(offset)));
    }

    /**
     * Takes seven hours in LABELS order, one per prayer, all at minute 0 and type 1. The ringing
     * tests fire the next scheduled alarm right after this, so they rely on adding alarms
     * scheduling one.
     */
    private void addPrayerAlarms(int... hours) {
        for (int i = 0; i < 7; i++) {
            Alarm alarm = new Alarm();
            alarm.setLabel(LABELS[i]);
            alarm.setHour(hours[i]);
            alarm.setMinutes(0);
            alarm.saveType(1);
            Alarms.addAlarm(app, alarm);
        }
    }

    /** Runs the widget service for the intent until it has pushed the widget. */
    private void runClockService(Intent intent) throws InterruptedException {
        // Works like runDataService without a fix: the widget service stops itself once it has
        // pushed the widget.
        ServiceController<MuslimClockService> controller = Robolectric.buildService(MuslimClockService.class, intent)
                .create().startCommand(0, 1);
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    @Test
    @Config(shadows = ProviderUpdateShadow.class)
    public void widgetShowsTheNextPrayer() throws InterruptedException {
        // With prayers at 4, 6, 11, 14, 17, 17 and 19, the next one after 12:00 is Asr at 14:00;
        // the hour shows as 2 or 14 depending on the 12- or 24-hour format.
        setLocalHour(12);
        addPrayerAlarms(4, 6, 11, 14, 17, 17, 19);
        ShadowAppWidgetManager widgets = shadowOf(AppWidgetManager.getInstance(app));
        // Creating the widget makes the provider start the clock service with the update action.
        int id = widgets.createWidget(MuslimAppWidgetProvider.class, R.layout.muslim_appwidget);
        Intent update = nextStartedService(MuslimClockService.class);
        assertEquals("com.huawei.deskclock.muslim_widget_update", update.getAction());
        runClockService(update);

        View widget = widgets.getViewFor(id);
        assertEquals("Asr", ((TextView) widget.findViewById(R.id.type)).getText().toString());
        assertEquals("00", ((TextView) widget.findViewById(R.id.minute_time)).getText().toString());
        assertTrue(((TextView) widget.findViewById(R.id.hour_time)).getText().toString().matches("0?2|14"));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.next_time).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.muslim_error_info_rl).getVisibility());

        // After the last prayer of the day it keeps Isha, without the "next" label.
        setLocalHour(21);
        runClockService(new Intent(app, MuslimClockService.class).setAction("com.huawei.deskclock.muslim_widget_update"));
        assertEquals("Isha", ((TextView) widget.findViewById(R.id.type)).getText().toString());
        assertEquals(View.GONE, widget.findViewById(R.id.next_time).getVisibility());
        // Before the first one it shows Fajr.
        setLocalHour(2);
        runClockService(new Intent(app, MuslimClockService.class).setAction("com.huawei.deskclock.muslim_widget_update"));
        assertEquals("Fajr", ((TextView) widget.findViewById(R.id.type)).getText().toString());

        // Without prayer alarms it shows the error view.
        app.getContentResolver().delete(Alarm.Columns.CONTENT_URI, "alarmtype = ?", new String[]{"1"});
        runClockService(new Intent(app, MuslimClockService.class).setAction("com.huawei.deskclock.muslim_widget_update"));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.muslim_error_info_rl).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.muslim_info_ll).getVisibility());
    }

    @Test
    public void ringingPrayerAlarmsMapButtonDismissesItAndOpensTheMap() throws Exception {
        addPrayerAlarms(4, 6, 11, 14, 17, 17, 19);
        // Fires the earliest scheduled alarm's PendingIntent; idling runs the receiver that posts
        // the ringing notification.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // Notification 2184 is the ringing one; its third action is the map button.
        Notification.Action button = shadowOf(nm).getNotification(2184).actions[2];
        assertEquals("Find a mosque", button.title.toString());

        button.actionIntent.send();
        Intent start = nextStartedService(MuslimNotificationService.class);
        // onHandleIntent is called directly, so the service's work runs synchronously on the test
        // thread.
        Robolectric.buildIntentService(MuslimNotificationService.class, start).create().get().onHandleIntent(start);
        assertEquals(2, AlarmState.getInstance().getState());
        assertEquals(0, shadowOf(nm).size());
        // The map button stops the ringing service, cancels the notification and opens a map
        // searching for the mosque string.
        assertEquals(AlarmKlaxon.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, map.getAction());
        assertEquals("geo:0,0?q=" + app.getString(R.string.mosque_name), map.getData().toString());
    }

    @Test
    public void prayerAlarmRungOutIsMissedWithCloseAndMapButtons() throws Exception {
        addPrayerAlarms(4, 6, 11, 14, 17, 17, 19);
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        // The klaxon is started from the queued intent; idling the looper by ten minutes lets the
        // ringing run out, which replaces 2184 with missed notification 2185.
        ServiceController<AlarmKlaxon> klaxon = Robolectric.buildService(AlarmKlaxon.class,
                nextStartedService(AlarmKlaxon.class)).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        assertEquals(null, shadowOf(nm).getNotification(2184));
        Notification.Action[] buttons = shadowOf(nm).getNotification(2185).actions;
        klaxon.destroy();

        // Each button must cancel 2185. A blank notification is posted again afterwards so the
        // next button has one to cancel.
        for (Notification.Action button : buttons) {
            button.actionIntent.send();
            Intent start = nextStartedService(MuslimNotificationService.class);
            Robolectric.buildIntentService(MuslimNotificationService.class, start).create().get().onHandleIntent(start);
            assertEquals(null, shadowOf(nm).getNotification(2185));
            nm.notify(2185, new Notification());
        }
        // Exactly one of the buttons opens an activity, the map view; the other only closes the
        // notification.
        assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }
}
