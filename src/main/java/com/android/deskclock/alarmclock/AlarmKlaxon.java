/*
 * Rings one alarm as a foreground service and keeps the ringing alarm in a static field that
 * getCurrentAlarm exposes to other code. onStartCommand first tears down any ring in progress,
 * then publishes the new alarm, starts the ringtone and vibration, and posts the ring timeout on
 * the main-thread handler. Playback failures go through handleError, which retries once with the
 * default alarm sound. onRingTimeout decides between snooze and missed, broadcasts the end of the
 * alert and stops the service. stopRinging clears the handler, player, vibrator and current alarm,
 * and onDestroy runs it once more.
 */
package com.android.deskclock.alarmclock;

import android.app.Service;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.android.connection.AlarmState;
import com.android.deskclock.AlarmReceiver;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.android.fsm.HwFoldScreenManagerEx;
import com.huawei.deskclock.ui.bali.BaliAlarmCache;
import com.huawei.deskclock.ui.bali.BaliScreenActivity;

import java.io.IOException;

/**
 * Rings one alarm: plays its ringtone in a loop, vibrates, and stops after the alarm's ring
 * duration. An unanswered ring snoozes by itself while the alarm has snoozes left, otherwise it
 * ends as missed.
 */
public class AlarmKlaxon extends Service {
    private static final String TAG = "AlarmKlaxon";
    private static final long[] VIBRATE_PATTERN = {500, 500};
    private static final AudioAttributes ALARM_ATTRIBUTES = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();

    private static final int FOLD_STATE_FOLDED = 2;

    /**
     * Static so that getCurrentAlarm answers without a service instance; onStartCommand sets it
     * and stopRinging clears it.
     */
    private static Alarm currentAlarm;

    /**
     * Both the ring timeout and the holiday runnable are posted here, so the single removal in
     * stopRinging drops both of them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ringTimeout = this::onRingTimeout;
    private MediaPlayer player;
    private Vibrator vibrator;
    /**
     * Allows one fallback to the default sound per ring; onStartCommand resets it for each new
     * alarm.
     */
    private boolean playingFallback;

    /**
     * The alarm ringing now, null when none is.
     */
    public static Alarm getCurrentAlarm() {
        return currentAlarm;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Alarm alarm = intent == null ? null : (Alarm) AppUtils.getParcelableExtra(intent, "intent.extra.alarm");
        if (alarm == null) {
            Logger.warn(TAG, "no alarm to ring");
            // When another alarm is still ringing, the service keeps running for it instead of
            // stopping.
            if (currentAlarm == null) {
                stopSelf(startId);
            }
            return START_NOT_STICKY;
        }
        // A new alarm replaces the one ringing now, so its player, vibration and pending timeout
        // must go before currentAlarm is overwritten.
        stopRinging();
        startForeground(alarm.getAlertNotificationId(), AlarmReceiver.buildAlertNotification(this, alarm));
        currentAlarm = alarm;
        Alarms.saveAlertStatus(this, true);
        LockAlarmFullActivity.setIsServiceOn(true);
        showOnCoverScreen(alarm);
        Intent conflict = new Intent("huawei.deskclock.ALARM_ALERT_CONFLICT");
        conflict.setPackage(getPackageName());
        sendBroadcast(conflict);
        playingFallback = false;
        if (!alarm.isSilent()) {
            play(alarm.getAlert());
        }
        if (alarm.isVibrate()) {
            vibrator = getSystemService(Vibrator.class);
            if (vibrator != null && vibrator.hasVibrator()) {
                // Repeat index 0 loops the whole 500 ms on / 500 ms off pattern until stopRinging
                // cancels it.
                vibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, 0), ALARM_ATTRIBUTES);
            }
        }
        // The ring duration is in minutes; for example, 5 minutes gives a delay of 300000 ms.
        handler.postDelayed(ringTimeout, alarm.getRingDuration() * 60000L);
        if (alarm.getDaysOfWeekType() == 4) {
            // Posted on the same handler, so a ring that stops before it runs also drops it.
            handler.post(new AlarmKlaxonHolidayRunnable(this));
        }
        return START_NOT_STICKY;
    }

    /**
     * On a folded device the alarm also shows on the cover screen.
     */
    private void showOnCoverScreen(Alarm alarm) {
        // The cache is filled even when the device is unfolded; only the activity launch depends
        // on the fold state.
        BaliAlarmCache.getInstance().setCache(alarm, false, false, 0);
        if (HwFoldScreenManagerEx.getFoldableState() == FOLD_STATE_FOLDED) {
            Intent intent = new Intent(this, BaliScreenActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    private void play(Uri alert) {
        player = new MediaPlayer();
        // The listener reports errors during playback; errors during setup are caught below, and
        // both reach handleError.
        player.setOnErrorListener(new KlaxonErrorListener(this));
        player.setOnPreparedListener(KlaxonPreparedListener.instance);
        try {
            player.setDataSource(this, alert);
            player.setAudioAttributes(ALARM_ATTRIBUTES);
            player.setLooping(true);
            player.prepare();
            player.start();
        } catch (IOException | RuntimeException e) {
            Logger.error(TAG, "play " + alert + " failed: " + e.getClass().getSimpleName());
            // Passing the half-built player lets handleError release it through the player field.
            handleError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /**
     * The alarm's own ringtone failed: the default alarm sound is tried once instead.
     */
    public void handleError(MediaPlayer mediaPlayer, int what, int extra) {
        Logger.error(TAG, "handleError what = " + what + " extra = " + extra);
        releasePlayer();
        // If the default sound fails too, the flag stops a second retry and the ring stays silent
        // while vibration and the timeout continue. The null check keeps an error that arrives
        // after the ring has stopped from starting playback again.
        if (!playingFallback && currentAlarm != null) {
            playingFallback = true;
            play(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
        }
    }

    /**
     * The ring duration ran out with nobody answering. A prayer alarm (type 1) is never snoozed:
     * it is missed at once.
     */
    private void onRingTimeout() {
        // Captured first because stopRinging clears currentAlarm.
        Alarm alarm = currentAlarm;
        stopRinging();
        if (alarm == null) {
            stopSelf();
            return;
        }
        Logger.info(TAG, "ring duration over for " + alarm.getId());
        // Example with 3 snooze times: timeouts seen at counts 0, 1 and 2 snooze, each time at now
        // plus the snooze duration (10 minutes is 600000 ms); the fourth timeout finds a count of
        // 3 and ends as missed, which resets the count.
        if (alarm.getAlarmType() != 1 && Alarms.getAutoSilentCount(this, alarm.getId()) < alarm.getSnoozeTimes()) {
            Alarms.addAutoSilent(this, alarm.getId());
            long snoozeAt = System.currentTimeMillis() + alarm.getSnoozeDuration() * 60000L;
            Alarms.saveSnoozeAlert(this, alarm.getId(), snoozeAt);
            alarm.showSnoozeNotification(this, snoozeAt, true);
        } else {
            Alarms.clearAutoSilent(this, alarm.getId());
            alarm.showMissNotification(this, true);
        }
        AlarmState.getInstance().setState(2);
        Intent finish = new Intent("action_notify_finish_alert");
        finish.setPackage(getPackageName());
        finish.putExtra("intent.extra.alarm", alarm);
        sendBroadcast(finish);
        Intent coverScreen = new Intent("com.android.deskclock.bali_screen_off");
        coverScreen.setPackage(getPackageName());
        sendBroadcast(coverScreen, "com.huawei.deskclock.broadcast.permission");
        stopSelf();
    }

    private void stopRinging() {
        // A null token removes every pending callback and message on this handler, not just the
        // ring timeout.
        handler.removeCallbacksAndMessages(null);
        releasePlayer();
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
        currentAlarm = null;
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onDestroy() {
        stopRinging();
        Alarms.saveAlertStatus(this, false);
        LockAlarmFullActivity.setIsServiceOn(false);
        // The notification stays: whoever stopped the ring has replaced or removed it.
        stopForeground(STOP_FOREGROUND_DETACH);
        super.onDestroy();
    }
}
