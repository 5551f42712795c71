/*
 * Copies a float animation's current value onto both scale axes of a view, so the view scales
 * evenly. A null animator is logged and ignored, and a null view is skipped.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

class ScaleAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
    final View view;
    
    ScaleAnimatorUpdateListener(final View view) {
        this.view = view;
    }
    
    @Override
    public void onAnimationUpdate(final ValueAnimator valueAnimator) {
        if (valueAnimator == null) {
            Log.e("DefaultItemAnimator", "getScaleAnimatorUpdateListener: onAnimationUpdate: animation is null");
            return;
        }
        // The animator must produce Float values, or this cast throws.
        final float floatValue = (Float)valueAnimator.getAnimatedValue();
        if (this.view != null) {
            this.view.setScaleX(floatValue);
            this.view.setScaleY(floatValue);
        }
    }
}
