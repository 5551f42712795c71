package com.android.deskclock.timer;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final TimerService service;

    public MediaErrorListener(TimerService timerService) {
        this.service = timerService;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.service.handlePlayerError(mediaPlayer, i, i2);
        // Returning true marks the error as handled, so OnCompletionListener is not called.
        return true;
    }
}
