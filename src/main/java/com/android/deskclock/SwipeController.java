package com.android.deskclock;

import android.content.Context;

import com.android.util.Logger;

import huawei.android.widget.SwipeLayout;

/**
 * Ties a row's SwipeLayout to its delete listener: a row swiped fully open deletes its city.
 */
public class SwipeController implements SwipeLayout.SwipeListener {
    private static final String TAG = "SwipeController";

    private final SwipeLayout layout;
    private SwipeLayout.DragEdge dragEdge = SwipeLayout.DragEdge.Right;
    private OnCityDeleteListener deleteListener;
    private boolean prepared;

    public SwipeController(Context context, SwipeLayout layout) {
        this.layout = layout;
    }

    /** Starts listening to the row; later calls change nothing. */
    public void prepare() {
        if (!prepared) {
            prepared = true;
            layout.addSwipeListener(this);
        }
    }

    /** Closes the row at once, without telling the listeners. */
    public void reset() {
        layout.close(false, false);
    }

    public void setDragEdge(SwipeLayout.DragEdge dragEdge) {
        this.dragEdge = dragEdge;
    }

    public void setOnDeleteListener(OnCityDeleteListener listener) {
        deleteListener = listener;
    }

    @Override
    public void onOpen(SwipeLayout swipeLayout) {
        Logger.debug(TAG, "row swiped open from " + dragEdge);
        if (deleteListener != null) {
            deleteListener.onDelete(swipeLayout);
        }
    }

    @Override
    public void onClose(SwipeLayout swipeLayout) {
    }
}
