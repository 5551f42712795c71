package com.android.deskclock.alarmclock;

import com.android.util.Logger;

import huawei.android.widget.ListView;

class DeleteAlarmCallback implements ListView.DeleteAnimatorCallback {
    final DeleteAlarmActivity activity;

    @Override // huawei.android.widget.ListView.DeleteAnimatorCallback
    public int getItemPosition(Object item) {
        AlarmListAdapter alarmListAdapter = this.activity.adapter;
        int i = 0;
        if (alarmListAdapter == null) {
            return 0;
        }
        AlarmListAdapter alarmListAdapter2 = this.activity.adapter;
        if (alarmListAdapter2.activity.alarmList != null) {
            i = alarmListAdapter2.activity.alarmList.indexOf(item);
        }
        return i;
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
        // Without an adapter the activity is left open.
        if (this.activity.adapter != null) {
            Logger.d("DeleteAlarmActivity", "notifyResult result " + result + ", mItemCount " + this.activity.adapter.getCount());
            DeleteAlarmActivity deleteAlarmActivity = this.activity;
            // The flag is set before finish so the pending transition is known when the activity
            // closes.
            deleteAlarmActivity.animationPending = true;
            deleteAlarmActivity.finish();
            this.activity.overridePendingTransition(17432576, 17432577);
        }
    }

    @Override // huawei.android.widget.ListView.DeleteAnimatorCallback
    public void remove(Object item) {
        if (this.activity.adapter != null) {
            AlarmListAdapter alarmListAdapter = this.activity.adapter;
            if (alarmListAdapter.activity.alarmList != null) {
                alarmListAdapter.activity.alarmList.remove(item);
                alarmListAdapter.notifyDataSetChanged();
            }
            Logger.d("DeleteAlarmActivity", "removeItem mItemCount " + this.activity.adapter.getCount());
        }
    }

    DeleteAlarmCallback(DeleteAlarmActivity thisArg) {
        this.activity = thisArg;
    }
}
