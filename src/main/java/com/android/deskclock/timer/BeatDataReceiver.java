/*
 * Takes decoded beat data for the timer ringtone and wraps it in a rhythm interpolator. It passes
 * that to the alert activity with the service player's current position and duration, so the
 * activity's ball view can follow the beat.
 */
package com.android.deskclock.timer;

import common.outline.util.math.CurveMath;

import com.android.util.Logger;
import com.huawei.deskclock.ring.SaveBeatNoOpListener;
import com.huawei.hwwave.animator.RhythmInterpolator;

class BeatDataReceiver extends SaveBeatNoOpListener {
    final TimerService service;
    final TimerAlertActivity activity;

    BeatDataReceiver(TimerService service, TimerAlertActivity activity) {
        this.service = service;
        this.activity = activity;
    }

    @Override
    public void onDataAvailable(float[] beatData) {
        StringBuilder builder = CurveMath.stringBuilder("decode beatData.length = ");
        builder.append(beatData.length);
        Logger.d("TimerService", builder.toString());
        RhythmInterpolator rhythmInterpolator = new RhythmInterpolator(beatData);
        // With no media player in the service, the beat data is only logged and the activity is
        // not updated.
        if (service.mediaPlayer != null) {
            activity.updateBollViewBeat(rhythmInterpolator, service.mediaPlayer.getCurrentPosition(), service.mediaPlayer.getDuration());
        }
    }
}
