/*
 * Reacts to switching between the normal and Muslim alarm sub-tabs. It writes the new tab into the
 * shared static MuslimPanel.alarmType, stores the choice and requeries the alarm list. It then
 * reshapes the panel: the header, the sub-tab margin, the update-time text and the floating button
 * icon and listener all follow that tab.
 */
package com.android.deskclock.alarmclock;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.huawei.deskclock.R;
import com.huawei.uikit.hwsubtab.widget.HwSubTab;
import com.huawei.uikit.hwsubtab.widget.HwSubTabListener;

public class AlarmSubTabListener implements HwSubTabListener {
    final MuslimPanel panel;

    public AlarmSubTabListener(MuslimPanel muslimPanel) {
        this.panel = muslimPanel;
    }

    public void onSubTabUnselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {

    }

    public void onSubTabSelected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
        if (hwSubTab == null) {
            return;
        }
        // Tags 1 and 2 are set in MuslimPanel.setupSubTabs, so subtracting 1 gives 0 for the
        // normal tab and 1 for the Muslim tab.
        int tagAlarmType = ((Integer) hwSubTab.getTag()) - 1;
        MuslimPanel.alarmType = tagAlarmType;
        this.panel.alarmClock.setAlarmType(MuslimPanel.alarmType);
        // Stores true only for the normal tab; setupSubTabs reads this flag to preselect the same
        // tab the next time the tabs are built.
        MuslimUtils.putAlarmBoolean(this.panel.context, "muslim_layout_muslim_tab", tagAlarmType == 0);
        this.panel.alarmClock.setMuslimTabChanged();
        this.panel.alarmClock.startQuery();
        if (MuslimUtils.isLargeText(this.panel.context)) {
            // Removing the header first and re-adding it only for type 1 leaves the list without
            // it on the normal tab.
            this.panel.alarmClock.removeMuslimHeaderView();
            if (tagAlarmType == 1) {
                this.panel.alarmClock.addMuslimHeaderView();
            }
        }
        int tabType = 0;
        // The header is hidden on the normal tab.
        this.panel.headerView.setVisibility(tagAlarmType == 0 ? View.GONE : View.VISIBLE);
        if (tagAlarmType == 1) {
            this.panel.refreshUpdateTime(MuslimUtils.isLocationEnabled(this.panel.context), this.panel.context);
        }
        if (tagAlarmType != 0) {
            tabType = 1;
        }
        MuslimPanel.updateSubTabMargin(this.panel, tabType);
        Drawable drawable = this.panel.context.getResources().getDrawable(tagAlarmType == 0 ? R.drawable.ic_add_compose : R.drawable.ic_muslim_location);
        this.panel.fab.setImageDrawable(drawable);
        this.panel.fab.setOnClickListener(new AddAlarmClickListener2(this));
    }

    public void onSubTabReselected(HwSubTab hwSubTab, FragmentTransaction fragmentTransaction) {
    }
}
