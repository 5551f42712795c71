/*
 * Cycles the voice-tip text on the lock-screen alarm by handling message 1, then posting message 1
 * again on the activity's mChangeTextHandler after delayTime, advancing the shared mSwitcherCount
 * each round.
 */
package com.android.deskclock.alarmclock;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.android.util.AppUtils;

class HiVoiceTextHandler extends Handler {
    final LockAlarmFullActivity activity;

    HiVoiceTextHandler(LockAlarmFullActivity lockAlarmFullActivity, Looper myLooper) {
        super(myLooper);
        this.activity = lockAlarmFullActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            SharedPreferences mPref = AppUtils.getPrefs(this.activity.getApplicationContext(), "hiVoiceConfig", 0);
            String[] tools = new String[]{mPref.getString("closeAlarm", ""), mPref.getString("delayAlarm", "")};
            if (this.activity.mHivoiceLayout != null) {
                if (this.activity.mIsShowHead) {
                    // With mIsShowHead set, an even count shows the stored closeAlarm string and
                    // an odd count shows delayAlarm.
                    this.activity.mHivoiceText.setText(tools[this.activity.mSwitcherCount % 2]);
                } else if (this.activity.text != null && this.activity.text.length != 0) {
                    this.activity.mHivoiceText.setText(this.activity.text[this.activity.mSwitcherCount % this.activity.text.length]);
                }
                this.activity.mSwitcherCount++;
                // The message is posted again only while mHivoiceLayout is non-null, so the cycle
                // stops once that layout is gone.
                this.activity.mChangeTextHandler.sendEmptyMessageDelayed(1, this.activity.delayTime);
            }
        }
    }
}
