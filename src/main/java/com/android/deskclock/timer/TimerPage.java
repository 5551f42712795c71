/*
 * Runs the timer tab over the "timer" preferences and the static timerState, which onCreateView
 * reloads from "state". startCountdown, pauseTimer and resetTimer each write the preferences with
 * commit before they start or stop TimerService. refreshPanel then draws from the stored values,
 * so the page and the service read the same countdown. Broadcasts reach the page through
 * TimerPageBroadcastReceiver, registered in onResume and unregistered in onPause. A finished timer
 * with the alert flag set keeps the dial, the time's-up label and a close button until
 * updateAlertState(false).
 */
package com.android.deskclock.timer;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.deskclock.AlarmsMainActivity;
import com.android.deskclock.BaseFragment;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

import java.util.Locale;

/**
 * The timer tab. The wheels set the time while the timer is reset; started, the dial shows the
 * time left while TimerService counts down. The countdown lives in the "timer" preferences:
 * state (1 running, 2 paused, 3 reset or expired), leaveTime (time left at beginTime, or while
 * paused the time left) and beginTime (elapsedRealtime of the last start).
 */
public class TimerPage extends BaseFragment implements TransitionMarker, View.OnClickListener {
    /**
     * Only the id column is asked for in the alarm-ringtone query.
     */
    static final String[] RINGTONE_PROJECTION = {"_id"};
    private static final String TAG = "TimerPage";
    private static final String PERMISSION = "com.huawei.deskclock.broadcast.permission";
    private static final int REQUEST_RINGTONE = 1;
    private static final long FADE_DURATION = 300;

    /**
     * 3 until onCreateView reads the stored state.
     */
    private static int timerState = 3;

    /**
     * A content URI string, or "silent" when the picker returned none.
     */
    String ringtoneUri;
    TimerPanel timerController;
    String displayTime = "";
    long lastAccessibilityTime;
    SharedPreferences prefs;
    /**
     * Time left in ms, handed between the broadcast paths and pauseTimer.
     */
    long leaveTime;

    private WhellPicker picker;
    private TextView timeText;
    private View alertLabel;
    private Button startButton;
    private View pauseButton;
    private View resetButton;
    private View ringtoneButton;
    private View closeButton;
    private TimerPageBroadcastReceiver receiver;
    /**
     * The page's alert flag; refreshPanel shows the alert only while the state is also 3.
     */
    private boolean alerting;

    /** 1 running, 2 paused, 3 reset or expired; shared by the page, the service and the voice commands. */
    public static int getTimerState() {
        return timerState;
    }

    public static void setTimerState(int state) {
        timerState = state;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Activity activity = getActivity();
        prefs = AppUtils.getSharedPreferences(activity, "timer", Context.MODE_PRIVATE);
        // A new process starts with the stored state.
        setTimerState(prefs.getInt("state", getTimerState()));
        View root = inflater.inflate(R.layout.timer_page, container, false);
        picker = root.findViewById(R.id.timer_picker);
        timerController = root.findViewById(R.id.timer_panel);
        timerController.initDialSize(getResources().getDimensionPixelSize(R.dimen.timer_dial_size));
        timeText = root.findViewById(R.id.timer_time);
        timeText.setAccessibilityDelegate(new TimerPageAccessibilityDelegate(this, timeText));
        alertLabel = root.findViewById(R.id.timer_alert_label);
        startButton = root.findViewById(R.id.timer_btn_start);
        pauseButton = root.findViewById(R.id.timer_btn_pause);
        resetButton = root.findViewById(R.id.timer_btn_reset);
        ringtoneButton = root.findViewById(R.id.timer_select_ringtone);
        closeButton = root.findViewById(R.id.timer_btn_close);
        for (View button : new View[] {startButton, pauseButton, resetButton, ringtoneButton, closeButton}) {
            button.setOnClickListener(this);
        }
        // The wheels show the time picked last ("h/m/s").
        String[] picked = prefs.getString("picked_time", "0/0/0").split("/");
        // A value that does not have three parts leaves the wheels at their defaults.
        if (picked.length == 3) {
            picker.setTime(Integer.parseInt(picked[0]), Integer.parseInt(picked[1]), Integer.parseInt(picked[2]));
        }
        picker.setValueListener(this);
        ringtoneUri = prefs.getString("ringtone", null);
        // With no stored ringtone, the alarm sounds in internal media are queried with token 1.
        if (ringtoneUri == null) {
            new RingtoneQueryHandler(this, activity).startQuery(1, null, Uri.parse("content://media/internal/audio/media"),
                    RINGTONE_PROJECTION, "is_alarm= ?", new String[] {"1"}, null);
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Activity activity = getActivity();
        // A new receiver on each resume, matched by the unregister in onPause.
        receiver = new TimerPageBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"huawei.deskclock.ALARM_ALERT_CONFLICT", "com.android.deskclock.timer",
                "huawei.deskclock.action.refresh_timer_panel", "timer.action.start", "timer.action.resume",
                "timer.action.pause", "timer.action.reset", "huawei.deskclock.ACTION_HIVOICE_TIMER_PAUSE",
                "huawei.deskclock.ACTION_HIVOICE_TIMER_RESET"}) {
            filter.addAction(action);
        }
        activity.registerReceiver(receiver, filter, PERMISSION, null);
        // Read from the shared flag, since the alert may have started while the page was away.
        alerting = getTimerState() == 3 && TimerHelper.isTimerAlerting();
        if (getTimerState() == 1) {
            // The service ticks for the page; it may have gone with an earlier process.
            activity.startForegroundService(new Intent(activity, TimerService.class).setAction("com.android.timerservice.start"));
        }
        refreshPanel(this);
        // Runs after the panel is drawn, so an action that starts or pauses redraws on top of it.
        handleQuickAction(activity.getIntent());
    }

    @Override
    public void onPause() {
        super.onPause();
        if (receiver != null) {
            getActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /** A shortcut's start, pause or resume (quickaction_type 1, 2, 3) for this tab, carried out once. */
    private void handleQuickAction(Intent intent) {
        // Tab index 3 is this page; the flag is removed so the action runs once.
        if (intent == null || !AppUtils.getBooleanExtra(intent, "is_quickaction_type", false)
                || AppUtils.getIntExtra(intent, "deskclock.select.tab", -1) != 3) {
            return;
        }
        intent.removeExtra("is_quickaction_type");
        int type = AppUtils.getIntExtra(intent, "quickaction_type", 0);
        Logger.info(TAG, "quick action " + type);
        if (type == 2) {
            pauseTimer(this);
        } else if (type == 1 || type == 3) {
            startCountdown();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.timer_btn_start) {
            startCountdown();
        } else if (id == R.id.timer_btn_pause) {
            pauseTimer(this);
        } else if (id == R.id.timer_btn_reset) {
            resetTimer(this);
            refreshPanel(this);
        } else if (id == R.id.timer_select_ringtone) {
            pickRingtone();
        } else if (id == R.id.timer_btn_close) {
            Activity activity = getActivity();
            KeyguardManager keyguard = activity.getSystemService(KeyguardManager.class);
            // On a locked screen the keyguard is dismissed first, and the close rests with
            // TimerKeyguardDismissCallback.
            if (keyguard != null && keyguard.isKeyguardLocked()) {
                keyguard.requestDismissKeyguard(activity, new TimerKeyguardDismissCallback(this, activity));
            } else {
                dismissTimer();
                updateAlertState(false);
            }
        }
    }

    private void pickRingtone() {
        Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_ALARM);
        intent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, true);
        // "silent" is not a URI, so only a real one preselects the picker's choice.
        if (ringtoneUri != null && !"silent".equals(ringtoneUri)) {
            intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, Uri.parse(ringtoneUri));
        }
        try {
            startActivityForResult(intent, REQUEST_RINGTONE);
        } catch (ActivityNotFoundException e) {
            Logger.error(TAG, "no ringtone picker");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_RINGTONE || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri picked = (Uri) AppUtils.getParcelableExtra(data, RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
        // A null pick is the silent choice, stored as "silent".
        ringtoneUri = picked == null ? "silent" : picked.toString();
        prefs.edit().putString("ringtone", ringtoneUri).apply();
    }

    /** Starts the time on the wheels, or resumes a paused timer. */
    void startCountdown() {
        int state = getTimerState();
        Activity activity = getActivity();
        // Already running: only redraw.
        if (state == 1 || activity == null) {
            refreshPanel(this);
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (state == 2) {
            // A resume continues from the stored time left.
            leaveTime = prefs.getLong("leaveTime", 0L);
        } else {
            leaveTime = picker.getTotalSeconds() * 1000L;
            // Zero on the wheels starts nothing, and the editor is dropped unsaved. Example: 0 h 1
            // m 30 s gives 90,000 ms.
            if (leaveTime <= 0) {
                return;
            }
            // time and total_time give the dial its full span; picked_time restores the wheels
            // next time.
            editor.putLong("time", leaveTime).putLong("total_time", leaveTime).putLong("origin_picked_time", leaveTime)
                    .putString("picked_time", picker.getHour() + "/" + picker.getMinute() + "/" + picker.getSecond())
                    .putBoolean("is_first_run", false);
            fadeInPanel();
        }
        if (ringtoneUri != null) {
            editor.putString("ringtone", ringtoneUri);
        }
        // commit writes synchronously, before the service is started; leaveTime is counted down
        // from beginTime.
        editor.putInt("state", 1).putLong("beginTime", SystemClock.elapsedRealtime()).putLong("leaveTime", leaveTime)
                .remove("pauseTime").commit();
        setTimerState(1);
        activity.startForegroundService(new Intent(activity, TimerService.class).setAction("timer.action.start"));
        refreshPanel(this);
    }

    private void fadeInPanel() {
        timerController.setAnimating(true);
        ObjectAnimator fade = ObjectAnimator.ofFloat(timerController, View.ALPHA, 0.0f, 1.0f);
        fade.setDuration(FADE_DURATION);
        fade.addListener(new TimerAnimatorListener(this));
        fade.start();
    }

    /** The time left now, from the stored countdown. */
    private long remainingMillis() {
        int state = getTimerState();
        if (state == 1) {
            // Example: leaveTime 60,000, beginTime 1,000,000, now 1,015,500 gives 44,500 ms; it
            // goes below 0 once the time has run out.
            return prefs.getLong("leaveTime", 0L) - (SystemClock.elapsedRealtime() - prefs.getLong("beginTime", 0L));
        }
        // Paused keeps the stored time left; reset or expired is 0.
        return state == 2 ? prefs.getLong("leaveTime", 0L) : 0L;
    }

    /** Closes the ringing alert; the service resets the timer and tells the page. */
    void dismissTimer() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startService(new Intent(activity, TimerService.class).setAction("huawei.deskclock.action.close_timer_alert"));
        }
    }

    /** The page's own alert state: "time's up" and a close button, also over the keyguard. */
    void updateAlertState(boolean isAlerting) {
        alerting = isAlerting;
        // Only this activity can hold the screen over the keyguard.
        if (getActivity() instanceof AlarmsMainActivity) {
            ((AlarmsMainActivity) getActivity()).setLockScreenMode(isAlerting);
        }
        refreshPanel(this);
    }

    void showAlertState() {
        if (TimerHelper.isTimerAlerting()) {
            updateAlertState(true);
        }
    }

    void onHourChanged(int hour) {
        onPickerChanged();
    }

    void onMinuteChanged(int minute) {
        onPickerChanged();
    }

    void onSecondChanged(int second) {
        onPickerChanged();
    }

    private void onPickerChanged() {
        // Only the reset wheels decide the start button; in other states it is a resume or hidden.
        if (startButton != null && getTimerState() == 3) {
            startButton.setEnabled(picker.getTotalSeconds() > 0);
        }
        picker.announceTime();
    }

    static void handleAlarmConflict(TimerPage page) {
        // The service closes the timer alert for the alarm; the page leaves its alert state.
        if (page.alerting) {
            page.updateAlertState(false);
        }
    }

    static void handleTimerIntent(TimerPage page, Intent intent) {
        page.leaveTime = AppUtils.getLongExtra(intent, "leaveTime", 0L);
        // No time left while reset means the timer ran out; the alert shows only if the shared
        // flag is set.
        if (page.leaveTime <= 0 && getTimerState() == 3) {
            page.showAlertState();
        } else {
            refreshPanel(page);
        }
    }

    static void pauseTimer(TimerPage page) {
        int state = getTimerState();
        if (state == 3) {
            return;
        }
        // A voice pause has set the state and left the time in page.leaveTime already, unless the
        // service paused first: then the stored time left is the one to keep.
        if (state == 1 || page.prefs.getLong("beginTime", 0L) == 0L) {
            // Running gives leaveTime less the time since beginTime; paused with no begin time
            // gives the stored leaveTime.
            page.leaveTime = page.remainingMillis();
        }
        // A paused timer stores no begin time, so the time left is read as it is.
        page.prefs.edit().putInt("state", 2).putLong("leaveTime", page.leaveTime).remove("beginTime")
                .putLong("pauseTime", SystemClock.elapsedRealtime()).commit();
        setTimerState(2);
        // Nothing ticks while paused; a resume starts the service again.
        Activity activity = page.getActivity();
        if (activity != null) {
            activity.stopService(new Intent(activity, TimerService.class));
        }
        refreshPanel(page);
    }

    static void resetTimer(TimerPage page) {
        setTimerState(3);
        page.leaveTime = 0;
        // picked_time, time and ringtone stay, so the wheels keep the last choice.
        page.prefs.edit().putInt("state", 3).remove("beginTime").remove("leaveTime").remove("pauseTime").commit();
        Activity activity = page.getActivity();
        if (activity != null) {
            activity.stopService(new Intent(activity, TimerService.class));
        }
        if (page.timerController != null) {
            page.timerController.reset(false);
        }
        if (page.alerting) {
            page.updateAlertState(false);
        }
    }

    /** Shows the wheels or the dial, the time left and the buttons of the current state. */
    static void refreshPanel(TimerPage page) {
        if (page.timeText == null) {
            return;
        }
        int state = getTimerState();
        // The alert counts only while the state is 3; a restarted timer hides it.
        boolean isAlerting = page.alerting && state == 3;
        // The wheels show only in the plain reset state.
        boolean picking = state == 3 && !isAlerting;
        page.picker.applyVisibility(picking ? View.VISIBLE : View.GONE, page.prefs);
        page.timerController.setVisibility(picking ? View.GONE : View.VISIBLE);
        long remaining = page.remainingMillis();
        if (!picking) {
            // The dial's full span is the picked total.
            page.timerController.setTotalMillis(page.prefs.getLong("time", 0L));
            page.timerController.updateProgress(remaining);
        }
        // Rounded up to whole seconds: 44,500 ms shows 45, and only 0 shows 00:00:00. Example:
        // 3,725 s gives 01:02:05.
        long seconds = (Math.max(remaining, 0L) + 999) / 1000;
        page.displayTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        page.timeText.setText(page.displayTime);
        page.timeText.setVisibility(picking ? View.GONE : View.VISIBLE);
        page.alertLabel.setVisibility(isAlerting ? View.VISIBLE : View.GONE);
        // Start shows with the wheels and as resume when paused; pause only while running, reset
        // while running or paused, ringtone with the wheels, close only during the alert.
        page.startButton.setVisibility(picking || state == 2 ? View.VISIBLE : View.GONE);
        page.startButton.setText(state == 2 ? R.string.timer_resume : R.string.timer_start);
        // A paused timer can always resume; a fresh one needs a non-zero pick.
        page.startButton.setEnabled(state == 2 || page.picker.getTotalSeconds() > 0);
        page.pauseButton.setVisibility(state == 1 ? View.VISIBLE : View.GONE);
        page.resetButton.setVisibility(state == 1 || state == 2 ? View.VISIBLE : View.GONE);
        page.ringtoneButton.setVisibility(picking ? View.VISIBLE : View.GONE);
        page.closeButton.setVisibility(isAlerting ? View.VISIBLE : View.GONE);
    }
}
