/*
 * Slides a view down into place while fading out a separate mark view. Each frame the vertical
 * translation runs linearly from minus the view height to zero. In the last fifth of the animation
 * the mark view's alpha drops until the view is hidden. The mark view comes from a weakly held
 * StopWatchPage, and the height falls back to a set value when no item view is held.
 */
package com.android.deskclock.stopwatch;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.android.util.Logger;

import java.lang.ref.WeakReference;

public class RemoveItemAnimation extends Animation {
    private int fallbackHeight;

    private View itemView;
    private View markView;

    @Override
    protected RemoveItemAnimation clone() throws CloneNotSupportedException {
        // A clone drops its item view, so it takes its height from fallbackHeight.
        final Animation copyInstance = super.clone();

        RemoveItemAnimation removeItemAnimation = null;
        if (copyInstance instanceof RemoveItemAnimation) {
            removeItemAnimation = (RemoveItemAnimation) copyInstance;
        }
        if (removeItemAnimation != null) {
            removeItemAnimation.itemView = null;
        }
        return removeItemAnimation;
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        float height = itemView != null ? itemView.getHeight() : fallbackHeight;
        float temp = -height * 0.1f;
        float dy = 0;
        // Example: a height of 100 at interpolatedTime 0.25 gives dy = 100 × 0.25 − 100 = −75. A
        // height of 0 leaves dy at 0.
        if(-height != 0f) {
            // 从 -height 线性过渡到 0
            dy = (0f - (-height)) * interpolatedTime + (-height);
        }

        if(t != null) {
            t.getMatrix().setTranslate(0, dy);
        }

        Logger.debug("AnimationListView", "dy = " + dy + ", temp = " + temp);

        // 标记渐出
        final boolean shouldChangeMarkViewAlpha = markView != null && markView.getVisibility() == View.VISIBLE;
        if (shouldChangeMarkViewAlpha) {
            // The alpha falls from 1 at 0.8 almost linearly towards 0 near 1.0, and is about 0.5
            // at 0.9. At 1.0 or later the view is set GONE, and after that the visibility check
            // skips it.
            if (interpolatedTime >= 0.8f) {
                if (interpolatedTime < 1.0f) {
                    markView.setAlpha(1.0f - (interpolatedTime - 0.8f) * 5.0000005f);
                } else {
                    markView.setVisibility(View.GONE);
                    Logger.debug("AnimationListView", "markView.setVisibility(View.GONE)");
                }
            }
        }
    }

    public void setFallbackHeight(int fallbackHeight) {
        this.fallbackHeight = fallbackHeight;
    }

    /**
     * If the page has already been collected, the previous markView is kept.
     */
    void bindMarkView(WeakReference<StopWatchPage> context) {
        StopWatchPage stopWatchPage = context.get();

        if (stopWatchPage != null) {
            markView = stopWatchPage.getMarkView();
        }
    }

}
