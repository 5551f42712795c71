/*
 * An animation-end listener that hides mAnalogClock and, only when mIsHonor is set, shows
 * mHonorAnalogClock. The hidden view keeps its layout space.
 */
package com.android.deskclock.alarmclock;

import android.view.animation.Animation;

import com.android.alarmclock.WorldAnalogClock;
import com.huawei.deskclock.ui.AnimationListenerStub;

class AlarmClock$8 extends AnimationListenerStub {
    final /* synthetic */ AlarmClock this$0;

    AlarmClock$8(AlarmClock this$0) {
        this.this$0 = this$0;
    }

    public void onAnimationEnd(Animation animation) {
        this.this$0.mAnalogClock.setVisibility(4);
        if (this.this$0.mIsHonor) {
            ((WorldAnalogClock) this.this$0.mHonorAnalogClock).setVisibility(0);
        }
    }
}
