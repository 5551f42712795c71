/*
 * Android Handler that passes each message it receives to
 * SubscriptionDownloadService.processMessage, on the thread of the looper it is bound to.
 */
package com.huawei.deskclock.holiday;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class ServiceHandler extends Handler {
    final SubscriptionDownloadService service;

    /**
     * Without a looper argument it binds to the calling thread's looper. The service uses this
     * only when its background looper is null.
     */
    ServiceHandler(SubscriptionDownloadService subscriptionDownloadService) {
        this.service = subscriptionDownloadService;
    }

    ServiceHandler(SubscriptionDownloadService subscriptionDownloadService, Looper looper) {
        super(looper);
        this.service = subscriptionDownloadService;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        this.service.processMessage(message);
    }
}
