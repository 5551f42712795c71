/* Stand-in for the Huawei platform class HWExtDeviceEvent: one reading of an extended sensor. */
package com.huawei.hwextdevice;

public class HWExtDeviceEvent {
    private final int subDeviceType;
    private final float[] values;

    public HWExtDeviceEvent(int subDeviceType, float[] values) {
        this.subDeviceType = subDeviceType;
        this.values = values;
    }

    public float[] getDeviceValues() {
        return values;
    }

    public int getSubDeviceType() {
        return subDeviceType;
    }
}
