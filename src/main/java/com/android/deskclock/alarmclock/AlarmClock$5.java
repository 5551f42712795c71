/*
 * A Runnable that starts the card enter transition on the alarm list. The view and advanced card
 * view are captured when it is built, so the animation can run whenever the Runnable is later
 * executed.
 */
package com.android.deskclock.alarmclock;

import android.view.View;

import com.huawei.uikit.animations.animator.HwCardTransitionItemAnimation;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

class AlarmClock$5 implements Runnable {
    final /* synthetic */ AlarmClock this$0;
    final /* synthetic */ HwAdvancedCardView val$advancedCardView;
    final /* synthetic */ View val$view;

    AlarmClock$5(AlarmClock this$0, View view, HwAdvancedCardView hwAdvancedCardView) {
        this.this$0 = this$0;
        this.val$view = view;
        this.val$advancedCardView = hwAdvancedCardView;
    }

    public void run() {
        new HwCardTransitionItemAnimation().startEnterAnimation(this.this$0.mAlarmsList, this.val$view, true, this.val$advancedCardView);
    }
}
