/*
 * Forwards media player errors to the timer service's handlePlayerError and returns true, so
 * MediaPlayer treats the error as handled and does not call its completion listener.
 */
package com.android.deskclock.timer;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final TimerService service;

    public MediaErrorListener(TimerService timerService) {
        this.service = timerService;
    }

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.service.handlePlayerError(mediaPlayer, what, extra);
        return true;
    }
}
