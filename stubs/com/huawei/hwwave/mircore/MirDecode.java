/* Stand-in for the Huawei platform class com.huawei.hwwave.mircore.MirDecode: the beat decoder of a
   ringtone. No beat detection exists here: start() reads the ringtone's length and reports a decode of
   that length that found no beats. */
package com.huawei.hwwave.mircore;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

public class MirDecode {
    private final Context context;
    private final Uri uri;
    private final int sampleRate;
    private Callback callback;

    public MirDecode(Context context, Uri uri, int sampleRate) {
        if (context == null || uri == null) {
            throw new IllegalArgumentException("no data source");
        }
        this.context = context;
        this.uri = uri;
        this.sampleRate = sampleRate;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void start() {
        if (callback == null) {
            return;
        }
        long duration = 0;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            String length = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            duration = length == null ? 0 : Long.parseLong(length);
        } catch (RuntimeException e) {
            duration = 0;
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException | RuntimeException ignored) {
                // nothing left to free
            }
        }
        callback.onDecodeStart(sampleRate, 1, duration);
        callback.onDecodeEnd();
    }

    public static class MetaDataInfo {
    }

    public abstract static class Callback {
        public abstract void onDataAvailable(float[] pcmData, float[] beats, MetaDataInfo metaDataInfo);

        public abstract void onDecodeEnd();

        public abstract void onDecodeStart(int sampleRate, int channel, long duration);
    }
}
