/*
 * Runs a 0-to-1 linear ValueAnimator for one swiped or dragged holder and, through updateFrame,
 * turns its fraction into target translations, child scale deltas and a bounce scale for direction
 * 2. SwipeFractionListener delivers the fraction. updateFrame only computes translationX/Y and the
 * scale deltas, except for the bounce, which it writes to the item view directly. When children
 * are used, prepareChildren must run before updateFrame or restoreScales, because it creates
 * childHolders. On end, the helper's shared drag flags are reset.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import androidx.recyclerview.widget.RecyclerView;

import shared.util.anim.math.CurveMath;

import com.huawei.uikit.hwanimations.R;
import com.huawei.uikit.hwgraphiceffect.widget.HwShadowEngine;

import java.util.ArrayList;
import java.util.List;

class SwipeItemAnimator implements Animator.AnimatorListener {
    private final ValueAnimator animator;

    /**
     * Latest animated fraction in 0..1, forced to 1 on cancel.
     */
    private float fraction;

    private HwShadowEngine shadowEngine;

    final HwItemTouchHelperEx touchHelper;
    final RecyclerView.ViewHolder viewHolder;
    /**
     * Translation computed by updateFrame for the current frame; it is not applied to the view in
     * this class.
     */
    float translationX;
    float translationY;
    /**
     * Set on the first end, so a repeated onAnimationEnd does not call setIsRecyclable(true)
     * again.
     */
    boolean animationEnded;
    boolean dismissed;
    boolean useChildren;
    /**
     * True until the shadow engine has been toggled once; the toggle happens at most once per
     * animator.
     */
    boolean shadowPending;
    boolean shadowAnimating;
    /**
     * ScaleInfo entries for the item and its children, built by prepareChildren and null until
     * then.
     */
    private List childHolders;
    final float startX;
    final float startY;
    final float targetX;
    final float targetY;
    final int swipeDirection;

    SwipeItemAnimator(HwItemTouchHelperEx touchHelper, RecyclerView.ViewHolder viewHolder, int actionState, int direction, float fromX, float fromY, float toX, float toY) {
        this.touchHelper = touchHelper;
        animationEnded = false;
        dismissed = false;
        useChildren = false;
        shadowPending = true;
        targetY = toY;
        targetX = toX;
        startY = fromY;
        startX = fromX;
        this.viewHolder = viewHolder;
        swipeDirection = direction;
        shadowEngine = new HwShadowEngine(viewHolder.itemView.getContext(), viewHolder.itemView, 1, 0);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new SwipeFractionListener(this, touchHelper));
        animator.setTarget(viewHolder.itemView);
        animator.setInterpolator(AnimationUtils.loadInterpolator(viewHolder.itemView.getContext(), android.R.anim.linear_interpolator));
        animator.addListener(this);
        fraction = 0f;
    }

    /**
     * With restoreDefaultScale set, every entry goes back to scale 1. Otherwise, when children are
     * used, only entries whose recorded scaleX is below 1 take the scaleXDelta and scaleYDelta
     * that updateFrame computed.
     */
    static void restoreScales(SwipeItemAnimator item) {
        if (item.touchHelper.restoreDefaultScale) {
            for (ScaleInfo info : (List<ScaleInfo>) item.childHolders) {
                info.viewHolder.itemView.setScaleX(1.0f);
                info.viewHolder.itemView.setScaleY(1.0f);
            }
        }

        if (item.useChildren && !item.touchHelper.restoreDefaultScale) {
            for (ScaleInfo info : (List<ScaleInfo>) item.childHolders) {
                if (info.scaleX < 1.0f) {
                    info.viewHolder.itemView.setScaleX(info.scaleXDelta);
                    info.viewHolder.itemView.setScaleY(info.scaleYDelta);
                }
            }
        }
    }

    /**
     * Builds the entry list with the item's own holder first, then the holders from
     * HwItemTouchHelperEx.access$3500, and afterwards clears the helper's childScaleXs and
     * childScaleYs. With useChild false, any earlier list is left as it was.
     */
    static void prepareChildren(SwipeItemAnimator item, boolean useChild) {
        item.useChildren = useChild;
        if (useChild) {
            item.childHolders = new ArrayList();
            item.childHolders.add(new ScaleInfo(item, item.viewHolder));
            List<RecyclerView.ViewHolder> children =
                    HwItemTouchHelperEx.access$3500(item.touchHelper, item.viewHolder);
            for (RecyclerView.ViewHolder child : children) {
                item.childHolders.add(new ScaleInfo(item, child));
            }
            item.touchHelper.childScaleXs.clear();
            item.touchHelper.childScaleYs.clear();
        }
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }

    public void updateFrame() {
        // Rescales the first phase to 0..1: a fraction of 0.18 gives a fractionScale of about
        // 0.495.
        float fractionScale = fraction / 0.36363637F;
        View view = viewHolder.itemView;
        Interpolator translateAnimator2 = AnimationUtils.loadInterpolator(
                view.getContext(), R.interpolator.cubic_bezier_interpolator_type_33_33);
        // First part of the animation: move towards the target and scale children back.
        if (fraction < 0.36363637F) {
            // The same eased rate drives both translation axes and every child's scale, so they
            // stay in step.
            float translateRate = translateAnimator2.getInterpolation(fractionScale);
            float startX = this.startX;
            // When start and target match on an axis, the view's current translation is kept
            // instead of interpolating.
            if (this.startX == targetX) {
                translationX = this.viewHolder.itemView.getTranslationX();
            } else {
                translationX = CurveMath.interpolate(targetX, startX, translateRate, startX);
            }

            float startY = this.startY;
            if (this.startY == targetY) {
                translationY = this.viewHolder.itemView.getTranslationY();
            } else {
                translationY = CurveMath.interpolate(targetY, startY, translateRate, startY);
            }

            if (useChildren) {
                for (ScaleInfo childInfo : (List<ScaleInfo>) childHolders) {
                    // Each entry's scale delta uses the same rate and argument pattern as the
                    // translation, with 1 as the target and the recorded scale as the start.
                    childInfo.scaleXDelta = CurveMath.interpolate(1.0f, childInfo.scaleX, translateRate, childInfo.scaleX);
                    childInfo.scaleYDelta = CurveMath.interpolate(1.0f, childInfo.scaleY, translateRate, childInfo.scaleY);
                }
            }
        }

        // Second part: settle at the target and, for direction 2, play the bounce scale.
        if (fraction > 0.27272728F) {
            // The two phases overlap between 0.27272728 and 0.36363637. In that range both blocks
            // run and this one overwrites the first, so translation already sits at the target and
            // the deltas at 1.
            if (startX == targetX) {
                translationX = viewHolder.itemView.getTranslationX();
            } else {
                translationX = targetX;
            }
            if (startY == targetY) {
                translationY = viewHolder.itemView.getTranslationY();
            } else {
                translationY = targetY;
            }
            if (useChildren) {
                for (ScaleInfo childInfo : (List<ScaleInfo>) childHolders) {
                    childInfo.scaleXDelta = 1.0F;
                    childInfo.scaleYDelta = 1.0F;
                }
            }
            RecyclerView.ViewHolder viewHolder = this.viewHolder;
            View itemView = viewHolder.itemView;

            if (swipeDirection == 2) {
                float bounceFraction = (fraction - 0.27272728F);
                float bounceProgress = 0.72727275F;
                Interpolator bounceAnimator = AnimationUtils.loadInterpolator(
                        itemView.getContext(), R.interpolator.cubic_bezier_interpolator_type_onshot_bounce);
                // Maps fraction 0.27272728..1 onto 0..1. For example, 0.6363636 gives a bounce
                // fraction of about 0.3636 and a rate of 0.5.
                float bounceRate = bounceFraction / bounceProgress;
                // The scale starts at 1.05 and drops by 0.05 times the interpolated bounce, so an
                // interpolation of 1 lands at 1.0.
                touchHelper.selectedScale = 1.05F - bounceAnimator.getInterpolation(bounceRate) * 0.05F;
                // The shadow is toggled on and off only on the first bounce frame. onAnimationEnd
                // does the same if no bounce frame ever ran.
                if (shadowPending) {
                    shadowEngine.setShadowEnabled(true);
                    shadowEngine.setShadowEnabled(false);
                    shadowPending = false;
                }
                if (viewHolder != null) {
                    // The range check keeps NaN and infinite scales off the view, because every
                    // comparison with those values fails.
                    if (touchHelper.selectedScale < Float.MAX_VALUE && touchHelper.selectedScale > -3.4028235E38f) {
                        itemView.setScaleX(touchHelper.selectedScale);
                        itemView.setScaleY(touchHelper.selectedScale);
                    }
                }
            }
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel puts every entry's scale back to 1 and marks the fraction complete.
        if (childHolders != null) {
            for (ScaleInfo childInfo : (List<ScaleInfo>) childHolders) {
                childInfo.viewHolder.itemView.setScaleX(1.0f);
                childInfo.viewHolder.itemView.setScaleY(1.0f);
            }
        }
        fraction = 1.0F;
    }

    public void cancelAnimation() {
        animator.cancel();
    }

    public void setDuration(long duration) {
        animator.setDuration(duration);
    }

    public void start() {
        // The holder stays unrecyclable while animating; onAnimationEnd releases it.
        viewHolder.setIsRecyclable(false);
        animator.start();
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (animationEnded == false) {
            viewHolder.setIsRecyclable(true);
        }
        RecyclerView.ViewHolder viewHolder = this.viewHolder;
        if (viewHolder != null) {
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            // Only the Y translation is reset here; the X translation keeps its value.
            this.viewHolder.itemView.setTranslationY(0.0f);
        }
        animationEnded = true;
        // The helper's shared drag state returns to defaults: shadow and scale flags off, move not
        // started, and currentState back to defaultState.
        touchHelper.shadowShowing = false;
        touchHelper.restoreDefaultScale = false;
        touchHelper.moveStarted = false;
        touchHelper.currentState = touchHelper.defaultState;
        if (shadowPending) {
            shadowEngine.setShadowEnabled(true);
            shadowEngine.setShadowEnabled(false);
            shadowPending = false;
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
