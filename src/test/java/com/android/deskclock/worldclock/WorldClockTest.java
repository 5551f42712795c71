/*
 * Robolectric tests drive the world clock tab of the main activity and the screens it opens.
 * Cities are added through the zone picker, shown with their local time and offset, removed by
 * swipe, delete button, accessibility action or the sort screen, and stored as rows with a sort
 * order in the locations provider. Helpers open the tab, collect rows by their view-holder tags,
 * read the provider back, insert rows directly, and hand a picker choice back to its caller as an
 * activity result. The default time zone and the delete-animation flag are process-wide, so
 * tearDown restores both after each test.
 */
package com.android.deskclock.worldclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.deskclock.AlarmsMainActivity;
import com.android.deskclock.CityViewHolder;
import com.android.util.AppUtils;
import com.android.util.TimeFormatter;
import com.huawei.android.zonepicker.ZonePickerActivity;
import com.huawei.deskclock.R;
import com.huawei.deskclock.cityform.FaCityManagerActivity;
import com.huawei.deskclock.ui.ItemTouchCallback;

import huawei.android.widget.SwipeLayout;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/** The world clock tab, its sort screen, the city picker and the form-card city editor. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class WorldClockTest {
    /**
     * The Robolectric application; its content resolver backs the locations provider that
     * savedCities reads and save writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is built, before any test or difference() replaces the zone
     * with TimeZone.setDefault, so tearDown can put it back.
     */
    private final TimeZone defaultZone = TimeZone.getDefault();

    /**
     * Both values are static, so a zone or flag left changed here would carry into the next test
     * in the same process.
     */
    @After
    public void tearDown() {
        TimeZone.setDefault(defaultZone);
        AppUtils.deleteAnimationSupported = true;
    }

    /**
     * Polls up to 200 times, each time advancing the paused main looper by 20 ms of fake time and
     * sleeping 5 ms of real time; a condition therefore gets 200 × 20 ms = 4 s of looper time
     * before the final assertion fails.
     */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // Idling moves only the main looper's clock; the short real sleep lets work on
                // other threads finish and post back.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Re-checks after the loop so a condition that never came true fails here rather than
        // letting the test continue.
        assertTrue(condition.getAsBoolean());
    }

    /**
     * Tab extra 1 selects the world clock page; the wait covers both the fragment being attached
     * to the page container and its city adapter being built, which every row lookup in the tests
     * needs.
     */
    private static AlarmsMainActivity openTab() {
        AlarmsMainActivity main = Robolectric.buildActivity(AlarmsMainActivity.class,
                new Intent().putExtra("deskclock.select.tab", 1)).setup().get();
        waitFor(() -> page(main) != null && page(main).cityAdapter != null);
        return main;
    }

    private static WorldClockFragment page(AlarmsMainActivity main) {
        // Returns null while the container is empty, which openTab's condition tolerates; any
        // other page type in the container throws ClassCastException.
        return (WorldClockFragment) main.getFragmentManager().findFragmentById(R.id.main_page_container);
    }

    /** The picker the intent opens picks the named city; its result comes back to the caller. */
    private static void pick(Activity caller, String name) {
        // Consumes the caller's next started-for-result request, so each call must follow exactly
        // one click that launched the picker.
        ShadowActivity.IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(ZonePickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The picker is built from the very intent the caller started, so it sees the caller's
        // extras, such as the excluded ids.
        ZonePickerActivity picker = Robolectric.buildActivity(ZonePickerActivity.class, request.intent).setup().get();
        // The picker's list is taken as the first child of the content view and searched by
        // equality of its items with the name.
        ListView cities = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        int position = -1;
        // There is no break, so with duplicate entries the last match is clicked.
        for (int i = 0; i < cities.getCount(); i++) {
            if (name.equals(cities.getItemAtPosition(i))) {
                position = i;
            }
        }
        cities.performItemClick(null, position, position);
        // Confirms the click ended the picker and therefore set a result before it is relayed.
        assertTrue(picker.isFinishing());
        // Robolectric does not pass results between activities on its own, so the picker's code
        // and data are delivered to the caller by hand against the original request intent.
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** The rows of the page's list, top to bottom. */
    private static List<CityViewHolder> rows(WorldClockFragment page) {
        // Only visible children tagged with a CityViewHolder count, in child order, which is the
        // on-screen order from top to bottom; other children and hidden rows are skipped.
        List<CityViewHolder> rows = new ArrayList<>();
        for (int i = 0; i < page.cityListView.getChildCount(); i++) {
            Object tag = page.cityListView.getChildAt(i).getTag();
            if (tag instanceof CityViewHolder && page.cityListView.getChildAt(i).getVisibility() == View.VISIBLE) {
                rows.add((CityViewHolder) tag);
            }
        }
        return rows;
    }

    /**
     * Tests compare whole lists, so both the order and the count of labels matter.
     */
    private static List<String> labels(WorldClockFragment page) {
        List<String> labels = new ArrayList<>();
        for (CityViewHolder row : rows(page)) {
            labels.add(row.getCityLabel().getText().toString());
        }
        return labels;
    }

    /**
     * Rows come back ordered by sort_order and are formatted as display name and order, for
     * example "Tokyo:1"; city_index is turned back into a name through the launcher's city list.
     */
    private List<String> savedCities() {
        List<String> cities = new ArrayList<>();
        try (Cursor cursor = app.getContentResolver().query(LocationColumns.LOCATIONS_URI,
                new String[]{"city_index", "sort_order"}, null, null, "sort_order")) {
            while (cursor.moveToNext()) {
                cities.add(CityPickerLauncher.getCityName(app, cursor.getString(0)) + ":" + cursor.getInt(1));
            }
        }
        return cities;
    }

    /**
     * Inserts one provider row per city-list entry whose display name matches, bypassing the UI; a
     * name with no match inserts nothing. Tests call it before openTab so the page loads these
     * rows on start.
     */
    private void save(String name, int sortOrder) {
        for (City city : CityPickerLauncher.getCityList(app)) {
            if (city.getDisplayName().equals(name)) {
                ContentValues values = new ContentValues();
                values.put("city_index", city.getCityId());
                values.put("timezone", city.getTimeZone());
                values.put("sort_order", sortOrder);
                app.getContentResolver().insert(LocationColumns.LOCATIONS_URI, values);
            }
        }
    }

    /** A finger drags the row towards its delete view by the given number of the delete view's widths. */
    private static void swipe(AlarmsMainActivity main, CityViewHolder row, float widths) {
        // The press starts at 90 % of the row's width, halfway down, and moves left in two steps
        // to widths × the delete view's width; with a 100 px delete view and widths 1.5 the finger
        // lifts 150 px left of where it landed.
        View swipe = row.getSwipeLayout();
        int[] at = new int[2];
        swipe.getLocationInWindow(at);
        float x = at[0] + swipe.getWidth() * 0.9f;
        float y = at[1] + swipe.getHeight() / 2f;
        float dx = swipe.findViewById(R.id.swipe_view).getWidth() * widths;
        // Events go through the activity so the list and swipe layout intercept them as in real
        // use; the rising event times keep the four events one ordered gesture.
        main.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x - dx / 2, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x - dx, y, 0));
        main.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x - dx, y, 0));
    }

    private String timeIn(String zone) {
        // Builds the text the row's digital clock is expected to show for the current time in that
        // zone, using the app's own formatter.
        return new TimeFormatter(app, Calendar.getInstance(TimeZone.getTimeZone(zone))).getField(7);
    }

    @Test
    public void citiesAddedThroughThePickerShowTheirOwnTimesAndASwipeDeletesOne() throws Exception {
        // With the device in Tokyo, Kolkata's gap is fixed: UTC+9 minus UTC+5:30 gives the 3 h 30
        // min behind asserted for the second row, and neither zone uses summer time.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
        AlarmsMainActivity main = openTab();
        WorldClockFragment page = page(main);
        // Each add is a click on the add button and a picker round trip; waiting for the label
        // before the next click keeps each pick() paired with its own request.
        for (String city : Arrays.asList("Tokyo", "Kolkata")) {
            main.findViewById(R.id.float_add).performClick();
            pick(main, city);
            waitFor(() -> labels(page).contains(city));
        }
        assertEquals(Arrays.asList("Tokyo", "Kolkata"), labels(page));
        // Sort orders start at 1 and follow the order in which cities were added.
        assertEquals(Arrays.asList("Tokyo:1", "Kolkata:2"), savedCities());
        String tokyo = timeIn("Asia/Tokyo");
        String kolkata = timeIn("Asia/Kolkata");
        assertEquals(tokyo, ((TextView) rows(page).get(0).getDigitalClock().findViewById(R.id.digital_full_time)).getText());
        assertEquals(kolkata, ((TextView) rows(page).get(1).getDigitalClock().findViewById(R.id.digital_full_time)).getText());
        assertTrue(rows(page).get(1).getGmtValue().getText().toString().endsWith("3 h 30 min behind"));
        // A city already on the page is not offered again.
        main.findViewById(R.id.float_add).performClick();
        // The exclusion list carries one id per city already on the page, two here.
        Intent picker = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(2, picker.getStringArrayListExtra("excluded_unique_ids").size());

        // Renders the whole window into target/worldclock.png for viewing; nothing asserts on the
        // image, and native graphics mode makes the drawing produce real pixels.
        View decor = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File("target", "worldclock.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        // A swipe that opens the row fully deletes its city.
        rows(page).get(0).getSwipeLayout().open(false);
        // Opening the swipe layout without animation triggers the delete; Kolkata keeps sort order
        // 2, so a delete does not renumber the remaining rows.
        waitFor(() -> labels(page).equals(Arrays.asList("Kolkata")));
        assertEquals(Arrays.asList("Kolkata:2"), savedCities());
        // The flag is static, so it must be cleared once the delete finishes or its value would
        // carry into later tests.
        assertFalse(WorldClockFragment.deleteInProgress);
    }

    @Test
    public void deleteButtonAndTalkBackActionRemoveTheirRowsAndTheLastStopsTheUpdater() {
        // Rows are inserted before the tab opens, so the page shows them on first load.
        save("Paris", 1);
        save("Sydney", 2);
        AlarmsMainActivity main = openTab();
        WorldClockFragment page = page(main);
        waitFor(() -> labels(page).size() == 2);
        // The updater runs while the page shows cities.
        assertTrue(page.updater.isRunning());

        // A plain click on the row's delete view removes Paris without any swipe.
        rows(page).get(0).getSwipeLayout().findViewById(R.id.swipe_view).performClick();
        waitFor(() -> labels(page).equals(Arrays.asList("Sydney")));

        View card = rows(page).get(0).getSwipeLayout().findViewById(R.id.card_view);
        // Runs the card's custom accessibility action by its id, as a screen reader would,
        // removing Sydney, the last city.
        assertTrue(card.performAccessibilityAction(33554432, null));
        // Waiting for the static isDeleting flag to clear, not just for the list to empty, makes
        // sure the delete has finished before the provider and updater are checked.
        waitFor(() -> labels(page).isEmpty() && !WorldClockFragment.isDeleting);
        assertTrue(savedCities().isEmpty());
        // With no cities left the updater stops.
        assertFalse(page.updater.isRunning());
    }

    @Test
    public void aTouchSwipePastTheDeleteViewDeletesItsCityAndAShortOneSpringsBack() {
        save("Paris", 1);
        save("Sydney", 2);
        AlarmsMainActivity main = openTab();
        WorldClockFragment page = page(main);
        waitFor(() -> labels(page).size() == 2);

        // 0.3 of the delete view's width falls short, so the row springs back closed and both
        // provider rows remain.
        swipe(main, rows(page).get(0), 0.3f);
        assertEquals(SwipeLayout.Status.Close, rows(page).get(0).getSwipeLayout().getOpenStatus());
        assertEquals(Arrays.asList("Paris:1", "Sydney:2"), savedCities());

        // 1.5 widths carries the finger past the delete view, which deletes Paris.
        swipe(main, rows(page).get(0), 1.5f);
        waitFor(() -> labels(page).equals(Arrays.asList("Sydney")));
        assertEquals(Arrays.asList("Sydney:2"), savedCities());
    }

    @Test
    public void sortScreenReordersRemovesAndWritesSortOrder() {
        save("Tokyo", 1);
        save("Kolkata", 2);
        save("London", 3);
        save("Lima", 4);
        AlarmsMainActivity main = openTab();
        WorldClockFragment page = page(main);
        waitFor(() -> labels(page).size() == 4);

        // A long press on a city opens the sort screen.
        assertTrue(rows(page).get(0).getSwipeLayout().findViewById(R.id.card_view).performLongClick());
        // The long press starts the sort screen for a result; the request is kept so its result
        // can be relayed to the main activity later.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(SortCityActivity.class.getName(), request.intent.getComponent().getClassName());
        // Built from the request intent so the sort screen receives the same extras the main
        // activity sent.
        SortCityActivity sort = Robolectric.buildActivity(SortCityActivity.class, request.intent).setup().get();
        RecyclerView list = sort.cityListView;
        // All four saved cities must be bound before positions are looked up.
        waitFor(() -> list.getChildCount() == 4);
        // Dragging Tokyo below Kolkata.
        new ItemTouchCallback(sort.adapter).onMove(list, list.findViewHolderForAdapterPosition(0),
                list.findViewHolderForAdapterPosition(1));
        // London goes with the delete animation, Lima without it.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_remove_city).performClick();
        // The first removal is animated, so the wait also needs the RecyclerView's animations to
        // end; until then position 2 could still hold the view being removed.
        waitFor(() -> list.getChildCount() == 3 && !list.isAnimating());
        // Turns the static flag off so the next removal skips the animation; tearDown turns it
        // back on.
        AppUtils.deleteAnimationSupported = false;
        // After the move and London's removal the order is Kolkata, Tokyo, Lima, so position 2 is
        // Lima.
        list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_remove_city).performClick();
        waitFor(() -> list.getChildCount() == 2);

        // Leaving the sort screen writes the provider: the two remaining cities are renumbered 1
        // and 2 in list order and the removed ones are gone.
        sort.onBackPressed();
        assertTrue(sort.isFinishing());
        assertEquals(Arrays.asList("Kolkata:1", "Tokyo:2"), savedCities());
        // Only the result code is relayed; the page then reloads from the provider, so its labels
        // end up matching the saved order.
        shadowOf(main).receiveResult(request.intent, shadowOf(sort).getResultCode(), null);
        waitFor(() -> labels(page).equals(Arrays.asList("Kolkata", "Tokyo")));
    }

    private String difference(String deviceZone, String cityZone) {
        // The device zone is replaced here and restored by tearDown.
        TimeZone.setDefault(TimeZone.getTimeZone(deviceZone));
        ClockDValueTextView view = new ClockDValueTextView(app);
        view.setTimeZoneId(cityZone);
        return view.getText().toString();
    }

    @Test
    public void differenceTextGivesDayHoursMinutesAndDst() {
        // UTC+14 and UTC-11 are always a day or more apart.
        assertEquals("Tomorrow, 25 hours ahead", difference("Pacific/Pago_Pago", "Pacific/Kiritimati"));
        // Kiritimati is UTC+14 and Pago Pago UTC−11, so 14 − (−11) = 25 hours apart, a different
        // calendar day in each direction.
        assertEquals("Yesterday, 25 hours behind", difference("Pacific/Kiritimati", "Pacific/Pago_Pago"));
        // Reykjavik sits at UTC with no summer time, so equal offsets give just "Today" with no
        // hours part.
        assertEquals("Today", difference("UTC", "Atlantic/Reykjavik"));
        // Half-hour and quarter-hour zones.
        assertTrue(difference("UTC", "Asia/Kolkata").endsWith(", 5 h 30 min ahead"));
        // Kolkata at UTC+5:30 is 5 h 30 min ahead of UTC, so from Kolkata UTC is that much behind.
        assertTrue(difference("Asia/Kolkata", "UTC").endsWith(", 5 h 30 min behind"));
        // Kathmandu at UTC+5:45 minus Kolkata at UTC+5:30 leaves 15 min, shown with no hours part.
        assertTrue(difference("Asia/Kolkata", "Asia/Kathmandu").endsWith(", 15 min ahead"));
        // One of the two is on summer time at any date.
        String dstZone = TimeZone.getTimeZone("Europe/London").inDaylightTime(new java.util.Date())
                ? "Europe/London" : "Australia/Sydney";
        // Whichever zone was chosen is on summer time now and ahead of UTC, so the text ends with
        // the DST marker after the offset.
        assertTrue(difference("UTC", dstZone).endsWith(" ahead, DST"));
    }

    @Test
    public void formCardEditorListsItsCitiesAndBindsTheFormServiceOnLeaving() throws Exception {
        // The list uses the card's keys cityIndex, timeZone and disPlayName; the same keys are
        // read back from the service intent at the end.
        String citys = "[{\"cityIndex\":\"c1\",\"timeZone\":\"Europe/Paris\",\"disPlayName\":\"Paris\"},"
                + "{\"cityIndex\":\"c2\",\"timeZone\":\"Asia/Tokyo\",\"disPlayName\":\"Tokyo\"},"
                + "{\"cityIndex\":\"c3\",\"timeZone\":\"America/New_York\",\"disPlayName\":\"New York\"}]";
        // The form id 42 and name identify the card; the id is expected back on the update service
        // intent.
        Intent intent = new Intent(app, FaCityManagerActivity.class)
                .putExtra("ohos.extra.param.key.form_identity", 42L)
                .putExtra("ohos.extra.param.key.form_name", "WORLD_CARD")
                .putExtra("citys", citys);
        FaCityManagerActivity editor = Robolectric.buildActivity(FaCityManagerActivity.class, intent).setup().get();
        RecyclerView list = editor.findViewById(R.id.fa_city_list);
        // Three entries in the JSON give three rows, in the JSON's order.
        waitFor(() -> list.getChildCount() == 3);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.fa_city_name))
                    .getText().toString());
        }
        assertEquals(Arrays.asList("Paris", "Tokyo", "New York"), names);
        // The card's name shown in the header.
        assertEquals("Three-city clock card", ((TextView) editor.findViewById(R.id.fa_name)).getText().toString());

        // The second slot is replaced through the picker, which does not offer the card's cities.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Peeking leaves the request queued so pick() can still consume it after its code and
        // extras are checked.
        ShadowActivity.IntentForResult request = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(2, request.requestCode);
        // All three ids are excluded, including c2, the slot being replaced.
        assertEquals(Arrays.asList("c1", "c2", "c3"), request.intent.getStringArrayListExtra("excluded_unique_ids"));
        // Lima replaces Tokyo in slot 1; the wait below covers the row rebinding.
        pick(editor, "Lima");
        waitFor(() -> list.findViewHolderForAdapterPosition(1) != null && "Lima".contentEquals(((TextView) list
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.fa_city_name)).getText()));

        // Leaving the editor starts the card update service carrying the card id and the full
        // edited list.
        editor.onBackPressed();
        Intent bind = shadowOf(app).getNextStartedService();
        assertEquals("com.huawei.ohos.deskclock.update_form", bind.getAction());
        assertEquals("com.huawei.ohos.deskclock.FormServiceAbility", bind.getComponent().getClassName());
        assertEquals(42L, bind.getLongExtra("ohos.extra.param.key.form_identity", 0));
        JSONArray sent = new JSONArray(bind.getStringExtra("citys"));
        // Still three cities: the pick replaced a slot rather than adding one, and Lima's zone
        // comes from the city list.
        assertEquals(3, sent.length());
        assertEquals("Lima", sent.getJSONObject(1).getString("disPlayName"));
        assertEquals("America/Lima", sent.getJSONObject(1).getString("timeZone"));
        // The connection is released as soon as it connects.
        shadowOf(Looper.getMainLooper()).idle();
        // Idling runs the connection callback, after which one connection has been unbound.
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        assertNotNull(shadowOf(app).getBoundServiceConnections());
    }
}
