/*
 * Drives AlarmsMainActivity through start(), which sets it up and drains the main looper. Each
 * test then reads three things: which child of the bottom bar is selected, which fragment sits in
 * the page container, and the "currentTab" int in the default shared preferences. A tapped tab is
 * saved there and restored on the next start. A launch extra overrides the saved tab, and an
 * out-of-range saved tab falls back to tab 0. Later intents delivered through newIntent also
 * switch the tab and save it.
 */
package com.android.deskclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.android.deskclock.alarmclock.AlarmClock;
import com.android.deskclock.stopwatch.StopWatchPage;
import com.android.deskclock.widgetlayout.DeskBottomNavigationViewForHonor;
import com.huawei.deskclock.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's tabs: taps, the saved tab, and the tab a launch asks for. */
@RunWith(RobolectricTestRunner.class)
public class AlarmsMainActivityTest {
    /**
     * This is the same default preferences file the activity saves "currentTab" into; it keeps its
     * values across activities within one test.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private static ActivityController<AlarmsMainActivity> start(Intent intent) {
        // setup() takes the activity through create, start and resume, and the idle runs fragment
        // work posted to the main looper.
        ActivityController<AlarmsMainActivity> controller =
                Robolectric.buildActivity(AlarmsMainActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static ViewGroup bar(AlarmsMainActivity activity) {
        // Child 0 of main_bottom_bar is the bar view itself, and its children are the tabs.
        return (ViewGroup) ((ViewGroup) activity.findViewById(R.id.main_bottom_bar)).getChildAt(0);
    }

    /** The tab checked on the bar. */
    private static int shownTab(AlarmsMainActivity activity) {
        ViewGroup bar = bar(activity);
        // The index of the first selected tab, or -1 when none is selected.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i).isSelected()) {
                return i;
            }
        }
        return -1;
    }

    private static Fragment page(AlarmsMainActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.main_page_container);
    }

    private int savedTab() {
        // -1 means the activity has not saved a tab yet.
        return prefs.getInt("currentTab", -1);
    }

    @Test
    public void tapSwitchesPageIsSavedAndRestoredOnTheNextStart() {
        ActivityController<AlarmsMainActivity> controller = start(null);
        AlarmsMainActivity activity = controller.get();
        assertEquals(4, bar(activity).getChildCount());
        assertEquals(0, shownTab(activity));
        assertTrue(page(activity) instanceof AlarmClock);

        // Tab 2 holds the stopwatch page.
        bar(activity).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shownTab(activity));
        assertEquals(2, savedTab());
        assertTrue(page(activity) instanceof StopWatchPage);
        // A full teardown, so the next start has to restore the tab from preferences alone.
        controller.pause().stop().destroy();

        AlarmsMainActivity next = start(null).get();
        assertEquals(2, shownTab(next));
        // Back to the alarm tab with a tap.
        bar(next).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(next) instanceof AlarmClock);
        assertEquals(0, savedTab());
    }

    @Test
    public void honorDevicesGetTheHonorBar() {
        String brand = Build.BRAND;
        // Build.BRAND is replaced by reflection to pick the brand-specific bar, and the finally
        // block restores it for other tests.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "HONOR");
        try {
            AlarmsMainActivity activity = start(null).get();
            assertTrue(bar(activity) instanceof DeskBottomNavigationViewForHonor);
            bar(activity).getChildAt(3).performClick();
            assertEquals(3, shownTab(activity));
            assertEquals(3, savedTab());
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "BRAND", brand);
        }
    }

    @Test
    public void selectTabExtraWinsOverTheSavedTab() {
        // Saved tab 1 loses to the extra's 3, and the extra's tab is then saved too.
        prefs.edit().putInt("currentTab", 1).commit();
        AlarmsMainActivity activity = start(new Intent().putExtra("deskclock.select.tab", 3)).get();
        assertEquals(3, shownTab(activity));
        assertEquals(3, savedTab());
    }

    @Test
    public void savedTabOutOfRangeOpensTheAlarmTab() {
        // 7 is past the four tabs, so the activity opens tab 0.
        prefs.edit().putInt("currentTab", 7).commit();
        AlarmsMainActivity activity = start(null).get();
        assertEquals(0, shownTab(activity));
        assertTrue(page(activity) instanceof AlarmClock);
    }

    @Test
    public void quickActionsOpenTheirTabAndThePrayerWidgetTheAlarmTab() {
        ActivityController<AlarmsMainActivity> controller = start(null);
        AlarmsMainActivity activity = controller.get();
        bar(activity).getChildAt(1).performClick();
        // A shortcut's "pause stopwatch" reaches the running screen.
        Intent pause = new Intent("com.huawei.intent.action.pause").putExtra("deskclock.select.tab", 2)
                .putExtra("is_quickaction_type", true).putExtra("quickaction_type", 2)
                .putExtra("quickaction_type_state", 2);
        // newIntent delivers the shortcut intent to the running activity, which switches to tab 2
        // and keeps this intent as its current one.
        controller.newIntent(pause);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, shownTab(activity));
        assertEquals(2, savedTab());
        assertSame(pause, activity.getIntent());
        // The tab tapped before the shortcut can be tapped again.
        bar(activity).getChildAt(1).performClick();
        assertEquals(1, shownTab(activity));
        assertEquals(1, savedTab());

        controller.newIntent(new Intent().putExtra("deskclock.select.tab", 3));
        // The widget intent arrives last, so its alarm tab wins over the 3 asked for just before.
        controller.newIntent(new Intent(Intent.ACTION_MAIN).putExtra("isMuslimWidget", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, shownTab(activity));
        assertEquals(0, savedTab());
        assertTrue(page(activity) instanceof AlarmClock);
    }
}
