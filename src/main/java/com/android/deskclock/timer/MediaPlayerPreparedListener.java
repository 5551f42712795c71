/*
 * When the ringtone player is prepared, stores in the shared rhythm manager when playback
 * notionally began and the track duration as the period. The start time is wall-clock now minus
 * the player's current position, so position 300 ms at time T gives T minus 300.
 */
package com.android.deskclock.timer;

import android.media.MediaPlayer;

import com.huawei.deskclock.ring.RingRhythmManager;

public final class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public static final MediaPlayerPreparedListener INSTANCE = new MediaPlayerPreparedListener();

    private MediaPlayerPreparedListener() {
    }

    @Override // android.media.MediaPlayer.OnPreparedListener
    public final void onPrepared(MediaPlayer mediaPlayer) {
        int i = TimerService.sRingState;
        long currentPosition = mediaPlayer.getCurrentPosition();
        long startTime = System.currentTimeMillis() - currentPosition;
        RingRhythmManager.getInstance().setStartTime(startTime);
        RingRhythmManager.getInstance().setPeriod(mediaPlayer.getDuration());
    }
}
