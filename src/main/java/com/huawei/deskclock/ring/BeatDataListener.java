/*
 * Callback pair for beat data: growing interim results, then the final array.
 */
package com.huawei.deskclock.ring;

public interface BeatDataListener {
    void onDataAvailable(float[] beatData);

    void saveBeatData(float[] beatData);
}
