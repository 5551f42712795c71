/* Stand-in for the Huawei platform interface HWExtDeviceEventListener: receives data of an extended sensor. */
package com.huawei.hwextdevice;

public interface HWExtDeviceEventListener {
    void onDeviceDataChanged(HWExtDeviceEvent event);
}
