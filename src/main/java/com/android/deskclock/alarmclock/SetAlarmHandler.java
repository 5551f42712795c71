/*
 * Passes results posted to the given looper back to SetAlarmFragment: what 2 goes to
 * handleSetAlarmResult, 3 to handleEditResult and 4 to handleQueryResult, and any other code is
 * only logged. Each handler receives the fragment and the whole message.
 */
package com.android.deskclock.alarmclock;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.util.Logger;

class SetAlarmHandler extends Handler {
    final SetAlarmFragment fragment;

    SetAlarmHandler(SetAlarmFragment setAlarmFragment, Looper looper) {
        super(looper);
        this.fragment = setAlarmFragment;
    }

    public void handleMessage(Message message) {
        Logger.d("SetAlarmFragment", "handleMessage:" + message.what);
        switch (message.what) {
            case 2:
                SetAlarmFragment.handleSetAlarmResult(this.fragment, message);
                return;
            case 3:
                SetAlarmFragment.handleEditResult(this.fragment, message);
                return;
            case 4:
                SetAlarmFragment.handleQueryResult(this.fragment, message);
                return;
            default:
                return;
        }
    }
}
