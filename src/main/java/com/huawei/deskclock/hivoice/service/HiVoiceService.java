/*
 * Bound service that hands out its HiVoiceBinder only for the "com.huawei.deskclock.VOICEASSIST"
 * action. onCreate builds the binder and registers a receiver for timer-state and alarm-change
 * broadcasts, which only senders holding the deskclock broadcast permission can deliver. onDestroy
 * destroys the binder and unregisters the receiver.
 */
package com.huawei.deskclock.hivoice.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.android.util.Logger;

public class HiVoiceService extends Service {
    /**
     * Package-visible so VoiceBroadcastReceiver can reach it; null before onCreate and after
     * onDestroy.
     */
    HiVoiceBinder binder;
    private BroadcastReceiver receiver = new VoiceBroadcastReceiver(this);

    @Override
    public IBinder onBind(Intent intent) {
        String msg;
        Logger.info("HiVoiceService","HiVoiceService onBind");
        // A null intent, a null action or any other action is logged as an error and gets a null
        // binder.
        if (intent == null || intent.getAction() == null) {
            msg = "HiVoiceService onBind intent or action is null";
        } else if ("com.huawei.deskclock.VOICEASSIST".equals(intent.getAction())) {
            return this.binder;
        } else {
            msg = "HiVoiceService onBind getAction() = " + intent.getAction();
        }
        Logger.error("HiVoiceService", msg);
        return null;
    }

    @Override
    public void onCreate() {
        Logger.info("HiVoiceService","HiVoiceService onCreate");
        super.onCreate();
        this.binder = new HiVoiceBinder(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("huawei.deskclock.ACTION_HIVOICE_TIMER_STATE");
        filter.addAction("huawei.deskclock.ACTION_HIVOICE_ALARM_CHANGE");
        registerReceiver(this.receiver, filter, "com.huawei.deskclock.broadcast.permission", null);
    }

    @Override
    public void onDestroy() {
        Logger.info("HiVoiceService","HiVoiceService onDestroy");
        // The binder is destroyed and nulled before the receiver is unregistered, so a broadcast
        // arriving in between finds no binder and is skipped.
        HiVoiceBinder hiVoiceBinder = this.binder;
        if (hiVoiceBinder != null) {
            hiVoiceBinder.destroy();
            this.binder = null;
        }
        unregisterReceiver(this.receiver);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.info("HiVoiceService","HiVoiceService onUnBind");
        return super.onUnbind(intent);
    }
}
