package com.huawei.deskclock.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.deskclock.alarmclock.MuslimUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.android.util.SettingsConfig;

/**
 * Drags contentView by translationY between 0 (top) and -getMaxOffset() (bottom) from forwarded
 * touches. Settles with 500 ms animations.
 */
public class ClockMoveAnimator {
    View contentView;
    private View containerView;
    private ListView listView;

    // subtracted from the container height to get the max offset
    private int bottomOffset;
    // Y position of the last down or move event
    private int touchStartY = 0;
    // X position of the last down or move event
    private int touchStartX = 0;
    // last Y position
    private int lastY = 0;
    // last X position
    private int lastX = 0;
    // touch event down time
    private long touchDownTime = 0L;
    // identify up scroll or down scroll
    private boolean isMovingUp = false;
    // bottom margin before the offset was applied
    private int savedBottomMargin = 0;

    // already animate move to bottom
    private boolean isAtBottomLimit = false;

    // identify swipe option move or swipe listview move
    private boolean hasMoved = false;

    private Animator animator;

    public ClockMoveAnimator(View contentView, View containerView, ListView listView, int bottomOffset) {
        this.contentView = contentView;
        this.containerView = containerView;
        this.bottomOffset = bottomOffset;
        this.listView = listView;
    }

    /**
     * get move animate max offset
     */
    final int getMaxOffset() {
        // Zero without a container. For example, height 800 and bottomOffset 200 give 600. This is
        // negative if bottomOffset exceeds the height.
        if (containerView == null) {
            return 0;
        }
        return containerView.getHeight() - bottomOffset;
    }

    /**
     * Moving up animates to the bottom, otherwise to the top. isAtBottomLimit records the target,
     * not completion.
     */
    private void settleAnimation(int offset) {

        int maxOffset = getMaxOffset();
        boolean reachLimit;
        if (isMovingUp) {
            // already move to bottom, return
            if (offset <= -maxOffset) {
                return;
            }
            animateHide();
            reachLimit = true;
        } else {
            // Both directions return when already at or past the bottom limit.
            if (offset <= -maxOffset) {
                return;
            }
            animateShow();
            reachLimit = false;
        }
        isAtBottomLimit = reachLimit;
    }

    /**
     * false, handle nothing, return false
     * true, handled, return true
     * Handle touch event
     */
    public boolean handleTouchEvent(MotionEvent ev, boolean filterHorizontal) {
        // Runs before every early return, so the margin follows the current container height.
        applyBottomMargin();
        // On phones, events the caller marks horizontal are ignored. Tablets ignore the flag.
        if (!AppUtils.isTabletDevice() && filterHorizontal) {
            return false;
        }
        if (contentView == null || listView == null || containerView == null) {
            return false;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // first event, init hasMoved id.
            hasMoved = false;
            touchDownTime = System.currentTimeMillis();
            touchStartY = (int) ev.getY();
            touchStartX = (int) ev.getX();
            lastY = (int) ev.getY();
            lastX = (int) ev.getX();
            // DOWN is never consumed, so the list still sees the gesture start.
            return false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // no move when the muslim status is 0 and the current tab is 0
            boolean isAlarmList;
            View contentView = this.contentView;
            if (contentView != null) {
                Context context = contentView.getContext();
                // Dragging is off while muslim_status is 0 and tab 0 is current.
                boolean alarmMaroo = MuslimUtils.getAlarmInt(context, "muslim_status") == 0;
                int tabPos = SettingsConfig.readCurrentTab(AppUtils.getPreferences(context));
                isAlarmList = tabPos == 0;
                isAlarmList = alarmMaroo && isAlarmList;
            } else {
                isAlarmList = false;
            }

            if (isAlarmList) {
                return false;
            }

            float distanceY = ev.getY() - touchStartY;
            float distanceX = ev.getX() - touchStartX;
            // The start point advances on every MOVE, so distances are per event, not from DOWN.
            touchStartY = (int) ev.getY();
            touchStartX = (int) ev.getX();
            // not scroll when scroll horizontal
            if (Math.abs(distanceX) > Math.abs(distanceY)) {

                return false;
            }

            // find touch event scroll up or scroll down
            if (distanceY >= 2) {//2 record min distance of up or down event
                // scroll down
                isMovingUp = false;
            } else if (distanceY <= -2) {//2 record min distance of up or down event
                // scroll up
                isMovingUp = true;
            } else {
                Logger.d("ClockMoveAnimator", "distanceY center area");
                return false;
            }

            if (Math.abs(distanceY) < 2) {//2 record min distance of up or down event
                // not move, return
                return false;
            }

            if (animator != null && animator.isRunning()) {
                // Cancelling lets the drag take over. The cancel listener may snap the view first.
                animator.cancel();
            }

            // contentView max y offset to bottom
            int offsetMaxHeight = getMaxOffset();
            // contentView current y offset to bottom
            int curOffset = (int) contentView.getTranslationY();
            if (isMovingUp) {
                // already to bottom, contentView cannot up more
                if (curOffset == -offsetMaxHeight) {
                    return false;
                }
            } else {
                // already to top, contentView cannot down more
                if (curOffset == 0) {
                    return false;
                }
                // contentView not move to top, and listview cannot scroll down
                int firstVisibleListItem = listView != null ? listView.getFirstVisiblePosition() : 0;
                if (firstVisibleListItem != 0) {
                    return false;
                }
                // listview not scroll to top, cannot down more
                boolean isNotAtTop = listView != null && listView.getChildAt(0) != null
                        && listView.getChildAt(0).getTop() < 0;
                if (isNotAtTop) {
                    return false;
                }
            }
            hasMoved = true;
            // -offset is move up, +offset is move down
            int offset = (int) contentView.getTranslationY() + (int) distanceY;
            // stop at top
            if (offset >= 2) {//2 record for edge
                // Near or past the top, the offset snaps to 0. For example, translation -3 plus
                // distance 6 gives 3, which becomes 0.
                offset = 0;
                isAtBottomLimit = false;
            }
            // stop at already bottom
            if (offset <= -offsetMaxHeight) {
                // Clamped to the bottom. For example, max 600 and offset -615 becomes -600.
                offset = -offsetMaxHeight;
                isAtBottomLimit = true;
            }
            contentView.setTranslationY(offset);
            // Only a MOVE that shifts the view returns true.
            return true;


        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            // lastX and lastY are set only at DOWN and UP, so this is the displacement of the
            // whole gesture.
            float distanceY = ev.getY() - lastY;
            float distanceX = ev.getX() - lastX;
            lastY = (int) ev.getY();
            lastX = (int) ev.getX();

            // if alredy to top(0) bottom(offsetMaxHeight)
            int offsetMaxHeight = getMaxOffset();
            int curOffset = (int) contentView.getTranslationY();

            // a short quick horizontal swipe leaves the offset as it is
            boolean isQuickHorizontalSwipe = false;
            // A swipe of 20 px or more sideways, shorter than 300 ms, with at most 10 px vertical
            // skips settling.
            if (Math.abs(distanceX) >= 20) {
                long curTime = System.currentTimeMillis();
                //300 record down-up time interval 0-300ms
                if (0 < curTime - touchDownTime && curTime - touchDownTime < 300
                        && Math.abs(distanceY) <= 10 && Math.abs(distanceX) > Math.abs(distanceY)) {
                    Logger.d("ClockMoveAnimator", "moveUp isMove = " + hasMoved);
                    isQuickHorizontalSwipe = true;
                }
            }

            // only settle when stopped between top and bottom
            if (!isQuickHorizontalSwipe && curOffset != 0 && curOffset != -offsetMaxHeight) {

                // Moving down with travel of at least the full range jumps to the top without
                // animating.
                if (Math.abs(distanceY) < offsetMaxHeight || isMovingUp) {
                    settleAnimation(curOffset);
                } else {
                    contentView.setTranslationY(0);
                }
            }
            // up last scroll up event
            hasMoved = false;
            lastY = (int) ev.getY();
            touchStartY = (int) ev.getY();
            touchStartX = (int) ev.getX();
            lastX = (int) ev.getX();
            // UP is never consumed.
            return false;
        }
        return false;

    }

    /**
     * animation move to bottom
     */
    public void animateHide() {
        // contentView current offset to bottom
        int curOffset = (int) contentView.getTranslationY();
        // contentView max offset to bottom
        int maxOffset = getMaxOffset();

        // Animates to the bottom over 500 ms. ClockBounceListener pins the final value.
        animator = ObjectAnimator.ofFloat(contentView, "translationY", curOffset, -maxOffset);
        ((ObjectAnimator) animator).setInterpolator(new DecelerateInterpolator(2.5f));
        animator.setDuration(500);// 500 is scroll animation-time
        animator.addListener(new ClockBounceListener(this));
        animator.start();

    }

    /**
     * set bottomMargin of contentView to the negative max offset, which is used for
     * animation move to top or bottom.
     */
    public void applyBottomMargin() {
        if (contentView == null) {
            return;
        }
        int offsetY = -getMaxOffset();
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        RelativeLayout.LayoutParams relativeLayoutParams = null;
        // Params that are not RelativeLayout params are left unchanged.
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            relativeLayoutParams = (RelativeLayout.LayoutParams) layoutParams;
        }
        if (relativeLayoutParams != null) {
            // Compared only to skip setLayoutParams when the margin is unchanged. This avoids a
            // relayout on every touch event.
            savedBottomMargin = relativeLayoutParams.bottomMargin;
            relativeLayoutParams.bottomMargin = offsetY;
            if (savedBottomMargin != offsetY) {
                contentView.setLayoutParams(relativeLayoutParams);
            }
        }

    }

    /**
     * animation move to top
     */
    public void animateShow() {
        if (contentView != null) {
            // contentView current offset to bottom
            int curOffset = (int) contentView.getTranslationY();

            // ClockResetListener only handles cancel, snapping to 0 when near the top.
            animator = ObjectAnimator.ofFloat(contentView, "translationY", curOffset, 0);
            ((ObjectAnimator) animator).setInterpolator(new DecelerateInterpolator(2.5f));
            animator.setDuration(500);// 500 is scroll animation-time
            animator.addListener(new ClockResetListener(this));
            animator.start();
        }
    }

    /**
     * set offest for clock view
     */
    public void setOffset(int offset) {
        if (contentView != null) {
            // A positive offset moves the view up. The value is not clamped to the range.
            contentView.setTranslationY(-offset);
        }
    }

    /**
     * get whether the view is at the bottom limit
     */
    public boolean isAtBottomLimit() {
        // Set by drag clamping and settleAnimation, not when an animation finishes.
        return isAtBottomLimit;
    }

    /**
     * get whether the view was moved
     */
    public boolean hasMoved() {
        // Cleared on DOWN and UP, so this is true only mid-gesture after a MOVE shifted the view.
        return hasMoved;
    }
}
