/*
 * Wraps a user MultiChoiceModeListener for HwRecyclerView's multi-choice action mode. It forwards
 * each callback when one is set and adds the list's own setup and teardown. Creating the mode
 * turns off the long-press detector and, for adapters with stable IDs, registers a
 * ChoiceDataObserver stored on the helper. Destroying the mode clears the helper's action mode and
 * the choices, requests a layout, unregisters that observer and turns long-press back on. A check
 * change that leaves nothing checked finishes the mode.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.RecyclerView;

class MultiChoiceModeWrapper implements HwRecyclerView.MultiChoiceModeListener
{
    /**
     * Null until setCallback is called, and each forwarding method checks for that.
     */
    HwRecyclerView.MultiChoiceModeListener callback;
    
    final ChoiceModeHelper helper;
    
    MultiChoiceModeWrapper(final ChoiceModeHelper helper) {
        this.helper = helper;
    }
    
    void setCallback(final HwRecyclerView.MultiChoiceModeListener callback) {
        this.callback = callback;
    }
    
    @Override
    public boolean onActionItemClicked(final ActionMode actionMode, final MenuItem menuItem) {
        boolean onActionItemClicked = false;
        if (this.callback != null) {
            onActionItemClicked = this.callback.onActionItemClicked(actionMode, menuItem);
        }
        return onActionItemClicked;
    }
    
    @Override
    public boolean onCreateActionMode(final ActionMode actionMode, final Menu menu) {
        // A mode the callback refuses, or any mode with no callback, gets none of the setup below.
        if (this.callback == null || !this.callback.onCreateActionMode(actionMode, menu)) {
            return false;
        }
        this.helper.recyclerView.setDetectoredLongpressEnabled(false);
        final RecyclerView.Adapter adapter = this.helper.recyclerView.getAdapter();
        // The observer is kept on the helper so that onDestroyActionMode can unregister the same
        // instance.
        if (adapter != null && adapter.hasStableIds()) {
            this.helper.dataObserver = new ChoiceDataObserver(this.helper, null);
            adapter.registerAdapterDataObserver(this.helper.dataObserver);
        }
        return true;
    }
    
    @Override
    public void onDestroyActionMode(final ActionMode actionMode) {
        if (this.callback != null) {
            this.callback.onDestroyActionMode(actionMode);
        }
        // This teardown runs even when no callback is set.
        this.helper.setActionMode(null);
        this.helper.recyclerView.clearChoices();
        this.helper.recyclerView.requestLayout();
        final RecyclerView.Adapter adapter = this.helper.recyclerView.getAdapter();
        if (adapter != null && this.helper.dataObserver != null) {
            adapter.unregisterAdapterDataObserver(this.helper.dataObserver);
            // Clearing the field means a later destroy does not try to unregister the same
            // observer again.
            this.helper.dataObserver = null;
        }
        this.helper.recyclerView.setDetectoredLongpressEnabled(true);
    }
    
    @Override
    public void onItemCheckedStateChanged(final ActionMode actionMode, final int n, final long n2, final boolean b) {
        // With no callback or no action mode, nothing is forwarded and the checked count is not
        // looked at.
        if (this.callback != null && actionMode != null) {
            this.callback.onItemCheckedStateChanged(actionMode, n, n2, b);
            // Leave the choice mode once nothing is checked any more
            if (this.helper.getCheckedItemCount() == 0) {
                actionMode.finish();
                ChoiceModeHelper.exitChoiceMode(this.helper);
            }
        }
    }
    
    @Override
    public boolean onPrepareActionMode(final ActionMode actionMode, final Menu menu) {
        boolean onPrepareActionMode = false;
        if (this.callback != null) {
            onPrepareActionMode = this.callback.onPrepareActionMode(actionMode, menu);
        }
        return onPrepareActionMode;
    }
}
