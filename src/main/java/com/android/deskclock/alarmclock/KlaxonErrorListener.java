/*
 * Forwards MediaPlayer errors to AlarmKlaxon.handleError and returns true, so the error counts as
 * handled and the player does not also call its completion listener.
 */
package com.android.deskclock.alarmclock;

import android.media.MediaPlayer;

public final class KlaxonErrorListener implements MediaPlayer.OnErrorListener {
    public final AlarmKlaxon klaxon;

    @Override // android.media.MediaPlayer.OnErrorListener
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        this.klaxon.handleError(mediaPlayer, what, extra);
        return true;
    }

    public KlaxonErrorListener(AlarmKlaxon alarmKlaxon) {
        this.klaxon = alarmKlaxon;
    }
}
