/*
 * Syncs RingRhythmManager with the timer's ringtone each time the TimerTask runs. When the
 * service's MediaPlayer is playing, the start time is back-computed from the current position, the
 * track duration becomes the period, and observers are notified with the position. Errors are
 * logged, not thrown, because an exception escaping a TimerTask stops its java.util.Timer.
 */
package com.android.deskclock.timer;

import com.android.util.Logger;
import com.huawei.deskclock.ring.RingRhythmManager;

import java.util.TimerTask;

class PlayerPositionTask extends TimerTask {
    final TimerService timerService;

    PlayerPositionTask(TimerService timerservice) {
      super();
      timerService = timerservice;
    }


    @Override
    public void run() {
        String msg = "Exception , mPlayer is does not prepare";
        try {
            if (this.timerService.mediaPlayer != null && this.timerService.mediaPlayer.isPlaying()) {
                int current = this.timerService.mediaPlayer.getCurrentPosition();
                // For example, at 12,000 ms into the track the start time becomes the current time
                // minus 12,000 ms.
                RingRhythmManager.getInstance().setStartTime(System.currentTimeMillis() - ((long) current));
                RingRhythmManager.getInstance().setPeriod(this.timerService.mediaPlayer.getDuration());
                RingRhythmManager.getInstance().notifyObservers(current);
            }
            // A successful run, or a player that is not playing, returns here without reaching the
            // error log.
            return;
        } catch (IllegalStateException e) {
            msg = "IllegalStateException , mPlayer is does not prepare";
        } catch (Exception ignored) {
        }
        Logger.error("TimerService", msg);
    }
}
