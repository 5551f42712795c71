/*
 * Shows a full-screen timer display that can appear over the lock screen, using the start time and
 * alert flag read from BaliTimerCache at creation. BaliTimerHandler calls refreshTimerText about
 * once per second. That call sets the text and, while the text has accessibility focus, sets a
 * spoken description at most every five seconds. The page closes on the close button, on a finish
 * broadcast, or on a fold-state change into state 1. Before closing, the button notifies either
 * the alert page or TimerService, depending on the cached alert flag. onDestroy removes the fold
 * listener, the pending messages and the receiver registered in onCreate.
 */
package com.huawei.deskclock.ui.bali.timer;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import common.text.builder.helper.CurveMath;

import com.android.deskclock.timer.TimerService;
import com.android.util.AndroidSystemUtils;
import com.android.util.Logger;
import com.huawei.android.fsm.HwFoldScreenManagerEx;
import com.huawei.deskclock.R;

/**
 * show fold Screen Timer Display and handle user interaction
 */
public class BaliTimerScreenActivity extends Activity implements View.OnClickListener {
    private static final String TAG = "BaliTimerScreenActivity";

    /**
     * Minimum wall-clock gap between content-description updates while the time text has
     * accessibility focus.
     */
    private static final int ANNOUNCE_DELTA_MILLIS = 5000;

    /**
     * Must equal the code BaliTimerHandler checks (also 1); with any other value the posted
     * message is ignored and the display never refreshes.
     */
    private static final int TIMER_TASK_MSG_UPDATE_TIME = 1;

    /**
     * Set only at the end of onCreate; onDestroy unregisters the receiver only when this is true.
     */
    private boolean receiverRegistered = false;

    private HwFoldScreenManagerEx.FoldableStateListener foldableStateListener;

    /**
     * timer has been started elapsed time in millis
     */
    static long startElapsedTime;

    private TextView alertText;
    private boolean timerAlertActive;
    /**
     * Wall-clock time of the last description update; 0 after focus is lost, so the next focused
     * tick updates at once.
     */
    private volatile long lastAnnounceTime;

    Handler handler = new BaliTimerHandler(this);

    /**
     * Last fold state seen; onFoldStateChange compares against it so that only a change into state
     * 1 closes the page.
     */
    private int foldState;
    /**
     * Only the finish action closes the page; any other non-empty action is logged and ignored.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                Logger.error(TAG, "ACTION_STOP_TIMER receive but intent is null");
                return;
            }
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                Logger.error(TAG, "ACTION_STOP_TIMER receive, but Action is null or empty");
                return;
            }
            Logger.info(TAG, "receive action: " + action);
            if ("huawei.deskclock.ACTION_FINISH_BALI_ALERT_ACTIVITY".equals(action)) {
                closeTimerActivity();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info(TAG, "onCreate");
        // Lets the page show over the lock screen and turns the screen on when it appears.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bali_timer_screen);

        alertText = findViewById(R.id.timer_alert_text);
        findViewById(R.id.btn_close_timer).setOnClickListener(this);

        // The cache is read once here, so later updates to BaliTimerCache do not reach this
        // instance; the start value goes into the static field the handler reads on every tick.
        startElapsedTime = BaliTimerCache.getInstance().getStartTimeMillis();
        timerAlertActive = BaliTimerCache.getInstance().isAlerting();
        // Starts the refresh loop with an immediate first tick; each tick schedules the next.
        handler.sendEmptyMessage(TIMER_TASK_MSG_UPDATE_TIME);
        IntentFilter filter = new IntentFilter("huawei.deskclock.ACTION_FINISH_BALI_ALERT_ACTIVITY");
        // Only senders holding this permission can deliver the finish broadcast.
        registerReceiver(receiver, filter, "com.huawei.deskclock.broadcast.permission", null);

        // Seeds the stored state, so a device already in state 1 at creation is not closed by a
        // later report of that same state.
        foldState = HwFoldScreenManagerEx.getFoldableState();
        foldableStateListener = this::onFoldStateChange;
        try {
            // A failed registration is only logged; the page still works but does not close on
            // fold changes.
            HwFoldScreenManagerEx.registerFoldableState(foldableStateListener, 1);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "registerFoldableState error");
        }
        receiverRegistered = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(TAG, "onDestroy");
        if (foldableStateListener != null) {
            try {
                HwFoldScreenManagerEx.unregisterFoldableState(foldableStateListener);
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "unRegisterBaliFoldLister error");
            }
        }
        // Drops any queued update message so the refresh loop stops after destruction.
        handler.removeCallbacksAndMessages(null);
        if (receiver != null && receiverRegistered) {
            unregisterReceiver(receiver);
        }
    }

    final void closeTimerActivity() {
        // Keeps the button and the broadcast from both calling finish; any exception from finish
        // is logged and swallowed.
        if (isFinishing()) {
            return;
        }
        Logger.info(TAG, "finish by click close timer");
        try {
            finish();
        } catch (BadParcelableException ex) {
            Logger.error(TAG, "finish by click close timer failed,catch BadParcelableException");
        } catch (Exception e) {
            Logger.error(TAG, "finish by click close timer failed,catch exception ");
        }
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            Logger.info(TAG, "click view is null");
            return;
        }

        if (view.getId() == R.id.btn_close_timer) {
            Logger.info(TAG, "user click close timer button to finish TimerAlertAct");
            // With an alert page active, the close is broadcast for that page to handle; otherwise
            // TimerService is asked to close the alert. The page closes in both cases.
            if (timerAlertActive) {
                Logger.info(TAG, "finish TimerAlertAct");
                sendBroadcast(new Intent("huawei.deskclock.ACTION_BALI_CLICK_CLOSE_TIMER"),
                        "com.huawei.deskclock.broadcast.permission");
            } else {
                Logger.info(TAG, "close headup");
                Intent i = new Intent(this, TimerService.class);
                i.setAction("huawei.deskclock.action.close_timer_alert");
                startService(i);
            }
            closeTimerActivity();
            AndroidSystemUtils.reportStatus(this, 6);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event == null) {
            Logger.info(TAG, "onKeyDown event is null");
            // A null event is consumed without further handling.
            return true;
        }
        int eventKeyCode = event.getKeyCode();
        switch (eventKeyCode) {
            // Both volume keys send a silence request limited to this package and the permission;
            // returning true consumes the key, so the default volume change does not happen.
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                Intent i = new Intent("action_type_timer_silent");
                i.setPackage(getPackageName());
                sendBroadcast(i, "com.huawei.deskclock.broadcast.permission");
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.info(TAG, "onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.info(TAG, "onResume");
        // Posts an immediate refresh so the text is current when the page returns to the
        // foreground.
        handler.sendEmptyMessage(TIMER_TASK_MSG_UPDATE_TIME);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.info(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.info(TAG, "onStop");
    }

    /**
     * listens for fold state changes
     * @param extras:extras
     */
    public void onFoldStateChange(Bundle extras) {
        if (extras == null) {
            Logger.info(TAG, "extra is null");
            return;
        }
        // A missing key yields -1, which is treated like any state other than 1.
        int foldState = extras.getInt("fold_state", -1);
        CurveMath.logWithValue("fold_state is: ", foldState, TAG);
        // close screen due to user expand device
        if (foldState == 1) {
            // Repeated reports of state 1 do not close the page; only a transition into state 1
            // does.
            if (this.foldState != foldState) {
                Logger.info(TAG, "close page due to user expand device");
                finish();
            }
        }
        // Stored even when finishing, so the next comparison uses the latest state.
        this.foldState = foldState;
    }

    /**
     * Static so BaliTimerHandler can call it with the activity taken from its weak reference; the
     * handler passes elapsedRealtime minus the start value.
     */
    static void refreshTimerText(BaliTimerScreenActivity activity, long millisRemaining) {
        // Converts to whole seconds, drops the sign and shows zero as one: 65,400 ms gives 65 s,
        // 400 ms and -400 ms both give 1 s, and -5,000 ms gives 5 s.
        long seconds = millisRemaining / 1000L;
        if (seconds == 0L) {
            seconds = 1L;
        } else  if (seconds < 0L) {
            seconds = -seconds;
        }
        // Formats as MM:SS below an hour and H:MM:SS from an hour up, so 65 s gives "01:05" and
        // 3,725 s gives "1:02:05".
        String timeStr = DateUtils.formatElapsedTime(seconds);
        // A null text view skips both the text and the description.
        if (activity.alertText != null) {
            long currentTime = System.currentTimeMillis();
            activity.alertText.setText(timeStr);
            if (activity.alertText.isAccessibilityFocused()) {
                // Throttles the spoken description; ticks less than five seconds after the last
                // update change only the visible text.
                if (currentTime - activity.lastAnnounceTime >= ANNOUNCE_DELTA_MILLIS) {
                    String description = timeStr;
                    if (TextUtils.isEmpty(timeStr)) {
                        description = "";
                    } else {
                        // read the time with hour/minute/second units instead of colons
                        String[] parts = timeStr.split(":");
                        // Two parts are minutes and seconds, so "01:05" becomes 01, the minute
                        // string, 05, the second string; three parts put the hour string after the
                        // first part. Any other count keeps the raw text.
                        if (parts.length == 2) {
                            description = String.format("%s%s%s%s", parts[0],
                                    activity.getResources().getString(R.string.timer_picked_minute), parts[1],
                                    activity.getResources().getString(R.string.timer_picked_second));
                        } else if (parts.length == 3) {
                            description = String.format("%s%s%s%s%s%s", parts[0],
                                    activity.getResources().getString(R.string.timer_picked_hour), parts[1],
                                    activity.getResources().getString(R.string.timer_picked_minute), parts[2],
                                    activity.getResources().getString(R.string.timer_picked_second));
                        }
                    }
                    activity.alertText.setContentDescription(description);
                    activity.lastAnnounceTime = currentTime;
                } else {
                    Logger.debug(TAG, "no update.");
                }
            } else {
                // Losing focus resets the throttle, so regaining focus updates the description on
                // the next tick.
                activity.lastAnnounceTime = 0L;
            }
        }
    }
}
