/*
 * A callback the list's delete animation uses to turn an alarm item into a list position, reload
 * the adapter data and close the swiped row. Positions count the header views first, so each
 * header moves every alarm row down by one.
 */
package com.android.deskclock.alarmclock;

import android.view.View;

import com.android.util.Logger;

import huawei.android.widget.ListView;
import huawei.android.widget.SwipeLayout;

class AlarmClock$4 implements ListView.DeleteAnimatorCallback {
    final /* synthetic */ AlarmClock this$0;

    AlarmClock$4(AlarmClock this$0) {
        this.this$0 = this$0;
    }

    public int getItemPosition(Object item) {
        if (this.this$0.mAlarmsList == null || this.this$0.mAdapter == null) {
            return 0;
        }
        // Example: one header and an adapter position of 2 give list position 3. Without the swipe
        // adapter, only the header count is returned.
        int headerViewsCount = this.this$0.mAlarmsList.getHeaderViewsCount();
        if (this.this$0.mAdapter instanceof AlarmSwipeAdapter) {
            headerViewsCount += ((AlarmSwipeAdapter) this.this$0.mAdapter).getItemPosition(item);
        }
        return headerViewsCount;
    }

    public void notifyDataSetChanged() {
        Logger.d("AlarmClock", "notifyDataSetChanged");
        if (this.this$0.mAdapter != null) {
            ((AlarmSwipeAdapter) this.this$0.mAdapter).updateData(this.this$0.getAlarmsByCursor());
        }
    }

    /**
     * Clears the adapter's pending delete items whether the deletion was restored or not.
     */
    public void notifyResult(boolean isRestore) {
        if (this.this$0.mAdapter != null) {
            ((AlarmSwipeAdapter) this.this$0.mAdapter).getDeletItems().clear();
        }
    }

    public void remove(Object item) {
        if (this.this$0.mAlarmsList != null) {
            int pos = getItemPosition(item);
            Logger.d("AlarmClock", "mListDeleteAnimatorCallback pos = " + pos);
            // getChildAt indexes only the visible children, so the first visible position is
            // subtracted. For example, position 5 with position 3 at the top gives child 2.
            View itemView = this.this$0.mAlarmsList.getChildAt(pos - this.this$0.mAlarmsList.getFirstVisiblePosition());
            if (itemView instanceof SwipeLayout) {
                ((SwipeLayout) itemView).close(false, true);
            }
            Logger.d("AlarmClock", "removeItem mItemCount " + this.this$0.mAdapter.getCount());
        }
    }
}
