/*
 * Shows the timer alert over the lock screen and turns the screen on. Message 1 of
 * TimerAlertHandler is sent on resume and dropped on pause. updateTime draws the time since the
 * end and, while focused, a throttled spoken description. Message 2 comes from the cover-screen
 * close broadcast, and the close button goes through dismissAlert to TimerService. BaliTimerCache
 * marks the alert up on each intent and down in onDestroy.
 */
package com.android.deskclock.timer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ui.DeskClockBollView;
import com.huawei.deskclock.ui.bali.timer.BaliTimerCache;
import com.huawei.hwwave.animator.RhythmInterpolator;

/**
 * The "time's up" screen: the time since the timer ran out, refreshed every second, comets in step
 * with the ringtone, and close. It shows over the keyguard.
 */
public class TimerAlertActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "TimerAlertActivity";
    /**
     * Senders must hold this permission for the receiver to take their broadcasts.
     */
    private static final String PERMISSION = "com.huawei.deskclock.broadcast.permission";
    /** While the time has accessibility focus, its description changes at most this often. */
    private static final long ANNOUNCE_INTERVAL = 5000L;

    TextView accessibilityTextView;
    /**
     * currentTimeMillis of the last description change; starting at 0 lets the first one through.
     */
    long lastAccessibilityEventTime;
    Handler mHandler = new TimerAlertHandler(this);

    private DeskClockBollView bollView;
    /**
     * Set once a close is under way, so the service is asked at most once.
     */
    private boolean closing;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            Logger.info(TAG, "onReceive " + action);
            if ("huawei.deskclock.ACTION_BALI_CLICK_CLOSE_TIMER".equals(action)) {
                // Closed on the cover screen: the same as close here.
                mHandler.sendEmptyMessage(2);
            } else if ("huawei.deskclock.ACTION_FINISH_BALI_ALERT_ACTIVITY".equals(action)) {
                // Closed elsewhere (notification, voice, alarm).
                closing = true;
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setShowWhenLocked(true);
        setTurnScreenOn(true);
        setContentView(R.layout.timer_alert);
        accessibilityTextView = findViewById(R.id.timer_alert_time);
        accessibilityTextView.setAccessibilityDelegate(new AlertAccessibilityDelegate(this));
        View close = findViewById(R.id.timer_alert_close);
        close.setOnClickListener(this);
        close.setAccessibilityDelegate(new ButtonAccessibilityDelegate(this));
        bollView = findViewById(R.id.timer_alert_comet);
        IntentFilter filter = new IntentFilter("huawei.deskclock.ACTION_BALI_CLICK_CLOSE_TIMER");
        filter.addAction("huawei.deskclock.ACTION_FINISH_BALI_ALERT_ACTIVITY");
        registerReceiver(receiver, filter, PERMISSION, null);
        onAlertIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        onAlertIntent(intent);
    }

    private void onAlertIntent(Intent intent) {
        // Without END_TIME, the end counts as now.
        long endTime = AppUtils.getLongExtra(intent, "END_TIME", SystemClock.elapsedRealtime());
        Logger.info(TAG, "alert since " + endTime + ", screen was off: " + AppUtils.getBooleanExtra(intent, "HEAD_UP_FLAG", false));
        // The cover screen closes through this screen while it is up.
        BaliTimerCache.getInstance().update(endTime, true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Removing first keeps a single message 1 pending when resume repeats.
        mHandler.removeMessages(1);
        mHandler.sendEmptyMessage(1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mHandler.removeMessages(1);
    }

    @Override
    public void onClick(View view) {
        // dismissAlert does nothing if a close is already under way; the screen finishes either
        // way.
        dismissAlert();
        finish();
    }

    /** Asks the timer service to close the alert (once). */
    void dismissAlert() {
        if (closing) {
            return;
        }
        closing = true;
        Intent close = new Intent(this, TimerService.class);
        close.setAction("huawei.deskclock.action.close_timer_alert");
        startService(close);
    }

    static void updateTime(TimerAlertActivity activity, long elapsedSinceEnd) {
        // A negative time shows as 0. Example: 65,400 ms is 65 s, "01:05".
        String text = DateUtils.formatElapsedTime(Math.max(elapsedSinceEnd, 0L) / 1000L);
        activity.accessibilityTextView.setText(text);
        // Only while focused, and at most once per 5 s, so a screen reader is not interrupted
        // every second.
        if (activity.accessibilityTextView.isAccessibilityFocused()
                && System.currentTimeMillis() - activity.lastAccessibilityEventTime >= ANNOUNCE_INTERVAL) {
            activity.accessibilityTextView.setContentDescription(activity.formatAccessibilityText(text));
            activity.lastAccessibilityEventTime = System.currentTimeMillis();
        }
    }

    /** "01:05" read as a duration. */
    String formatAccessibilityText(String text) {
        return AppUtils.formatContentDescription(text, this);
    }

    /** Decoded beats of the ringtone: the comets pulse with them from the current position. */
    void updateBollViewBeat(RhythmInterpolator interpolator, int positionMs, int durationMs) {
        bollView.setCircleInterpolator(interpolator);
        bollView.setCircleDuration(durationMs);
        bollView.setCurrentPlayTime(positionMs);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        // null clears every pending message and callback, so nothing runs after destroy.
        mHandler.removeCallbacksAndMessages(null);
        // Keeps the stored start time and only marks the alert down.
        BaliTimerCache.getInstance().update(BaliTimerCache.getInstance().getStartTimeMillis(), false);
        super.onDestroy();
    }
}
