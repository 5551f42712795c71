/*
 * A Runnable that starts the card exit transition on the alarm list. It reads mClickView from the
 * owning screen when it runs, not when it is built.
 */
package com.android.deskclock.alarmclock;

import com.huawei.uikit.animations.animator.HwCardTransitionItemAnimation;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

class AlarmClock$6 implements Runnable {
    final /* synthetic */ AlarmClock this$0;
    final /* synthetic */ HwAdvancedCardView val$advancedCardView;

    AlarmClock$6(AlarmClock this$0, HwAdvancedCardView hwAdvancedCardView) {
        this.this$0 = this$0;
        this.val$advancedCardView = hwAdvancedCardView;
    }

    public void run() {
        new HwCardTransitionItemAnimation().startExitAnimation(this.this$0.mAlarmsList, this.this$0.mClickView, true, this.val$advancedCardView);
    }
}
