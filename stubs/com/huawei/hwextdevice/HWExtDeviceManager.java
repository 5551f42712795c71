/* Stand-in for the Huawei platform class HWExtDeviceManager: motion sensors (e.g. "in pocket") and their listeners. */
package com.huawei.hwextdevice;

import android.content.Context;

import com.huawei.hwextdevice.devices.HWExtMotion;

import java.util.ArrayList;
import java.util.List;

public class HWExtDeviceManager {
    private static HWExtDeviceManager instance;

    /** Stock Android has no such sensors, so no event ever reaches the listeners. */
    private final List<HWExtDeviceEventListener> listeners = new ArrayList<>();

    public static synchronized HWExtDeviceManager getInstance(Context context) {
        if (instance == null) {
            instance = new HWExtDeviceManager();
        }
        return instance;
    }

    public synchronized boolean registerDeviceListener(HWExtDeviceEventListener listener, HWExtMotion motion) {
        return listener != null && motion != null && listeners.add(listener);
    }

    public synchronized void unregisterDeviceListener(HWExtDeviceEventListener listener, HWExtMotion motion) {
        listeners.remove(listener);
    }
}
