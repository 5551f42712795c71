/*
 * Runs when the user confirms removing the card in mMuslimCard. It stores 2 under "muslim_status",
 * takes the card out of its container and shows again the views that were hidden around it. cancel
 * does nothing.
 */
package com.android.deskclock.alarmclock;

import com.android.util.AppUtils;
import com.android.util.ConfirmListener;

class AlarmClock$10 implements ConfirmListener {
    final /* synthetic */ AlarmClock this$0;

    AlarmClock$10(AlarmClock this$0) {
        this.this$0 = this$0;
    }

    public void confirm() {
        MuslimUtils.putAlarmInt(this.this$0.getActivity(), "muslim_status", 2);
        // Portrait and compact layouts hold the card as a list header. Other landscape layouts
        // hold it in mContentLayoutLeft, so each case is removed from its own parent.
        if (!this.this$0.mIsLandScreen || AppUtils.isCompactLayout()) {
            if (this.this$0.mMuslimCard != null) {
                this.this$0.mAlarmsList.removeHeaderView(this.this$0.mMuslimCard);
            }
            this.this$0.mMuslimClock.onCardRemoved();
            if (this.this$0.mAlarmClockPanel != null && this.this$0.mAlarmClockNext != null) {
                this.this$0.mAlarmClockPanel.setVisibility(0);
                this.this$0.mAlarmClockNext.setVisibility(0);
                this.this$0.mAlarmsList.setHeaderDividersEnabled(false);
            }
        } else {
            this.this$0.mAnalogClock.setVisibility(0);
            this.this$0.mAlarmTitleLayout.setVisibility(0);
            if (this.this$0.mMuslimCard != null) {
                this.this$0.mContentLayoutLeft.removeView(this.this$0.mMuslimCard);
                this.this$0.mAlarmClockLayout.setVisibility(0);
            }
        }
    }

    public void cancel() {
    }
}
