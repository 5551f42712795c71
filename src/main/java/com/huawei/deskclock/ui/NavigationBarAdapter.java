/*
 * Builds the four tabs of the bottom navigation bar and passes tab selection on to the host. The
 * constructor picks one of two view types. When UIUtils.isHonorDevice() is true, it fills a
 * DeskBottomNavigationViewForHonor with Tab entries 4..7; otherwise it fills a
 * DeskBottomNavigationView with entries 0..3, and it attaches the matching listener. Later calls
 * choose the view by the same device check, then check an item in it and record selectedTab.
 * setCurrentTab also hands the index to the host. The view passed to the constructor has to be of
 * the type that the device check will later pick.
 */
package com.huawei.deskclock.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.android.deskclock.AlarmsMainActivity;
import com.android.deskclock.widgetlayout.DeskBottomNavigationView;
import com.android.deskclock.widgetlayout.DeskBottomNavigationViewForHonor;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.SettingsConfig;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;

/*
 * Fills the bottom navigation bar with its tabs and keeps track of the current tab
 */
public class NavigationBarAdapter {
    /**
     * The tabs of the bar: 0..3 alarm, world clock, stopwatch, timer; 4..7 the same four with
     * the Honor icons.
     */
    public enum Tab {
        ALARM(R.string.tab_alarm, R.drawable.ic_tab_alarm),
        WORLD_CLOCK(R.string.tab_world_clock, R.drawable.ic_tab_world_clock),
        STOPWATCH(R.string.tab_stopwatch, R.drawable.ic_tab_stopwatch),
        TIMER(R.string.tab_timer, R.drawable.ic_tab_timer),
        HONOR_ALARM(R.string.tab_alarm, R.drawable.ic_tab_alarm_honor),
        HONOR_WORLD_CLOCK(R.string.tab_world_clock, R.drawable.ic_tab_world_clock_honor),
        HONOR_STOPWATCH(R.string.tab_stopwatch, R.drawable.ic_tab_stopwatch_honor),
        HONOR_TIMER(R.string.tab_timer, R.drawable.ic_tab_timer_honor);

        /**
         * Resource ids for the label and icon; the two flavors of each tab share the title string
         * and differ only in the icon.
         */
        private final int titleId;
        private final int iconId;

        Tab(int titleId, int iconId) {
            this.titleId = titleId;
            this.iconId = iconId;
        }

        public int getTitleId() {
            return titleId;
        }

        /**
         * Returns the same id as getTitleId.
         */
        public int getTitleRes() {
            return titleId;
        }

        public int getIconId() {
            return iconId;
        }
    }

    Context hostContext;
    DeskBottomNavigationView bottomNavigationView;
    DeskBottomNavigationViewForHonor honorBottomNavigationView;
    /**
     * Host told of each setCurrentTab call; it may be null or be replaced through setTabListener.
     */
    AlarmsHost tabListener;
    boolean locked = true;
    /**
     * Index last passed to setCurrentTab, or -1 before any call.
     */
    int selectedTab = -1;
    /**
     * Set by selectTab; it stays true until a selection is made with byUser false.
     */
    boolean userSelected = true;
    /**
     * Created only for the view type that bottomNavBar turns out to be; the other listener stays
     * null, and release relies on that.
     */
    private TabListener phoneNavListener;
    private HonorTabListener honorNavListener;

    public NavigationBarAdapter(Context context, View bottomNavBar, AlarmsHost listener) {
        hostContext = context;
        tabListener = listener;
        // Two independent instanceof checks: the class of the view decides which view field and
        // which listener are set.
        if (bottomNavBar instanceof DeskBottomNavigationView) {
            bottomNavigationView = (DeskBottomNavigationView) bottomNavBar;
            phoneNavListener = new TabListener(this, null);
        }
        if (bottomNavBar instanceof DeskBottomNavigationViewForHonor) {
            honorBottomNavigationView = (DeskBottomNavigationViewForHonor) bottomNavBar;
            honorNavListener = new HonorTabListener(this, null);
        }

        // Honor devices use the tabs 4..7, other devices the tabs 0..3
        int firstTabValue = 0;
        int finalTabValue = 4;
        if (UIUtils.isHonorDevice()) {
            firstTabValue = 4;
            finalTabValue = 8;
        }
        // The upper bound is exclusive, so each branch adds exactly four tabs in ordinal order,
        // for example ordinals 4, 5, 6, 7 on the isHonorDevice branch.
        for (int pos = firstTabValue; pos < finalTabValue; pos++) {
            Tab tab = Tab.values()[pos];
            CharSequence charSequence = hostContext.getResources().getText(tab.getTitleId());
            // A null theme loads the drawable without resolving theme attributes.
            Drawable drawable = hostContext.getResources().getDrawable(tab.getIconId(), null);
            if (UIUtils.isHonorDevice()) {
                honorBottomNavigationView.addMenu(charSequence, drawable);
            } else {
                bottomNavigationView.addMenu(charSequence, drawable, false);
            }
        }
        if (UIUtils.isHonorDevice()) {
            honorBottomNavigationView.setBottemNavListener(honorNavListener);
        } else {
            bottomNavigationView.setBottomNavListener(phoneNavListener);
        }
    }

    /**
     * Maps a bar position to a status code for AndroidSystemUtils.reportParam: 0 gives 4, 1 gives
     * 5, 2 gives 7, 3 gives 6, and any other value gives 0, always with an empty string parameter.
     */
    static void sendTabEvent(NavigationBarAdapter navigationBarAdapter, Context context, int position) {
        int statusCome;
        switch (position) {
            case 0:
                statusCome = 4;
                break;
            case 1:
                statusCome = 5;
                break;
            case 2:
                statusCome = 7;
                break;
            case 3:
                statusCome = 6;
                break;
            default:
                statusCome = 0;
        }
        AndroidSystemUtils.reportParam(context, statusCome, "");
    }

    /**
     * Records the tab as selected and checks it in the view, then notifies the listener. A
     * non-null listener must be an AlarmsMainActivity because of the cast.
     */
    public void setCurrentTab(int tabIndex) {
        Logger.info("NavigationBarAdapter", "setCurrentTab tabIndex = " + tabIndex);
        // Recorded before the view and listener calls, so selectedTab holds the new index even if
        // one of them throws.
        selectedTab = tabIndex;
        if (UIUtils.isHonorDevice()) {
            // The index goes to the view unchanged, so it names a bar position, not a Tab ordinal.
            honorBottomNavigationView.setItemChecked(tabIndex);
        } else {
            bottomNavigationView.setItemChecked(tabIndex);
        }
        if (tabListener != null) {
            ((AlarmsMainActivity) tabListener).onTabSelected(tabIndex);
        }
    }

    /**
     * Passing null stops setCurrentTab from notifying anyone.
     */
    public void setTabListener(AlarmsHost alarmHost) {
        tabListener = alarmHost;
    }

    /**
     * Resets the click time kept by whichever listener the constructor created; the null checks
     * skip the other one.
     */
    public void release() {
        if (phoneNavListener != null) {
            phoneNavListener.resetClickTime();
        }
        if (honorNavListener != null) {
            honorNavListener.resetClickTime();
        }
    }

    /**
     * Selects a tab and remembers whether the user triggered the selection
     *
     * @param tabIndex index of the tab to select
     * @param byUser whether the selection comes from the user
     */
    public void selectTab(int tabIndex, boolean byUser) {
        // Set before setCurrentTab runs, so the flag already holds the new value while
        // onTabSelected is running.
        userSelected = byUser;
        setCurrentTab(tabIndex);
    }

    /**
     * Checks the tab stored through SettingsConfig in the app's shared preferences; only the view
     * changes, while selectedTab stays as it is and the listener is not called.
     */
    public void restoreCurrentTab() {
        if (UIUtils.isHonorDevice()) {
            honorBottomNavigationView.setItemChecked(
                    SettingsConfig.readCurrentTab(AppUtils.getSharedPreferences(hostContext)));
        } else {
            bottomNavigationView.setItemChecked(
                    SettingsConfig.readCurrentTab(AppUtils.getSharedPreferences(hostContext)));
        }
    }

    public void setLocked(boolean isLocked) {
        locked = isLocked;
    }
}
