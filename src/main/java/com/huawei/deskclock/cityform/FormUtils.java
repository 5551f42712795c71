/*
 * Connects to FormServiceAbility in the app's own package with an intent that carries the given
 * action and the ringing flag, handing a new FormServiceConnection2 to b_2.c. Null arguments, and
 * any exception from the call, only log a warning.
 */
package com.huawei.deskclock.cityform;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.android.util.Logger;

public class FormUtils {
    public static void connectFormService(Context context, String action, boolean isRinging) {
        if (context == null || action == null) {
            Logger.warn("FormUtils", "params is null.");
            return;
        }
        Logger.info("FormUtils", "connectFormService action = " + action);
        Intent intent = new Intent(action);
        // The ringing flag travels as an int extra, 1 or 0.
        intent.putExtra("isRinging", isRinging ? 1 : 0);
        intent.setComponent(new ComponentName(context.getPackageName(),
                "com.huawei.ohos.deskclock.FormServiceAbility"));
        try {
            b.b.a.a.b.b_2.c(context, intent, new FormServiceConnection2(context));
        } catch (Exception e) {
            Logger.warn("FormUtils", " cannot connect ability");
        }
    }
}
