package com.huawei.deskclock.cityform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the close-system-dialogs broadcast (home key, recent apps) to the city editor.
 */
class CloseDialogReceiver extends BroadcastReceiver {
    final FaCityManagerActivity activity;

    CloseDialogReceiver(FaCityManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        FaCityManagerActivity.handleCloseDialog(activity, intent);
    }
}
