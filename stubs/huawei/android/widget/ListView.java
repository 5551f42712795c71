/* Stand-in for the Huawei widget huawei.android.widget.ListView: a ListView that removes rows with a fade-out animation. */
package huawei.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ListView extends android.widget.ListView {
    private static final long DELETE_DURATION = 200;

    /** Lets the list find and remove the rows of the items being deleted. */
    public interface DeleteAnimatorCallback {
        /** The list position of the item. */
        default int getItemPosition(Object item) {
            return INVALID_POSITION;
        }

        default void notifyDataSetChanged() {
        }

        default void notifyResult(boolean result) {
        }

        default void remove(Object item) {
        }

        default void onAnimationEnd() {
        }
    }

    public ListView(Context context) {
        super(context);
    }

    public ListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Fades out the visible rows of the items, then has the callback remove the items and refresh
     * the data, and reports the end.
     */
    public void deleteItemsWithAnimator(List items, DeleteAnimatorCallback callback) {
        if (items == null || callback == null) {
            return;
        }
        List<Object> deleted = new ArrayList<>(items);
        List<View> rows = new ArrayList<>();
        for (Object item : deleted) {
            View row = getChildAt(callback.getItemPosition(item) - getFirstVisiblePosition());
            if (row != null) {
                rows.add(row);
            }
        }
        Runnable finish = () -> {
            for (View row : rows) {
                row.animate().cancel();
                row.setAlpha(1.0f);
            }
            for (Object item : deleted) {
                callback.remove(item);
            }
            callback.notifyDataSetChanged();
            callback.notifyResult(true);
            callback.onAnimationEnd();
        };
        if (rows.isEmpty()) {
            finish.run();
            return;
        }
        for (View row : rows) {
            row.animate().alpha(0.0f).setDuration(DELETE_DURATION);
        }
        postDelayed(finish, DELETE_DURATION);
    }
}
