/*
 * Receives the voice-tips broadcast for LockAlarmFullActivity and passes its visible flag and text
 * array to the activity's mTipsHandler as message 4660, which TipsHandler then reads on its own
 * looper.
 */
package com.android.deskclock.alarmclock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.android.util.Logger;

import outline.text.log.helper.LogText;

class HiVoiceTipsReceiver extends BroadcastReceiver {
    final LockAlarmFullActivity activity;

    HiVoiceTipsReceiver(LockAlarmFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getAction() != null) {
            String action = intent.getAction();
            LogText.logJoined("onReceive : action = ", action, "LockAlarmFullActivity");
            try {
                // Only this action is forwarded; any other action is logged and dropped.
                if ("com.huawei.hivoice.tips.action".equals(action)) {
                    Message msg = Message.obtain(this.activity.mTipsHandler, 4660);
                    Bundle bundle = new Bundle();
                    // A missing visible extra is sent as false; the text array is passed as
                    // received, possibly null, which TipsHandler treats as nothing to show.
                    bundle.putBoolean("visible", intent.getBooleanExtra("visible", false));
                    bundle.putStringArray("text", intent.getStringArrayExtra("text"));
                    msg.setData(bundle);
                    this.activity.mTipsHandler.sendMessage(msg);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // Exceptions while building or sending the message are only logged, and the
                // broadcast is otherwise dropped.
                Logger.debug("LockAlarmFullActivity", "ArrayIndexOutOfBoundsException " + e.getMessage());
            } catch (Exception e2) {
                Logger.debug("LockAlarmFullActivity", "Exception error");
            }
        }
    }
}
