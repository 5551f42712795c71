/*
 * Collects beat values from a MirDecode run, chunk by chunk. Each non-empty chunk is appended to
 * the running array, and the whole array is converted again with RhythmDataUtil using the duration
 * from onDecodeStart. The result is sent to the listener as interim data, and at decode end the
 * last conversion goes to saveBeatData. onDecodeStart must come before the chunks, or the
 * conversion uses the default duration of 1.
 */
package com.huawei.deskclock.ring;

import com.android.util.Logger;
import com.huawei.hwwave.animator.RhythmDataUtil;
import com.huawei.hwwave.mircore.MirDecode;

import java.util.Arrays;

class BeatDecodeCallback extends MirDecode.Callback {
    final BeatDataListener listener;
    private long duration = 1;
    private float[] rhythmBeats = new float[0];
    private float[] beats = new float[0];
    private long startTime = 0;

    BeatDecodeCallback(RingRhythmManager ringRhythmManager, BeatDataListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDataAvailable(float[] pcmData, float[] beats, MirDecode.MetaDataInfo metaDataInfo) {
        Logger.debug("ClockRingManager", "onDataAvailable: pcmData.size=" + pcmData.length + " beats.size=" + beats.length);
        // An empty chunk adds nothing and triggers no listener call.
        if (beats.length == 0) {
            return;
        }
        // Appends the new chunk after the held beats. For example, held [0.5, 1.0] plus chunk
        // [1.5] gives [0.5, 1.0, 1.5].
        float[] tempData = new float[this.beats.length + beats.length];
        System.arraycopy(this.beats, 0, tempData, 0, this.beats.length);
        System.arraycopy(beats, 0, tempData, this.beats.length, beats.length);
        Logger.debug("ClockRingManager", "mBeatData = " + Arrays.toString(tempData));
        this.beats = tempData;
        // Recomputed over the full array each time, not just the new chunk.
        this.rhythmBeats = RhythmDataUtil.transferBeatData(this.beats, this.duration);
        if (this.listener != null) {
            this.listener.onDataAvailable(this.rhythmBeats);
        }
    }

    @Override
    public void onDecodeEnd() {
        Logger.debug("ClockRingManager", "onDecodeEnd: costTime=" + (System.currentTimeMillis() - this.startTime) + " ms");
        if (this.listener != null) {
            // If no non-empty chunk ever arrived, this saves the initial empty array.
            this.listener.saveBeatData(this.rhythmBeats);
        }
    }

    @Override
    public void onDecodeStart(int sampleRate, int channel, long duration) {
        this.startTime = System.currentTimeMillis();
        Logger.debug("ClockRingManager", "onDecodeStart: sampleRate=" + sampleRate + " channelCount=" + channel + " duration=" + duration);
        this.duration = duration;
    }
}
