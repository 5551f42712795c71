/* Stand-in for the Huawei platform class com.huawei.hwwave.mircore.MirDecode: the beat decoder of a
   ringtone. No decoder exists here, so start() reports a decode of the source that found no beats. */
package com.huawei.hwwave.mircore;

import android.content.Context;
import android.net.Uri;

public class MirDecode {
    private final int sampleRate;
    private Callback callback;

    public MirDecode(Context context, Uri uri, int sampleRate) {
        if (context == null || uri == null) {
            throw new IllegalArgumentException("no data source");
        }
        this.sampleRate = sampleRate;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        if (callback != null) {
            callback.onDecodeStart(sampleRate, 1, 0);
            callback.onDecodeEnd();
        }
    }

    public static class MetaDataInfo {
    }

    public abstract static class Callback {
        public abstract void onDataAvailable(float[] pcmData, float[] beats, MetaDataInfo metaDataInfo);

        public abstract void onDecodeEnd();

        public abstract void onDecodeStart(int sampleRate, int channel, long duration);
    }
}
