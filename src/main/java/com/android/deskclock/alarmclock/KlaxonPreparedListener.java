/*
 * Shared singleton that, when a MediaPlayer finishes preparing, gives RingRhythmManager the ring's
 * start time and period.
 */
package com.android.deskclock.alarmclock;

import android.media.MediaPlayer;

import com.huawei.deskclock.ring.RingRhythmManager;

public final class KlaxonPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final KlaxonPreparedListener instance = new KlaxonPreparedListener();

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // The start time is backdated by the playback position, so now 10,000 ms at position 200
        // ms gives 9,800. The period is the track duration in ms.
        long currentPosition = mediaPlayer.getCurrentPosition();
        RingRhythmManager.getInstance().setStartTime(System.currentTimeMillis() - currentPosition);
        RingRhythmManager.getInstance().setPeriod(mediaPlayer.getDuration());
    }

    private KlaxonPreparedListener() {
    }
}
