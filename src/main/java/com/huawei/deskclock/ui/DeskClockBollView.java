/*
 * A comet-launch animation view running at 30 fps whose play time follows the ring rhythm manager.
 * It subscribes as a beat observer while its window has focus and unsubscribes when focus is lost.
 * On gaining focus it starts playback from the manager's current phase if not already running.
 * Detaching stops the animation.
 */
package com.huawei.deskclock.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.android.util.Logger;
import com.huawei.deskclock.ring.BeatObserver;
import com.huawei.deskclock.ring.RingRhythmManager;
import com.huawei.hwwave.cometanim.CometLaunchView;

public class DeskClockBollView extends CometLaunchView implements BeatObserver {
    private static final String TAG = "DeskClockBollView";
    private static final int FPS = 30;

    public DeskClockBollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFps(FPS);
    }

    @Override
    public void onBeat(int position) {
        Logger.d(TAG, "onPlayPositionChanged position = " + position);
        setCurrentPlayTime(position);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.d(TAG, "onDetachedFromWindow");
        stop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
            RingRhythmManager.getInstance().addObserver(this);
            this.setLaunchDirection(CometLaunchView.LaunchDirection.UNSPECIFIED);
            Logger.d(TAG, "onWindowFocusChanged");
            // Only a stopped animation is synced to the current phase and started, so a running
            // one is not restarted.
            if(!isRunning()) {
                long currentPosition = RingRhythmManager.getInstance().getCurrentPhase();
                this.setCurrentPlayTime(currentPosition);
                Logger.d(TAG, "onWindowFocusChanged start currentPosition = " + currentPosition + ", " +
                            "(width,height) = " + getWidth() + "," + getHeight() + "]");
                this.start();
            }
        } else {
            RingRhythmManager.getInstance().removeObserver(this);
        }
    }
}
