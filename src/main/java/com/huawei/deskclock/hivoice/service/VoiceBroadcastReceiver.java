/*
 * Forwards each timer-state or alarm-change broadcast to the service's current binder, and skips
 * it while that binder is null.
 */
package com.huawei.deskclock.hivoice.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class VoiceBroadcastReceiver extends BroadcastReceiver {
    final HiVoiceService service;

    VoiceBroadcastReceiver(HiVoiceService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (this.service.binder != null) {
            this.service.binder.handleReceiverIntent(intent);
        }
    }
}
