/*
 * An animation-end listener that hides the digital clock and the clock in mHonorAnalogClock, if
 * there is one, and then shows mAnalogClock. The hidden views still take up layout space.
 */
package com.android.deskclock.alarmclock;

import android.view.animation.Animation;

import com.android.alarmclock.WorldAnalogClock;
import com.huawei.deskclock.ui.AnimationListenerStub;

class AlarmClock$7 extends AnimationListenerStub {
    final /* synthetic */ AlarmClock this$0;

    AlarmClock$7(AlarmClock this$0) {
        this.this$0 = this$0;
    }

    public void onAnimationEnd(Animation animation) {
        this.this$0.mDigitalClock.setVisibility(4);
        if (this.this$0.mHonorAnalogClock != null) {
            ((WorldAnalogClock) this.this$0.mHonorAnalogClock).setVisibility(4);
        }
        this.this$0.mAnalogClock.setVisibility(0);
    }
}
