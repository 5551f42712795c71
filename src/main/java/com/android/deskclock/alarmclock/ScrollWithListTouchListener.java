/*
 * Drags a content panel over a list by moving contentView's translationY between 0 (rest) and
 * -maxOffset (collapsed). The list keeps its own scrolling in the cases handleTouchEvent hands
 * back. onTouch filters out cancels, running animations, lists that are too short and scrollbar
 * touches; handleTouchEvent then tracks DOWN, MOVE and UP. A release between the two ends starts
 * the supplied animator, with the release translation and direction exposed through
 * getSavedTranslationY and isScrollingUp. resetTouchState zeroes the touch fields, and zero in
 * both downY and moveY means no start point is recorded.
 */
package com.android.deskclock.alarmclock;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.util.Logger;
import com.huawei.deskclock.R;
import com.huawei.uikit.phone.hwscrollbarview.widget.HwScrollbarView;

public class ScrollWithListTouchListener implements View.OnTouchListener {
    private ListView listView;

    private ValueAnimator animator;

    private ViewGroup contentView;

    /**
     * Pixel distance the panel travels to collapse; translationY is clamped to the range
     * -maxOffset to 0, and the bottom margin is set to -maxOffset while dragging.
     */
    private int maxOffset;

    /**
     * Holds the bottom margin from just before the latest setBottomMargin call.
     */
    private int savedBottomMargin = 0;

    /**
     * Latest y relative to the touched view; paired with downY as the gesture start marker.
     */
    private float moveY;

    private float downY;

    /**
     * Screen y at the start and at release, used for direction because view-relative y shifts as
     * the panel moves.
     */
    private float rawDownY;

    private float rawMoveY;

    /**
     * Translation captured at a mid-way release, read back through getSavedTranslationY.
     */
    private float savedTranslationY;

    private boolean scrollingUp;

    /**
     * Ring container inside contentView, shown while dragging and hidden after a release leaves
     * the panel collapsed; null when contentView is null.
     */
    private ViewGroup ringParent;

    /**
     * Set through setScrollbarView; while null, no touch is treated as a scrollbar touch.
     */
    private HwScrollbarView scrollbarView;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            Logger.debug("ScrollWithListTouchListener", "onTouch -> MotionEvent.ACTION_CANCEL");
            resetTouchState();
            return false;
        }

        if (animator == null || listView == null) {
            Logger.debug("ScrollWithListTouchListener", "onTouch -> mAnimator or mListView is null");

            return false;
        }

        // A new touch stops a running settle animation, so the finger takes over from the current
        // translation.
        if (animator.isRunning()) {
            animator.cancel();
            Logger.debug("ScrollWithListTouchListener", "onTouch -> mAnimator.isRunning()");
        }

        if (contentView != null && (
                (contentView.getId() == R.id.alarm_normal_content && listView.getCount() == 1)
                        || (contentView.getId() == R.id.world_normal_content && listView.getCount() == 1)
                        || listView.getCount() == 0)) {
            // No scrolling with a single item or an empty list.
            return false;
        }

        // Touches inside the scrollbar's horizontal span are consumed. A release there still goes
        // on to handleTouchEvent when the panel is mid-way or the list has a scroll offset; the
        // condition groups as (strictly between 0 and -maxOffset) or (scrollY not 0).
        if (scrollbarView != null) {
            int[] locations = new int[2];
            scrollbarView.getLocationOnScreen(locations);
            int left = locations[0];
            if ((event.getRawX() > left) &&
                    event.getRawX() < (left + scrollbarView.getWidth())) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (contentView.getTranslationY() != 0 &&
                            contentView.getTranslationY() != -maxOffset || listView.getScrollY() != 0) {
                        Logger.debug("ScrollWithListTouchListener", "touch mScrollbarView");
                        return handleTouchEvent(event, view);
                    }
                }
                return true;
            }
        }

        return handleTouchEvent(event, view);
    }

    private boolean handleTouchEvent(MotionEvent event, View view) {

        if (view == null) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returns false so the touched view still gets the down event and can start its
                // own handling.
                downY = event.getY();
                moveY = downY;
                rawDownY = event.getRawY();
                rawMoveY = rawDownY;
                Logger.debug("ScrollWithListTouchListener", "return : event.getAction() = "
                        + event.getAction());
                return false;

            case MotionEvent.ACTION_MOVE:

                // Anchor the content at the full-screen bottom margin while moving.

                setBottomMargin(-maxOffset);

                // No start point recorded yet: take this event as the start.

                if (downY == 0 && moveY == 0) {
                    // A down at exactly y 0 is indistinguishable from no start, so it is recorded
                    // again here.
                    downY = event.getY();
                    moveY = downY;
                    rawDownY = event.getRawY();
                    rawMoveY = rawDownY;
                    Logger.debug("ScrollWithListTouchListener", "ACTION_MOVE -> true");
                    return false;
                }

                // downY stays fixed. When the touched view sits inside contentView, it moves with
                // the panel, so moveY minus downY is only the movement since the last translation.
                // For a start at y 300 with the finger moving up 40 px, the event reads 260 and
                // adds -40; the view follows, and the next 40 px up again reads 260 and adds
                // another -40.
                moveY = event.getY();

                // let the list scroll itself when the content is collapsed or already at its rest position

                if (isListViewTarget(view)) {
                    // The gesture goes back to the list in three cases: collapsed and moving up,
                    // collapsed with the list at its very top, or at rest and moving down. Each
                    // case clears the start point and returns false.
                    boolean dontScroll = isCollapsed() && (moveY - downY) < 0;
                    if (!dontScroll) {
                        dontScroll = isCollapsed()
                                && (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() == 0);
                    }

                    if (!dontScroll) {
                        dontScroll = (null == contentView
                                || contentView.getTranslationY() == 0) && (moveY - downY) > 0;
                    }

                    if (dontScroll) {
                        resetTouchState();
                        Logger.debug("ScrollWithListTouchListener", "return : event.getAction() = "
                                + event.getAction());
                        return false;
                    }
                }

                // Brings the ring back as soon as a drag moves the panel, after a collapsed
                // release hid it.
                if (null != ringParent) {
                    if (ringParent.getVisibility() == View.INVISIBLE) {
                        ringParent.setVisibility(View.VISIBLE);
                    }
                }

                // With maxOffset 120, translation -100 and delta -50, the result is -150, which is
                // clamped to -120; any positive result is clamped to 0.
                float scrollNum = contentView.getTranslationY() + (moveY - downY);

                // checks that we don't scroll beyond maxOffset (full screen)

                if (scrollNum > 0) {
                    scrollNum = 0;

                }
                if (scrollNum < -maxOffset) {
                    scrollNum = -maxOffset;

                }

                contentView.setTranslationY(scrollNum);

                // Consuming the move keeps the list from scrolling together with the panel.
                return true;

            case MotionEvent.ACTION_UP:
                rawMoveY = event.getRawY();

                // Mid-way release. Direction compares screen y, so a raw down at 500 and an up at
                // 430 counts as scrolling up.
                if (contentView.getTranslationY() != 0
                        && contentView.getTranslationY() != -maxOffset) {
                    scrollingUp = ((rawMoveY - rawDownY) < 0);
                    savedTranslationY = contentView.getTranslationY();

                    Logger.debug("ScrollWithListTouchListener", "mAnimator.start()");

                    // Animate the rest of the way from a partial position.

                    animator.start();

                    // The event is rewritten as a cancel. When the list is the target, it still
                    // receives the event and ends its gesture without treating the lift as a tap;
                    // other views consume it.
                    event.setAction(MotionEvent.ACTION_CANCEL);
                    resetTouchState();

                    return !isListViewTarget(view);
                } else {
                    // At either end no animation runs; ending collapsed hides the ring.
                    if (contentView.getTranslationY() == -maxOffset) {
                        if (null != ringParent) {
                            ringParent.setVisibility(View.INVISIBLE);
                        }
                    }

                    // Reset our pointers.

                    resetTouchState();
                    Logger.debug("ScrollWithListTouchListener", "return : event.getAction() = "
                            + event.getAction());
                    return false;
                }

            default:
                Logger.debug("ScrollWithListTouchListener", "return : event.getAction() = "
                        + event.getAction());
                return false;
        }
    }

    public ScrollWithListTouchListener(MuslimPanel context, ListView listview, ValueAnimator animator,
                                       ViewGroup contentView, int maxOffset) {

        this.listView = listview;
        this.animator = animator;
        this.contentView = contentView;
        this.maxOffset = maxOffset;
        if (null != contentView) {
            this.ringParent = contentView.findViewById(R.id.stopwatch_ring_parent);
        }

    }

    private void resetTouchState() {

        downY = 0;

        moveY = 0;

        rawDownY = 0;

        rawMoveY = 0;

    }

    /**
     * True only when the touched view has the list's id.
     */
    private boolean isListViewTarget(View view) {

        return null != listView && null != view && view.getId() == listView.getId();

    }

    /**
     * Collapsed means exactly -maxOffset; a missing panel never counts as collapsed.
     */
    private boolean isCollapsed() {

        if (contentView == null) {
            return false;

        } else {

            return contentView.getTranslationY() == -maxOffset;
        }

    }

    public float getSavedTranslationY() {

        return savedTranslationY;

    }



    public boolean isScrollingUp() {

        return scrollingUp;

    }

    /**
     * Only RelativeLayout params are changed, and setLayoutParams, which triggers a new layout, is
     * called only when the margin actually differs.
     */
    public void setBottomMargin(int margin) {

        if (null == contentView)  {

            return;

        }

        ViewGroup.LayoutParams params = contentView.getLayoutParams();

        if (params instanceof RelativeLayout.LayoutParams){
            RelativeLayout.LayoutParams relativeParams =
                    (RelativeLayout.LayoutParams) params;
            // remember old margin
            savedBottomMargin = relativeParams.bottomMargin;
            // set new margin
            relativeParams.bottomMargin = margin;
            if(savedBottomMargin != relativeParams.bottomMargin) {
                contentView.setLayoutParams(relativeParams);
            }
        }
    }

    public void setScrollbarView(HwScrollbarView scrollbarView) {
        this.scrollbarView = scrollbarView;
    }
}
