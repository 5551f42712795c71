/*
 * Connects the list view's delete animation to DeleteAlarmActivity. Positions are looked up in,
 * and items removed from, the activity's alarmList, which is reached through adapter.activity.
 * When the list reports its result, the activity is finished with a fade. Each method first checks
 * that the adapter exists and otherwise returns 0 or does nothing.
 */
package com.android.deskclock.alarmclock;

import com.android.util.Logger;

import huawei.android.widget.ListView;

class DeleteAlarmCallback implements ListView.DeleteAnimatorCallback {
    final DeleteAlarmActivity activity;

    @Override // huawei.android.widget.ListView.DeleteAnimatorCallback
    public int getItemPosition(Object item) {
        AlarmListAdapter alarmListAdapter = this.activity.adapter;
        int position = 0;
        if (alarmListAdapter == null) {
            return 0;
        }
        if (alarmListAdapter.activity.alarmList != null) {
            // indexOf gives -1 for an item not in the list, while the two null cases return 0, the
            // same value as the first item's position.
            position = alarmListAdapter.activity.alarmList.indexOf(item);
        }
        return position;
    }

    @Override // huawei.android.widget.ListView.DeleteAnimatorCallback
    public void notifyDataSetChanged() {
        if (this.activity.adapter != null) {
            Logger.d("DeleteAlarmActivity", "notifyDataSetChanged");
            this.activity.adapter.notifyDataSetChanged();
        }
    }

    @Override // huawei.android.widget.ListView.DeleteAnimatorCallback
    public void notifyResult(boolean result) {
        // The result is only logged: true or false, the activity is marked animationPending,
        // finished and given a fade-in/fade-out exit transition.
        if (this.activity.adapter != null) {
            Logger.d("DeleteAlarmActivity", "notifyResult result " + result + ", mItemCount " + this.activity.adapter.getCount());
            this.activity.animationPending = true;
            this.activity.finish();
            this.activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }

    @Override // huawei.android.widget.ListView.DeleteAnimatorCallback
    public void remove(Object item) {
        if (this.activity.adapter != null) {
            AlarmListAdapter alarmListAdapter = this.activity.adapter;
            if (alarmListAdapter.activity.alarmList != null) {
                // The item is removed before notifyDataSetChanged so the adapter redraws from the
                // shortened list; with a null alarmList only the count is logged.
                alarmListAdapter.activity.alarmList.remove(item);
                alarmListAdapter.notifyDataSetChanged();
            }
            Logger.d("DeleteAlarmActivity", "removeItem mItemCount " + this.activity.adapter.getCount());
        }
    }

    DeleteAlarmCallback(DeleteAlarmActivity activity) {
        this.activity = activity;
    }
}
