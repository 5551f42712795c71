package com.android.deskclock;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.deskclock.alarmclock.AlarmClock;
import com.android.deskclock.stopwatch.StopWatchPage;
import com.android.deskclock.timer.ClockFadeTransition;
import com.android.deskclock.timer.SharedSecondHandTransition;
import com.android.deskclock.timer.TimerPage;
import com.android.deskclock.widgetlayout.DeskBottomNavigationView;
import com.android.deskclock.widgetlayout.DeskBottomNavigationViewForHonor;
import com.android.deskclock.worldclock.WorldClockFragment;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.SettingsConfig;
import com.android.util.UIUtils;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.AlarmsHost;
import com.huawei.deskclock.ui.NavigationBarAdapter;

/**
 * The main screen: the page of the current tab (0 alarms, 1 world clock, 2 stopwatch, 3 timer)
 * above the bottom bar. The tab shown is saved, and the next start opens it again unless the
 * launch asks for another one.
 */
public class AlarmsMainActivity extends Activity implements AlarmsHost {
    private static final String TAG = "AlarmsMainActivity";
    private static final String EXTRA_SELECT_TAB = "deskclock.select.tab";

    private NavigationBarAdapter navigationBarAdapter;
    private Fragment currentPage;
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarms_main);
        // NavigationBarAdapter picks the bar by brand, so the bar's class must follow the brand.
        View bottomBar = UIUtils.isHonorDevice() ? new DeskBottomNavigationViewForHonor(this, null)
                : new DeskBottomNavigationView(this, null);
        ((ViewGroup) findViewById(R.id.main_bottom_bar)).addView(bottomBar);
        navigationBarAdapter = new NavigationBarAdapter(this, bottomBar, this);
        if (savedInstanceState == null) {
            navigationBarAdapter.selectTab(readLaunchTab(getIntent()), false);
        } else {
            // Recreated: the platform has brought the page back.
            currentTab = SettingsConfig.readCurrentTab(AppUtils.getSharedPreferences(this));
            currentPage = getFragmentManager().findFragmentById(R.id.main_page_container);
            navigationBarAdapter.restoreCurrentTab();
        }
        // Taps on the bar are taken from now on.
        navigationBarAdapter.setLocked(false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The page of the tab reads a quick action from the activity's intent.
        setIntent(intent);
        navigationBarAdapter.selectTab(readLaunchTab(intent), false);
    }

    /**
     * The tab a launch opens: tab 0 from the prayer widget, else the tab the launch names, else
     * the one the city editor asked for, else the saved one. A tab out of 0..3 opens tab 0.
     */
    private int readLaunchTab(Intent intent) {
        int tab = AppUtils.getIntExtra(intent, EXTRA_SELECT_TAB, -1);
        if (AppUtils.getBooleanExtra(intent, "is_quickaction_type", false)) {
            Logger.info(TAG, "quick action " + AppUtils.getIntExtra(intent, "quickaction_type", 0)
                    + ", state " + AppUtils.getIntExtra(intent, "quickaction_type_state", 0) + " for tab " + tab);
        }
        if (AppUtils.getBooleanExtra(intent, "isMuslimWidget", false)) {
            tab = 0;
        } else if (tab == -1 && SettingsConfig.getTabIndex() != 0) {
            tab = SettingsConfig.getTabIndex();
            SettingsConfig.setTabIndex(0);
        } else if (tab == -1) {
            tab = SettingsConfig.readCurrentTab(AppUtils.getSharedPreferences(this));
        }
        return tab < 0 || tab > 3 ? 0 : tab;
    }

    /** A tab chosen by code. */
    public void onTabSelected(int tab) {
        showPage(tab);
    }

    /** A tab tapped on the bar; fromTab is -1 when no tab was selected before. */
    public void onTabSwitched(int fromTab, int toTab) {
        Logger.info(TAG, "onTabSwitched " + fromTab + " -> " + toTab);
        showPage(toTab);
    }

    private void showPage(int tab) {
        // Saved first: the pages read the current tab while they start.
        SettingsConfig.saveCurrentTab(AppUtils.getSharedPreferences(this), tab);
        if (tab == currentTab) {
            return;
        }
        currentTab = tab;
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        if (currentPage != null) {
            transaction.remove(currentPage);
        }
        Fragment previous = currentPage;
        currentPage = createPage(tab);
        if (currentPage != null) {
            if (previous != null) {
                joinPages(transaction, previous, currentPage);
            }
            transaction.add(R.id.main_page_container, currentPage);
        }
        transaction.commitAllowingStateLoss();
    }

    /** The page of a tab; a tab whose page is not built yet shows nothing. */
    private static Fragment createPage(int tab) {
        switch (tab) {
            case 0:
                return new AlarmClock();
            case 1:
                return new WorldClockFragment();
            case 2:
                return new StopWatchPage();
            case 3:
                return new TimerPage();
            default:
                return null;
        }
    }

    /**
     * The pages fade into each other on a tab switch, and the second hand of the page left turns
     * on into the second hand of the page shown.
     */
    private void joinPages(FragmentTransaction transaction, Fragment from, Fragment to) {
        ImageView hand = from instanceof BaseFragment ? ((BaseFragment) from).getSecondHand() : null;
        boolean shareHand = hand != null && hand.isAttachedToWindow();
        ClockFadeTransition exit = new ClockFadeTransition();
        exit.setSecondHandTransition(shareHand);
        from.setExitTransition(exit);
        to.setEnterTransition(new ClockFadeTransition());
        if (shareHand) {
            hand.setTransitionName("secondhand");
            to.setSharedElementEnterTransition(new SharedSecondHandTransition(this));
            transaction.addSharedElement(hand, "secondhand");
        }
    }

    /** The current page may take a touch first (the alarm page drags its clock header). */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (currentPage instanceof BaseFragment && ((BaseFragment) currentPage).dispatchTouchEvent(event)) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }

    /** Shows the screen over the keyguard or not. */
    public void setLockedMode(boolean isLocked) {
        setShowWhenLocked(isLocked);
    }

    public void w(boolean isLocked) {
        setLockedMode(isLocked);
    }

    public void setLockScreenMode(boolean isLocked) {
        setLockedMode(isLocked);
    }

    @Override
    protected void onDestroy() {
        navigationBarAdapter.release();
        super.onDestroy();
    }
}
