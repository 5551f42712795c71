/*
 * Tests DeleteAlarmActivity as reached from the real main screen: longPressFirstCard waits for the
 * alarm tab to load, long-presses the first card and builds the activity from the intent that
 * press started. Helpers read the toolbar title, refresh the menu through onPrepareOptionsMenu
 * before looking up an item, route selections through onMenuItemSelected and answer the latest
 * alert dialog, idling the main looper after each step. Deletions run off the main thread, so
 * results are polled with AlarmListTest.waitFor against the stored alarms and the activity
 * finishing.
 */
package com.android.deskclock.alarmclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toolbar;

import com.android.deskclock.AlarmsMainActivity;
import com.huawei.deskclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** The multi-delete screen, opened by a long press on an alarm card. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAlarmTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Alarm addAlarm(int hour, int type) {
        Alarm alarm = new Alarm();
        alarm.setHour(hour);
        // Type 1 marks the prayer alarms that the delete list leaves out.
        alarm.saveType(type);
        Alarms.addAlarm(app, alarm);
        return alarm;
    }

    private List<Alarm> stored() {
        // Reads every stored alarm, prayer alarms included, from the provider in the default sort
        // order.
        return Alarms.getAlarms(app.getContentResolver(), null, null, null, Alarm.Columns.DEFAULT_SORT_ORDER);
    }

    private static View layOut(ListView list, int position) {
        // The list has no window to lay it out, so it is measured and placed here; only after that
        // does getChildAt return row views.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        return list.getChildAt(position);
    }

    /** Long-presses the first alarm card on the main screen and opens the screen it starts. */
    private DeleteAlarmActivity longPressFirstCard(int count) throws InterruptedException {
        AlarmsMainActivity main = Robolectric.buildActivity(AlarmsMainActivity.class).setup().get();
        AlarmClock page = (AlarmClock) main.getFragmentManager().findFragmentById(R.id.main_page_container);
        // count must match the alarms the tab shows, which excludes prayer alarms; waiting on it
        // makes sure the card exists before the long press.
        AlarmListTest.waitFor(() -> page.mAdapter != null && page.mAdapter.getCount() == count);
        // performLongClick returns true only if a listener consumed the press.
        assertTrue(layOut(page.mAlarmsList, 0).findViewById(R.id.card_view).performLongClick());
        // Robolectric records the started activity without launching it, so it is built here from
        // the same intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DeleteAlarmActivity.class.getName(), intent.getComponent().getClassName());
        DeleteAlarmActivity activity = Robolectric.buildActivity(DeleteAlarmActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static String title(DeleteAlarmActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.hwtoolbar)).getTitle().toString();
    }

    private static MenuItem item(DeleteAlarmActivity activity, int id) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.hwtoolbar)).getMenu();
        // Titles and enabled state are set in onPrepareOptionsMenu, so it runs before the lookup
        // to reflect the current selection.
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(id);
    }

    private static String shown(DeleteAlarmActivity activity, int id) {
        // The item is drawn as a TextView inside the toolbar carrying the item's id, so its shown
        // title is read from there.
        return ((TextView) activity.findViewById(R.id.hwtoolbar).findViewById(id)).getText().toString();
    }

    private static void select(DeleteAlarmActivity activity, int id) {
        // Takes the same path as a tap on the item, then lets posted work run.
        activity.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item(activity, id));
        idle();
    }

    private static String dialogMessage() {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The message sits in a custom view with id message_tv rather than in the dialog's
        // standard message.
        return ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void longPressThenDeleteTwoOfThreeLeavesOne() throws InterruptedException {
        Alarm first = addAlarm(6, 0);
        Alarm second = addAlarm(7, 0);
        Alarm third = addAlarm(8, 0);
        DeleteAlarmActivity activity = longPressFirstCard(3);

        // The pressed alarm starts checked.
        assertEquals(3, activity.adapter.getCount());
        // checkedData is keyed by alarm id; the long-pressed card is the 6:00 alarm.
        assertTrue(activity.checkedData.get(first.getId()));
        assertEquals("1 selected", title(activity));
        // Checks the second row, the 7:00 alarm, so first and second are now selected.
        layOut(activity.findViewById(R.id.delete_list), 1).findViewById(R.id.card_view).performClick();
        assertEquals("2 selected", title(activity));

        select(activity, R.id.item_delete);
        assertEquals("Delete 2 alarms?", dialogMessage());
        confirm();
        // The delete runs in the background, so the provider is polled until one row is left.
        AlarmListTest.waitFor(() -> stored().size() == 1);
        assertEquals(third.getId(), stored().get(0).getId());
        Intent deleted = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "com.android.deskclock.ALARM_DELETE".equals(i.getAction())).findFirst().get();
        int[] ids = deleted.getIntArrayExtra("delete_alarm_id");
        assertEquals(2, ids.length);
        // Comparing sums keeps the check independent of the order of the two ids in the broadcast.
        assertEquals(first.getId() + second.getId(), ids[0] + ids[1]);
        AlarmListTest.waitFor(activity::isFinishing);
    }

    @Test
    public void selectAllLeavesPrayerAlarmsOut() throws InterruptedException {
        addAlarm(6, 0);
        addAlarm(7, 0);
        Alarm prayer = addAlarm(5, 1);
        // Only the two type 0 alarms are listed, so the wait is for two rows.
        DeleteAlarmActivity activity = longPressFirstCard(2);
        assertEquals(2, activity.adapter.getCount());
        // The toolbar shows the item's title under its icon.
        assertEquals(app.getString(R.string.list_select_all), shown(activity, R.id.item_select));

        // Select all checks both listed alarms; the prayer alarm is not among them.
        select(activity, R.id.item_select);
        assertEquals("2 selected", title(activity));
        assertEquals(app.getString(R.string.list_unselect_all), shown(activity, R.id.item_select));
        // The second row's checkbox shows the selection made through the menu.
        CheckBox box = layOut(activity.findViewById(R.id.delete_list), 1).findViewById(R.id.image_remove_alarm);
        assertTrue(box.isChecked());

        select(activity, R.id.item_delete);
        // With every listed alarm selected, the dialog asks to delete all rather than naming a
        // count.
        assertEquals(app.getString(R.string.delete_all_alarms_confirm), dialogMessage());
        confirm();
        AlarmListTest.waitFor(() -> stored().size() == 1);
        assertEquals(prayer.getId(), stored().get(0).getId());
        AlarmListTest.waitFor(activity::isFinishing);
    }

    @Test
    public void nothingSelectedDisablesDelete() throws InterruptedException {
        addAlarm(6, 0);
        DeleteAlarmActivity activity = longPressFirstCard(1);
        // The pressed alarm is the only one, so all are selected and the item deselects.
        select(activity, R.id.item_select);
        // Deselecting the only alarm leaves nothing selected.
        assertEquals(app.getString(R.string.list_select_title_none), title(activity));
        assertFalse(item(activity, R.id.item_delete).isEnabled());

        // Compared after the tap to show that the disabled item opened no new dialog.
        AlertDialog before = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        select(activity, R.id.item_delete);
        assertEquals(before, ShadowAlertDialog.getLatestDialog());
        assertEquals(1, stored().size());

        // Close (android:id/icon1) leaves without deleting.
        activity.findViewById(android.R.id.icon1).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1, stored().size());
    }
}
