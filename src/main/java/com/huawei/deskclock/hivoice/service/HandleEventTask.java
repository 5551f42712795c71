/*
 * Runnable posted by HiVoiceController.handleEvent; it runs handleVoiceEvent for one intent on the
 * controller's handler thread.
 */
package com.huawei.deskclock.hivoice.service;

import android.content.Intent;

class HandleEventTask implements Runnable {
    final HiVoiceController controller;
    final Intent intent;

    HandleEventTask(HiVoiceController controller, Intent intent) {
        this.controller = controller;
        this.intent = intent;
    }

    @Override
    public void run() {
        HiVoiceController.handleVoiceEvent(this.controller, this.intent);
    }
}
