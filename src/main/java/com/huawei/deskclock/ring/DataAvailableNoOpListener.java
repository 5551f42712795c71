/*
 * Base for listeners that need only saveBeatData; interim beat updates are ignored.
 */
package com.huawei.deskclock.ring;

public abstract class DataAvailableNoOpListener implements BeatDataListener {
    @Override // com.huawei.deskclock.ring.BeatDataListener
    public void onDataAvailable(float[] beatData) {
    }
}
