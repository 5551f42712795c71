/*
 * Base for listeners wanting only interim beat data; the final save is ignored.
 */
package com.huawei.deskclock.ring;

public abstract class SaveBeatNoOpListener implements BeatDataListener {
    @Override // com.huawei.deskclock.ring.BeatDataListener
    public void saveBeatData(float[] beatData) {
    }
}
