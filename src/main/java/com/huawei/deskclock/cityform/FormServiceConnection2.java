/*
 * Handles the connection started by FormUtils.connectFormService. Once connected, it logs and
 * passes its context and itself to b_2.d; a disconnect is only logged.
 */
package com.huawei.deskclock.cityform;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.util.Logger;

class FormServiceConnection2 implements ServiceConnection {
    final Context context;

    FormServiceConnection2(Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.info("FormUtils", "onServiceConnected");
        b.b.a.a.b.b_2.d(context, this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.info("FormUtils", "onServiceDisconnected");
    }
}
