/*
 * Used by pushFormUpdate as a one-shot binding: the update intent reaches the form service through
 * the bind itself, so the binder is never used. context must be the one that bound, which holds
 * because pushFormUpdate passes the activity as both arguments.
 */
package com.huawei.deskclock.cityform;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.util.Logger;

import support.ability.form.service.bind.NumberFormatter;

/**
 * 表卡服务连接，连接成功后立即解绑
 */
class FormServiceConnection implements ServiceConnection {
    final Context context;

    FormServiceConnection(FaCityManagerActivity activity, Context context) {
        this.context = context;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        Logger.debug("FaCityManagerActivity", "onServiceConnected");
        NumberFormatter.unbindFormService(context, this);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logger.debug("FaCityManagerActivity", "onServiceDisconnected");
    }
}
