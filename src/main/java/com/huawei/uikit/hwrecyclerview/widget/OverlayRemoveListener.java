/*
 * Removes a bitmap drawable from a view group overlay when its animation ends. Android also calls
 * onAnimationEnd after a cancel, so the drawable is removed whether the animation finishes or is
 * cancelled.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroupOverlay;

class OverlayRemoveListener extends AnimatorListenerAdapter
{
    final ViewGroupOverlay overlay;
    
    final BitmapDrawable drawable;
    
    OverlayRemoveListener(final HwDefaultItemAnimator hwDefaultItemAnimator, final ViewGroupOverlay overlay, final BitmapDrawable drawable) {
        this.overlay = overlay;
        this.drawable = drawable;
    }
    
    @Override
    public void onAnimationEnd(final Animator animator) {
        this.overlay.remove(this.drawable);
    }
}
