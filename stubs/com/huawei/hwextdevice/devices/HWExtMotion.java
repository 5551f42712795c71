/* Stand-in for the Huawei platform class HWExtMotion: names a motion-recognition sensor by its type. */
package com.huawei.hwextdevice.devices;

public class HWExtMotion {
    final int motionType;

    public HWExtMotion(int motionType) {
        this.motionType = motionType;
    }
}
