package com.huawei.deskclock.ui;

import android.view.MenuItem;

import com.android.deskclock.AlarmsMainActivity;
import com.android.util.Logger;

import huawei.android.widget.HwBottomNavigationView;

/**
 * Handles item selection in the bottom navigation view.
 */
class HonorTabListener implements HwBottomNavigationView.BottemNavListener {

    final NavigationBarAdapter owner;

    /**
     * Time click the item
     */
    private long lastClickTime;

    /**
     * Constructs a new tab listener.
     *
     * @param tabState unused
     */
    HonorTabListener(final NavigationBarAdapter navigationbaradapter, NavigationTabState tabState) {
        super();
        owner = navigationbaradapter;
        lastClickTime = 0;
    }

    /**
     * Called when onBottemNavItemSelected.
     *
     * @param tab      the item that was selected
     * @param position the position of the selected item
     */
    @Override
    public void onBottemNavItemSelected(MenuItem tab, int position) {
        Logger.d("NavigationBarAdapter", "TabLayoutForHonorListener onTabSelected");
        // While locked is true, every selection is ignored.
        if (owner.locked) {
            return;
        }
        // Selecting the tab that is already current does nothing.
        if (owner.selectedTab != position) {
            long currentClickTime = System.currentTimeMillis();
            // Accepted when the gap exceeds 500 ms, is under 10 ms, or userSelected is false.
            // lastClickTime starts at 0, so the first click passes. Clicks 200 ms apart with
            // userSelected true are rejected.
            if (currentClickTime - lastClickTime < 10 || currentClickTime - lastClickTime > 500 ||
                    !owner.userSelected) {
                lastClickTime = currentClickTime;
                // The event is sent before the activity callback and before selectedTab changes.
                NavigationBarAdapter.sendTabEvent(owner, owner.hostContext, position);
                if (owner.tabListener != null) {
                    ((AlarmsMainActivity) owner.tabListener).onTabSwitched(owner.selectedTab,
                            position);
                }
                // Updated last, so onTabSwitched receives the old and new positions.
                owner.selectedTab = position;
            } else {
                // A rejected click sets userSelected and restores the check mark to the current
                // tab.
                owner.userSelected = true;
                Logger.d("NavigationBarAdapter", "onBottomNavItemSelected twice click in 500ms, set unable");
                ((HwBottomNavigationView)owner.honorBottomNavigationView).setItemChecked(owner.selectedTab);
            }
        }
    }

    public void onBottemNavItemReselected(MenuItem tab, int arg1) {
        // Do nothing since no logic is needed currently.
    }

    public void onBottemNavItemUnselected(MenuItem tab, int position) {
        // Do nothing since no logic is needed currently.
    }

    /**
     * Zero makes the next click pass the 500 ms check.
     */
    public void resetClickTime() {
        lastClickTime = 0;
    }
}
