/*
 * Logs service connect and disconnect events under the "FaCardDataRefresher" tag, and as soon as
 * the service connects it passes its stored context and itself to ServiceBinder.release.
 */
package com.android.deskclock.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.util.Logger;

import vendor.service.client.core.binding.ServiceBinder;

class FaCardDataConnection implements ServiceConnection {
    /**
     * Kept so that the connect callback can hand the same context to ServiceBinder.release.
     */
    final Context context;

    FaCardDataConnection(FaCardDataRefresher refresher, Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.d("FaCardDataRefresher", "onServiceConnected");
        ServiceBinder.release(context, this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.d("FaCardDataRefresher", "onServiceDisconnected");
    }
}
