/*
 * An animation-end listener that shows one clock: mHonorAnalogClock when mIsHonor is set and that
 * view exists, otherwise mDigitalClock. If mIsHonor is set but the view is null, nothing is shown.
 */
package com.android.deskclock.alarmclock;

import android.view.animation.Animation;

import com.android.alarmclock.WorldAnalogClock;
import com.huawei.deskclock.ui.AnimationListenerStub;

class AlarmClock$9 extends AnimationListenerStub {
    final /* synthetic */ AlarmClock this$0;

    AlarmClock$9(AlarmClock this$0) {
        this.this$0 = this$0;
    }

    public void onAnimationEnd(Animation animation) {
        if (this.this$0.mIsHonor) {
            if (this.this$0.mHonorAnalogClock != null) {
                ((WorldAnalogClock) this.this$0.mHonorAnalogClock).setVisibility(0);
            }
        } else {
            this.this$0.mDigitalClock.setVisibility(0);
        }
    }
}
