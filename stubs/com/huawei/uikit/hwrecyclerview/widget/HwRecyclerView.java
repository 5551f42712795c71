/* Stand-in for the Huawei UI-kit widget HwRecyclerView: a RecyclerView that deletes items with the item
   animator's remove animation. */
package com.huawei.uikit.hwrecyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class HwRecyclerView extends RecyclerView {
    /** Lets the list remove the items being deleted from the data. */
    public interface DeleteAnimatorCallback {
        int getPositionByView(View view);

        void notifyResult(boolean result);

        int getItemPosition(Object item);

        void remove(Object item);
    }

    public HwRecyclerView(Context context) {
        super(context);
    }

    public HwRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Has the callback remove each item (it notifies the adapter, so the rows play the remove
     * animation), then reports the end once the animations are over.
     */
    public void deleteItemsWithAnimator(List items, DeleteAnimatorCallback callback) {
        if (items == null || callback == null) {
            return;
        }
        for (Object item : new ArrayList<Object>(items)) {
            callback.remove(item);
        }
        postOnAnimation(() -> {
            ItemAnimator animator = getItemAnimator();
            if (animator == null) {
                callback.notifyResult(true);
            } else {
                animator.isRunning(() -> callback.notifyResult(true));
            }
        });
    }
}
