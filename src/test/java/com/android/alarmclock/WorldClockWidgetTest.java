/*
 * Runs under Robolectric with native graphics on a 400x720dp xhdpi screen. setUp pins the clock to
 * MONDAY_0700, the default zone to UTC and the time format to 12-hour. Each widget test writes a
 * widget row through the content resolver, as the city picker would. It then renders the widget
 * through ShadowAppWidgetManager and lays it out in a throwaway activity. After that it reads the
 * clock TextViews, the content descriptions and the started intents.
 */
package com.android.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.deskclock.worldclock.City;
import com.android.deskclock.worldclock.CityPickerLauncher;
import com.android.deskclock.worldclock.WidgetColumns;
import com.huawei.android.zonepicker.ZonePickerActivity;
import com.huawei.android.zonepicker.ZonePickerCities;
import com.huawei.deskclock.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.TimeZone;

/**
 * The world clock widget (two cities, the zone change, removal) and its digital clock view. The
 * widget package is instrumented so that its System.currentTimeMillis() follows the test clock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi", instrumentedPackages = {"com.android.alarmclock"})
public class WorldClockWidgetTest {
    /** Monday 2 June 2031, 07:00 UTC: 16:00 in Tokyo, 03:00 in New York. */
    private static final long MONDAY_0700 = 1938150000000L;

    private final Application app = RuntimeEnvironment.getApplication();
    // JUnit builds a new instance for each test, so this holds the zone from before setUp changed
    // it; tearDown restores it so UTC or New York does not carry over into other tests.
    private final TimeZone savedZone = TimeZone.getDefault();
    private AppWidgetManager manager;
    private ShadowAppWidgetManager widgets;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        // Moves the shadow clock forward by the gap to MONDAY_0700, so every test starts at
        // 1938150000000 ms.
        ShadowSystemClock.advanceBy(Duration.ofMillis(MONDAY_0700 - ShadowSystem.currentTimeMillis()));
        // "12" selects the 12-hour format the widget tests expect, e.g. "4:00 PM".
        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "12");
        manager = AppWidgetManager.getInstance(app);
        widgets = shadowOf(manager);
        // Each update inflates fresh views, so a test that updates the widget must fetch its view
        // again, as the zone-change test does.
        widgets.setAlwaysRecreateViewsDuringUpdate(true);
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(savedZone);
    }

    // Takes the first listed city in the zone; get() throws NoSuchElementException if none
    // matches.
    private static String city(String zone) {
        return ZonePickerCities.getCities().stream().filter(c -> c.timeZone.equals(zone)).findFirst().get().id;
    }

    /** A widget whose row holds the given zones and cities, as the city picker writes it. */
    private int addWidget(String firstZone, String secondZone) {
        int id = widgets.createWidget(WorldClockAppWidgetProvider.class, R.layout.worldclock_appwidget);
        ContentValues row = new ContentValues();
        row.put("widget_id", id);
        row.put("first_timezone", firstZone);
        // A null zone stores a null city, which leaves that clock on the phone's zone.
        row.put("first_city", firstZone == null ? null : city(firstZone));
        row.put("second_timezone", secondZone);
        row.put("second_city", secondZone == null ? null : city(secondZone));
        app.getContentResolver().insert(WidgetColumns.WIDGETS_URI, row);
        WorldClockAppWidgetProvider.updateAppWidget(app, manager, id);
        return id;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** What a digital clock shows: time with am/pm, then the date. */
    private static String shown(View clock) {
        // Joins left am/pm, hour, separator, minute and right am/pm, then trims, since the am/pm
        // views carry a space, e.g. "" + "4" + ":" + "00" + " PM" gives "4:00 PM", followed by " |
        // Mon, Jun 2".
        return (text(clock, R.id.left_amPm) + text(clock, R.id.digital_hour_time) + text(clock, R.id.digital_separator_tv)
                + text(clock, R.id.digital_minute_time) + text(clock, R.id.right_amPm)).trim() + " | " + text(clock, R.id.date);
    }

    private static Activity host(View widget) {
        // A view from getViewFor is unattached and has no size; the layout params give it
        // 400x240dp (800x480 px at xhdpi density 2), and idling the main looper runs its layout.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        float density = activity.getResources().getDisplayMetrics().density;
        activity.setContentView(widget, new ViewGroup.LayoutParams((int) (400 * density), (int) (240 * density)));
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsBothCitiesWithTheirTimesAndTapsPickTheirCities() throws Exception {
        int id = addWidget("Asia/Tokyo", "America/New_York");
        View widget = widgets.getViewFor(id);
        host(widget);

        assertEquals("Tokyo", text(widget, R.id.firstCityNames));
        assertEquals("New York", text(widget, R.id.secondCityNames));
        // 07:00 UTC is 16:00 in Tokyo (UTC+9) and 03:00 in New York, which is on daylight time
        // (UTC-4) in June.
        assertEquals("4:00 PM | Mon, Jun 2", shown(widget.findViewById(R.id.world_digital_clock)));
        assertEquals("3:00 AM | Mon, Jun 2", shown(widget.findViewById(R.id.world_digital_clockright)));
        assertEquals("4:00 PM", widget.findViewById(R.id.firstWorldClock).getContentDescription().toString());
        assertEquals("3:00 AM", widget.findViewById(R.id.secondWorldClock).getContentDescription().toString());

        // The bitmap takes its size from the laid-out widget, so host must run first; nothing
        // asserts on the PNG written to target/widget.png.
        Bitmap bitmap = Bitmap.createBitmap(widget.getWidth(), widget.getHeight(), Bitmap.Config.ARGB_8888);
        widget.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target", "widget.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A tap on a dial opens the city picker for that clock of this widget.
        widget.findViewById(R.id.secondWorldClock).performClick();
        Intent picker = shadowOf(app).getNextStartedActivity();
        assertEquals(ZonePickerActivity.class.getName(), picker.getComponent().getClassName());
        // The second clock sends request_type 6 and the first sends 5, together with this widget's
        // id, so the picker knows which clock of which widget to set.
        assertEquals(6, picker.getIntExtra("request_type", 0));
        assertEquals(id, picker.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1));
        widget.findViewById(R.id.firstWorldClock).performClick();
        assertEquals(5, shadowOf(app).getNextStartedActivity().getIntExtra("request_type", 0));
    }

    @Test
    public void aClockOfThePhoneZoneFollowsAZoneChange() {
        // No second city: the second clock shows the phone's zone.
        int id = addWidget("Asia/Tokyo", null);
        View widget = widgets.getViewFor(id);
        host(widget);
        // With no second city, the name shown is the long name of the default zone, UTC.
        assertEquals("Coordinated Universal Time", text(widget, R.id.secondCityNames));
        assertEquals("7:00 AM | Mon, Jun 2", shown(widget.findViewById(R.id.world_digital_clockright)));

        // The default zone is changed before the broadcast, so the receiver sees New York both in
        // the extra and as the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED).putExtra("time-zone", "America/New_York"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("3:00 AM | Mon, Jun 2", shown(widget.findViewById(R.id.world_digital_clockright)));
        // Tokyo's clock keeps its own zone and does not move.
        assertEquals("4:00 PM | Mon, Jun 2", shown(widget.findViewById(R.id.world_digital_clock)));

        // The next widget update gives the dial and the name the new zone too.
        widgets.getAppWidgetProviderFor(id).onUpdate(app, manager, new int[]{id});
        widget = widgets.getViewFor(id);
        // The standard-time name of the zone is shown even though June falls in daylight time.
        assertEquals("Eastern Standard Time", text(widget, R.id.secondCityNames));
        assertEquals("3:00 AM", widget.findViewById(R.id.secondWorldClock).getContentDescription().toString());
        assertEquals("4:00 PM", widget.findViewById(R.id.firstWorldClock).getContentDescription().toString());
    }

    @Test
    public void deletingTheWidgetRemovesItsRowAndCities() {
        // A second widget checks that the delete removes only its own row.
        int kept = addWidget("Europe/Paris", "Europe/Rome");
        int id = addWidget("Asia/Tokyo", "America/New_York");
        // Names cached for the widget's cities (e.g. after a language change) are dropped with it.
        CityPickerLauncher.updateCityList(app, Arrays.asList(new City(city("Asia/Tokyo"), "Asia/Tokyo", "Tokio"),
                new City(city("America/New_York"), "America/New_York", "Nueva York")));
        assertEquals("Tokio", CityPickerLauncher.getCityName(app, city("Asia/Tokyo")));

        // The delete broadcast is delivered straight to the provider's onReceive.
        widgets.getAppWidgetProviderFor(id).onReceive(app,
                new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));

        assertFalse(hasRow(id));
        assertTrue(hasRow(kept));
        // With the cached entries dropped, getCityName gives the default names again.
        assertEquals("Tokyo", CityPickerLauncher.getCityName(app, city("Asia/Tokyo")));
        assertEquals("New York", CityPickerLauncher.getCityName(app, city("America/New_York")));
    }

    private boolean hasRow(int id) {
        // Filters on widget_id; moveToFirst is false when no row matches, and try-with-resources
        // closes the cursor.
        try (Cursor cursor = app.getContentResolver().query(WidgetColumns.WIDGETS_URI, null, "widget_id=?",
                new String[]{String.valueOf(id)}, null)) {
            return cursor.moveToFirst();
        }
    }

    @Test
    public void digitalClockShowsTimeAmPmAndDateIn12And24HourMode() {
        // Inflated with no parent and no widget host, the clock reads the UTC zone and the 12-hour
        // setting at creation.
        WidgetTimeInfo clock = (WidgetTimeInfo) LayoutInflater.from(app).inflate(R.layout.worldclock_widget_digital, null);
        assertEquals("7:00 AM | Mon, Jun 2", shown(clock));
        assertEquals(" AM", text(clock, R.id.right_amPm));

        Settings.System.putString(app.getContentResolver(), Settings.System.TIME_12_24, "24");
        // updateTime reads the format again; in 24-hour mode the hour gets a leading zero and both
        // am/pm views are empty.
        clock.updateTime();
        assertEquals("07:00 | Mon, Jun 2", shown(clock));
        assertEquals("", text(clock, R.id.right_amPm) + text(clock, R.id.left_amPm));

        // "default" is the phone's zone, any other name its own zone.
        Bundle zone = new Bundle();
        zone.putString("setTimeZone", "Asia/Tokyo");
        // The Bundle key setTimeZone selects the zone: Asia/Tokyo gives 16:00, and "default"
        // returns to the phone's UTC time, 07:00.
        clock.callRemoteableMethod(zone);
        assertEquals("16:00 | Mon, Jun 2", shown(clock));
        zone.putString("setTimeZone", "default");
        clock.callRemoteableMethod(zone);
        assertEquals("07:00 | Mon, Jun 2", shown(clock));
    }
}
