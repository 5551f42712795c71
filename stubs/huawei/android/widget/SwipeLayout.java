/* Stand-in for the Huawei widget huawei.android.widget.SwipeLayout: a list row whose top view slides sideways to reveal the action view under it. */
package huawei.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeLayout extends FrameLayout {
    private static final long SETTLE_DURATION = 200;

    public enum Status { Open, Close, Middle }

    /** NONE keeps the row still; ACTION lets a swipe reveal the action view. */
    public enum SwipeMode { NONE, ACTION }

    /** The edge the action view sits at, which the top view uncovers. */
    public enum DragEdge { Left, Right }

    /** Told when a row settles fully open or fully closed. */
    public interface SwipeListener {
        void onOpen(SwipeLayout layout);

        void onClose(SwipeLayout layout);
    }

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private SwipeMode swipeMode = SwipeMode.NONE;
    private DragEdge dragEdge = DragEdge.Right;
    private View actionView;
    private boolean clickToClose;
    private boolean rightSwipeEnabled = true;
    private float offset;
    private float startOffset;
    private float downX;
    private float downY;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeMode(SwipeMode mode) {
        swipeMode = mode;
    }

    public void setClickToClose(boolean clickToClose) {
        this.clickToClose = clickToClose;
    }

    /** The action view stays hidden while the row is closed. */
    public void addDrag(DragEdge edge, View view) {
        dragEdge = edge;
        actionView = view;
        showAction(offset > 0);
    }

    public void setRightSwipeEnabled(boolean enabled) {
        rightSwipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public Status getOpenStatus() {
        if (offset <= 0) {
            return Status.Close;
        }
        return offset >= actionWidth() ? Status.Open : Status.Middle;
    }

    public void open(boolean smooth) {
        settle(actionWidth(), smooth, true);
    }

    public void close(boolean smooth) {
        close(smooth, true);
    }

    public void close(boolean smooth, boolean notify) {
        settle(0, smooth, notify);
    }

    /** The top view, which covers the action view while the row is closed. */
    private View surface() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    private int actionWidth() {
        return actionView == null ? 0 : actionView.getWidth();
    }

    private boolean swipeable() {
        return swipeMode == SwipeMode.ACTION && actionView != null && surface() != actionView
                && (dragEdge != DragEdge.Right || rightSwipeEnabled);
    }

    private void setOffset(float value) {
        offset = Math.max(0, Math.min(actionWidth(), value));
        View surface = surface();
        if (surface != null) {
            surface.animate().cancel();
            surface.setTranslationX(dragEdge == DragEdge.Right ? -offset : offset);
        }
        showAction(offset > 0);
    }

    private void showAction(boolean show) {
        if (actionView != null) {
            actionView.setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    private void settle(float target, boolean smooth, boolean notify) {
        Status before = getOpenStatus();
        View surface = surface();
        if (smooth && surface != null) {
            offset = target;
            if (target > 0) {
                showAction(true);
            }
            surface.animate().translationX(dragEdge == DragEdge.Right ? -target : target).setDuration(SETTLE_DURATION)
                    .withEndAction(() -> showAction(offset > 0));
        } else {
            setOffset(target);
        }
        Status after = getOpenStatus();
        if (notify && after != before && after != Status.Middle) {
            for (SwipeListener listener : new ArrayList<>(listeners)) {
                if (after == Status.Open) {
                    listener.onOpen(this);
                } else {
                    listener.onClose(this);
                }
            }
        }
    }

    /** Follows a horizontal drag once it passes the touch slop; true while dragging. */
    private boolean track(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                startOffset = offset;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    setOffset(startOffset + (dragEdge == DragEdge.Right ? -dx : dx));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    float target = offset > actionWidth() / 2f ? actionWidth() : 0;
                    offset = startOffset; // listeners hear of a change from the state the drag began in
                    settle(target, true, true);
                    return true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!swipeable()) {
            return super.onInterceptTouchEvent(event);
        }
        // A tap on the top view of an open row only closes it.
        View surface = surface();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && clickToClose && offset > 0
                && event.getX() >= surface.getLeft() + surface.getTranslationX()
                && event.getX() < surface.getRight() + surface.getTranslationX()) {
            close(true);
            return true;
        }
        return track(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeable()) {
            return super.onTouchEvent(event);
        }
        track(event);
        return true;
    }
}
