/* Stand-in for the Huawei platform class HiViewEx: the HiView statistics service; events are written to the log. */
package com.huawei.android.app;

import android.util.Log;

public class HiViewEx {
    public static HiEventEx byJson(int id, String json) {
        HiEventEx event = new HiEventEx(id);
        event.json = json;
        return event;
    }

    public static void report(HiEventEx event) {
        Log.i("HiViewEx", event.id + " " + event.packageName + " " + event.json);
    }
}
