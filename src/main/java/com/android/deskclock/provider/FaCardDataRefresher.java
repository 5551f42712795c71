package com.android.deskclock.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.util.Logger;

import support.ability.form.service.bind.NumberFormatter;

/**
 * Tells the form-card service that card data changed: a short bind to FormServiceAbility with the
 * given action, released as soon as it connects.
 */
public class FaCardDataRefresher {
    private static final String TAG = "FaCardDataRefresher";

    private final Context context;

    public FaCardDataRefresher(Context context) {
        this.context = context;
    }

    public void refresh(String action) {
        Intent intent = new Intent(action);
        intent.setComponent(new ComponentName(context.getPackageName(), "com.huawei.ohos.deskclock.FormServiceAbility"));
        Logger.d(TAG, "refresh " + action);
        NumberFormatter.bindFormService(context, intent, new FaCardDataConnection(this, context));
    }
}
