/*
 * Shows a ringing alarm over the lock screen with snooze and close buttons, and turns the user's
 * choice into broadcasts. onCreate wires the views, registers ScreenOffReceiver and a fold-state
 * listener, and then calls loadAlarmFromCache. That method reads the alarm and its flags from
 * BaliAlarmCache, prefers the stored copy of the alarm, and decides whether snoozing is still
 * allowed. Snooze, by button or by a released volume key, switches to the snooze layout and
 * schedules run(), which closes the page two seconds later. Each action notifies the ringing side:
 * by a package broadcast when fullScreenAlert is set, otherwise by a broadcast to AlarmReceiver
 * that carries the alarm. canFinish, newAlarmRing and showSnoozeLayout are shared with
 * ScreenOffReceiver.
 */
package com.huawei.deskclock.ui.bali;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.deskclock.AlarmHelper;
import com.android.deskclock.AlarmReceiver;
import com.android.deskclock.DigitalClock;
import com.android.deskclock.alarmclock.Alarm;
import com.android.deskclock.alarmclock.Alarms;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.android.fsm.HwFoldScreenManagerEx;
import com.huawei.deskclock.R;

import java.util.Calendar;

public class BaliScreenActivity extends Activity implements View.OnClickListener, Runnable {
    private static final String TAG = "BaliScreenActivity";
    private static final String SNOOZE_BROADCAST_ACTION = "com.android.deskclock.bali_screen_snooze_action";
    private static final String CLOSE_BROADCAST_ACTION = "com.android.deskclock.bali_screen_close_action";
    /*
     * Delay before the page is closed once the snooze layout is shown
     */
    private static final int CLOSE_ACTIVITY_DELAY = 2000;

    private RelativeLayout snoozeLayout;
    private TextView newTitleText;
    private RelativeLayout menuLayout;
    private DigitalClock digitalClock;

    /**
     * Read by ScreenOffReceiver; snoozeAlarm sets it to false once the close is scheduled, so a
     * later screen-off neither closes nor snoozes again. Nothing shown sets it back to true.
     */
    boolean canFinish = true;
    /**
     * True after onNewIntent brings another alarm, which makes ScreenOffReceiver ignore
     * screen-off; snoozeAlarm clears it.
     */
    boolean newAlarmRing;
    /**
     * Whether snoozing is still allowed, as computed in loadAlarmFromCache; true until that
     * computation runs.
     */
    boolean showSnoozeLayout = true;
    private Button btnSnooze;
    private  Button btnClose;
    private Alarm alarm;
    private boolean fullScreenAlert;
    /**
     * Copied from the cache's game-mode flag; when set, the head-up broadcast also carries
     * notificationSendTime.
     */
    private boolean sendTimeEnabled;
    private long notificationSendTime;
    private  BroadcastReceiver receiver = new ScreenOffReceiver(this);
    /**
     * Guards unregisterReceiver in onDestroy.
     */
    private boolean receiverRegistered = false;
    private Context context;
    private TextView nextTimeText;
    private HwFoldScreenManagerEx.FoldableStateListener foldListener;
    /**
     * Last fold state seen, so onFoldStateChanged reacts only to a change into state 1 and not to
     * a repeat.
     */
    private int foldState;
    /**
     * Runs this activity's run() after a snooze; onDestroy sets it to null, after which
     * snoozeAlarm schedules nothing.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, "onCreate");
        // Makes the page turn the screen on and appear over the lock screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        // Has to be called before setContentView; Android throws if a window feature is requested
        // after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_bali_screen);
        btnSnooze = (Button) findViewById(R.id.btn_snooze);
        btnClose = (Button) findViewById(R.id.btn_close_alarm);
        digitalClock = (DigitalClock) findViewById(R.id.digital_clock);
        // Seeds the clock with the current time as the page opens.
        digitalClock.updateTime(Calendar.getInstance());
        snoozeLayout = (RelativeLayout)findViewById(R.id.rl_snooze);
        nextTimeText = (TextView) findViewById(R.id.tv_next_time);
        newTitleText = (TextView) findViewById(R.id.tv_new_title);
        menuLayout = (RelativeLayout) findViewById(R.id.rl_menu);
        btnSnooze.setOnClickListener(this);
        btnClose.setOnClickListener(this);
        // onClick and snoozeAlarm check context against null before acting.
        context = this;

        IntentFilter intentFilter = new IntentFilter("com.android.deskclock.bali_screen_off");
        // Only senders holding this permission can deliver the screen-off action to
        // ScreenOffReceiver.
        registerReceiver(receiver, intentFilter, "com.huawei.deskclock.broadcast.permission", null);
        // The starting state is stored so that a change can be told apart from a repeat of the
        // state the page opened in.
        foldState = HwFoldScreenManagerEx.getFoldableState();
        foldListener = this::onFoldStateChanged;
        try {
            // If registration fails, the error is logged and written to a file; the page then runs
            // without fold events.
            HwFoldScreenManagerEx.registerFoldableState(foldListener, 1);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "registerFoldableState error");
            AppUtils.writeToFile("registerBaliFoldListenerIllegalArgumentException",
                    "registerFoldableState error" + AppUtils.getLogSuffix(), this);
        }
        // Set even when fold registration failed, because it only covers the broadcast receiver
        // registered above.
        receiverRegistered = true;
        // Has to run after the views are found, since it writes the snooze text into nextTimeText.
        loadAlarmFromCache();
        try {
            Logger.d(TAG, "checkAlarm");
            // A missing alarm, or one with an id of 0 or less, ends the page; exceptions raised
            // here are logged and written to a file instead of escaping onCreate.
            if (alarm == null) {
                Logger.d(TAG, "finish activity by mAlarm == null");
                finish();
            } else if (alarm.getId() <= 0) {
                Logger.d(TAG, "finish activity by mAlarm : id = " + alarm.getId());
                finish();
            }
        } catch (BadParcelableException e) {
            Logger.error(TAG, "finish activity failed,catch BadParcelableException");
            AppUtils.writeToFile("checkAlarmBadParcelableException",
                    "finish activity failed,catch BadParcelableException" + AppUtils.getLogSuffix(), this);
        } catch (Exception e) {
            Logger.error(TAG, "finish activity failed,catch exception");
            AppUtils.writeToFile("checkAlarmException",
                    "finish activity failed,catch exception" + AppUtils.getLogSuffix(), this);
        }
    }

    /**
     * Copies the cached alarm and flags into fields. When an alarm is present, it prefers the copy
     * from Alarms.getAlarm, fills the snooze text and recomputes showSnoozeLayout. It runs from
     * onCreate and again from onNewIntent.
     */
    private void loadAlarmFromCache() {
        alarm = BaliAlarmCache.getInstance().getAlarm();
        fullScreenAlert = BaliAlarmCache.getInstance().isFullScreenAlert();
        sendTimeEnabled = BaliAlarmCache.getInstance().isGameMode();
        notificationSendTime = BaliAlarmCache.getInstance().getSendTime();
        if (alarm == null) {
            return;
        }

        // The cached alarm is kept when no stored alarm with that id is found.
        Alarm fullDataAlarm = Alarms.getAlarm(getContentResolver(), alarm.getId());
        if (fullDataAlarm != null) {
            alarm = fullDataAlarm;
        }
        int showSnoozeTime = alarm.queryAlarmSnoozeDuration();

        // The duration picks the plural form and also fills its placeholder; for example, 10 gives
        // the plural text with 10 in it.
        String snoozeTime = getResources().getQuantityString(R.plurals.alarm_alert_snooze_button_text,
                showSnoozeTime,showSnoozeTime);
        nextTimeText.setText(snoozeTime);

        SharedPreferences prefs = AppUtils.getSharedPreferences(this);
        if (prefs != null) {
            // A per-alarm count stored under the alarm id as key, 0 if absent.
            int count = prefs.getInt(Integer.toString(alarm.getId()),0);
            int snoozeNum = alarm.queryAlarmSnoozeTimes();
            Logger.d(TAG, "count: " + count + " snoozeNum: " + snoozeNum + " mShowSnoozeLayout: " +
                    showSnoozeLayout);
            // For example, count 2 with snoozeNum 3 keeps snoozing allowed, while count 3 does
            // not; alarm type 1 never allows it. If prefs is null, the earlier value stays.
            showSnoozeLayout = count < snoozeNum && alarm.getAlarmType() != 1;
        }
    }

    /**
     * Called by run() and by ScreenOffReceiver; an activity that is already finishing is left
     * alone, and exceptions from finish are logged.
     */
    final void closeActivity() {
        if (isFinishing()) {
            return;
        }
        try {
            finish();
        } catch (BadParcelableException e) {
            Logger.error(TAG,"finish activity failed,catch BadParcelableException");
        } catch (Exception e) {
            Logger.error(TAG, "finish activity failed,catch exception ");
            AppUtils.writeToFile("closeCurrentActivityException",
                    "finish activity failed,catch exception" + AppUtils.getLogSuffix(), this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause");
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            Logger.d(TAG, "click view is null");
            return;
        }
        switch (v.getId()) {
            // Snooze: recording is best effort, then the layout switches and the close is
            // scheduled before the other side is told; false in the broadcast calls means snooze
            // rather than close.
            case R.id.btn_snooze:
                Logger.d(TAG,"click snooze Alarm");
                try {
                    recordOperation("baliScreenClickToSnooze");
                } catch (Exception e) {
                    Logger.d(TAG,"baliScreenClickToSnooze writeToFile Exception");
                }
                snoozeAlarm();
                if (fullScreenAlert) {
                    sendCloseBroadcast(false);
                } else {
                    sendHeadUpBroadcast(false);
                }
                AndroidSystemUtils.reportStatus(this, 1);
                break;
            case R.id.btn_close_alarm:
                try {
                    recordOperation("baliScreenClickToClose");
                } catch (Exception e) {
                    Logger.d(TAG,"baliScreenClickToClose writeToFile Exception");
                }
                try {
                    Logger.d(TAG,"click close Alarm");
                    if (alarm == null) {
                        Logger.d(TAG,"click close Alarm but mAlarm is null");
                    } else if (context == null) {
                        Logger.d(TAG,"click close Alarm but mContext is null");
                    } else {
                        if (fullScreenAlert) {
                            sendCloseBroadcast(true);
                        } else {
                            sendHeadUpBroadcast(true);
                        }
                        // The page finishes at once here, unlike a snooze, which waits for the
                        // delayed run().
                        finish();
                    }
                } catch (BadParcelableException e) {
                    Logger.error(TAG, "finish activity failed,catch BadParcelableException");
                    AppUtils.writeToFile("closeAlarmBadParcelableException",
                            "finish activity failed,catch BadParcelableException" + AppUtils.getLogSuffix(), this);
                } catch (Exception e) {
                    Logger.error(TAG, "finish activity failed,catch exception");
                    AppUtils.writeToFile("closeAlarmException",
                            "finish activity failed,catch exception" + AppUtils.getLogSuffix(), this);
                }
                // The status is reported even when the close was skipped or threw.
                AndroidSystemUtils.reportStatus(this, 2);
                break;
            default:
        }
    }

    /**
     * Writes one line under the given key, built from base info and the alarm's id, vibrate type,
     * ring tone type and ring duration. Nothing is written without an alarm, and callers wrap it
     * in try/catch so that a failure does not block the snooze or close.
     */
    private void recordOperation(String operateType) {
        if (alarm != null) {
            AppUtils.writeToFile(operateType,new StringBuffer(AppUtils.getBaseInfo(this))
                    .append(" alarmId:")
                    .append(alarm.getId())
                    .append(" operationType:")
                    .append(operateType)
                    .append(" vibrateType:")
                    .append(alarm.getVibrateType())
                    .append(" ringToneType:")
                    .append(AppUtils.getRingToneType(alarm.getAlert(), alarm, this))
                    .append(" ringDuration:")
                    .append(alarm.getRingDuration())
                    .append(AppUtils.getLogSuffix())
                    .toString(),this);
        }
    }

    /**
     * Shared by the snooze button, the volume keys and ScreenOffReceiver.
     */
    final void snoozeAlarm() {
        // Cleared before the checks below, so screen-off handling applies again even when they
        // return early.
        newAlarmRing = false;
        if (alarm == null) {
            Logger.d(TAG,"click snooze Alarm but mAlarm is null");
            return;
        } else if (context == null) {
            Logger.d(TAG,"click snooze Alarm but mContext is null");
            return;
        }
        digitalClock.setVisibility(View.GONE);
        menuLayout.setVisibility(View.GONE);
        newTitleText.setVisibility(View.GONE);
        snoozeLayout.setVisibility(View.VISIBLE);
        // canFinish is set to false so that ScreenOffReceiver neither closes nor snoozes again
        // during the 2000 ms wait.
        if (handler != null) {
            canFinish = false;
            handler.postDelayed(this, CLOSE_ACTIVITY_DELAY);
        }
    }

    /**
     * A null event is consumed; volume keys act only on release, and their other events are
     * consumed and not passed on.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event == null) {
            Logger.d(TAG, "handleKeyEvent event is null");
            return true;
        }
        Logger.d(TAG, "key code is: " + event.getKeyCode());
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() != KeyEvent.ACTION_UP) {
                    return true;
                }
                // With no alarm, or with alarm type 1, the keys get normal handling; this matches
                // the type check that rules out snoozing in loadAlarmFromCache.
                if (alarm == null || alarm.getAlarmType() == 1) {
                    return super.dispatchKeyEvent(event);
                }
                Logger.d(TAG, "click volume button to sleep alarm");
                snoozeAlarm();
                if (fullScreenAlert) {
                    sendCloseBroadcast(false);
                } else {
                    sendHeadUpBroadcast(false);
                }
                AndroidSystemUtils.reportStatus(this, 4);
                return true;
            default:
                return super.dispatchKeyEvent(event);
        }
    }

    /**
     * Picks the close or snooze action and limits delivery to this package and to receivers that
     * hold the permission.
     */
    private void sendCloseBroadcast(boolean isClose) {
        Logger.d(TAG, "notify LockAlarmFullActivity close, ifClose: " + isClose);
        Intent intent = new Intent();
        intent.setAction(isClose ? CLOSE_BROADCAST_ACTION : SNOOZE_BROADCAST_ACTION);
        intent.setPackage(getPackageName());
        sendBroadcast(intent, "com.huawei.deskclock.broadcast.permission");
    }

    /**
     * Sends an explicit intent to AlarmReceiver; the snooze action also carries a user extra, and
     * the alarm is attached for both actions.
     */
    private void sendHeadUpBroadcast(boolean isClose) {
        Logger.d(TAG, "notify headUpView close, ifClose" + isClose);
        Intent intent = new Intent(context, AlarmReceiver.class);
        if (isClose) {
            intent.setAction("headup_close");
        } else {
            intent.setAction("headup_snoose");
            intent.putExtra("user", "user");
        }
        intent.putExtra("intent.extra.alarm", alarm);
        // The send time is added only when the cache's game-mode flag was set.
        if (sendTimeEnabled) {
            intent.putExtra("intent.extra.notification.sendtime", notificationSendTime);
        }
        sendBroadcast(intent, "com.huawei.deskclock.broadcast.permission");
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.d(TAG, "onStart");
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.d(TAG, "onStop");
    }

    /**
     * Undoes what onCreate set up: the fold listener, the receiver and any pending close.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestroy");
        if (foldListener != null) {
            try {
                HwFoldScreenManagerEx.unregisterFoldableState(foldListener);
            } catch (IllegalArgumentException e) {
                Logger.error(TAG, "unRegisterBaliFoldLister error");
                AppUtils.writeToFile("unRegisterBaliFoldLister",
                        "unRegisterBaliFoldLister error" + AppUtils.getLogSuffix(), this);
            }
        }
        if (receiver != null && receiverRegistered) {
            unregisterReceiver(receiver);
        }
        if (handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Logger.d(TAG, "onNewIntent");
        // Set before the reload so that ScreenOffReceiver ignores screen-off until the next
        // snooze; the cache contents then replace the alarm and its flags.
        newAlarmRing = true;
        loadAlarmFromCache();
    }

    /**
     * Closes the page when the device gets expanded
     *
     * @param extra holds the current fold state
     */
    public void onFoldStateChanged(Bundle extra) {
        if (extra == null) {
            Logger.d(TAG, "extra is null");
            return;
        }
        // -1 when the key is absent. For example, a page opened in state 2 closes on a bundle with
        // 1, while a repeated 1 does nothing because foldState already holds 1.
        int foldStatus = extra.getInt("fold_state", -1);
        Logger.d(TAG, "fold_state is: " + foldStatus);
        if (foldStatus == 1 && foldState != foldStatus) {
            Logger.d(TAG, "close page due to user expand device");
            finish();
        }
        foldState = foldStatus;
    }

    @Override
    public void run() {
        Logger.d(TAG, "finish activity after snoozeLayout show");
        AlarmHelper.onBaliSnoozeShown();
        closeActivity();
    }
}
