package com.huawei.deskclock.ui;

import android.view.MenuItem;

import com.android.deskclock.AlarmsMainActivity;
import com.android.util.Logger;
import com.huawei.uikit.hwbottomnavigationview.widget.HwBottomNavigationView;

/**
 * Handles item selection in the bottom navigation view.
 */
class TabListener implements HwBottomNavigationView.BottomNavListener {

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
    TabListener(final NavigationBarAdapter navigationbaradapter, NavigationTabState tabState) {
        super();
        owner = navigationbaradapter;
        lastClickTime = 0;
    }

    /**
     * Called when an item enters the selected state.
     *
     * @param tab      the item that was selected
     * @param position the position of the selected item
     */
    @Override
    public void onBottomNavItemSelected(MenuItem tab, int position) {
        Logger.d("NavigationBarAdapter", "MyTabListener onTabSelected");
        // Selections are ignored while locked is true.
        if (owner.locked) {
            return;
        }
        // A repeat selection of the current tab changes nothing.
        if (owner.selectedTab != position) {
            long currentClickTime = System.currentTimeMillis();
            // Passes when userSelected is false or the gap is outside 10 to 500 ms. For example, a
            // second click 150 ms after an accepted one is rejected once userSelected is true.
            if (currentClickTime - lastClickTime < 10 || currentClickTime - lastClickTime > 500 ||
                    !owner.userSelected) { // Time interval of double click is 10-500ms
                lastClickTime = currentClickTime;
                // Sent before the callback, while selectedTab still holds the old tab.
                NavigationBarAdapter.sendTabEvent(owner, owner.hostContext, position);
                if (owner.tabListener != null) {
                    ((AlarmsMainActivity) owner.tabListener).onTabSwitched(owner.selectedTab,
                            position);
                }
                // Assigned after the callback so it receives both old and new positions.
                owner.selectedTab = position;
            } else {
                // Once set, every later switch within 10 to 500 ms is rejected too.
                owner.userSelected = true;
                Logger.d("NavigationBarAdapter", "onBottemNavItemSelected twice click in 500ms, set unable");
                // Puts the check mark back on the tab that stays selected.
                owner.bottomNavigationView.setItemChecked(owner.selectedTab);
            }
        }
    }

    public void resetClickTime() {
        // Zero lets the next selection pass the interval check.
        lastClickTime = 0;
    }

    @Override
    public void onBottomNavItemReselected(MenuItem tab, int arg1) {
        // Do nothing since no logic is needed currently.
    }

    @Override
    public void onBottomNavItemUnselected(MenuItem tab, int position) {
        // Do nothing since no logic is needed currently.
    }
}
