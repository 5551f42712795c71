/* Stand-in for the Huawei platform class HiEventEx: one HiView statistics event (id, JSON payload, app). */
package com.huawei.android.app;

import android.content.Context;

public class HiEventEx {
    final int id;
    String json = "";
    String packageName = "";

    public HiEventEx(int id) {
        this.id = id;
    }

    public HiEventEx putAppInfo(Context context) {
        if (context != null) {
            packageName = context.getPackageName();
        }
        return this;
    }
}
