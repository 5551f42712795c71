/*
 * Runs one countdown timer as a started, foreground service and rings its end-of-timer alert.
 * onStartCommand either closes the alert or goes foreground and resumes the countdown stored in
 * the "timer" preferences under the keys state, beginTime, leaveTime and pauseTime. The same keys
 * are rewritten by pause, close and expiry. All timing runs on a main-looper handler: the tick
 * chain, a refresh check every 10 s, and MSG_TIMER_ALERT, which builds the alert notification and
 * starts ringing. Ringing brings in the media player, vibration, a flip/pick-up sensor and a
 * background Timer. stopAlert tears these down again on the main thread, and onDestroy undoes what
 * onCreate registered.
 */
package com.android.deskclock.timer;

import android.animation.ValueAnimator;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.os.VibrationEffect;
import android.os.Vibrator;

import com.android.deskclock.AlarmReceiver;
import com.android.deskclock.AlarmsMainActivity;
import com.android.deskclock.FlipPickupSensor;
import com.android.util.AndroidSystemUtils;
import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;
import com.huawei.deskclock.ring.RingRhythmManager;
import com.huawei.deskclock.ui.bali.timer.BaliTimerCache;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Timer;

/**
 * Counts the timer down (broadcasting the time left on every tick), wakes the device at the end,
 * and rings: the alert notification, the ringtone, vibration, quieter on pick-up and silent on flip.
 * It closes the alert on the close actions.
 */
public class TimerService extends Service {
    private static final String TAG = "TimerService";
    private static final String PERMISSION = "com.huawei.deskclock.broadcast.permission";
    /**
     * A single fixed ID, so each startForeground call replaces the one running notification
     * instead of adding a second.
     */
    private static final int NOTIFICATION_ID = 2147483644;
    /**
     * The only message handleMessage consumes; any other what returns false and falls through to
     * the handler's own handling.
     */
    private static final int MSG_TIMER_ALERT = 213;
    /** An unanswered alert stops sounding after this long. */
    private static final long RING_TIMEOUT = 5 * 60 * 1000L;
    /**
     * Period in ms of the PlayerPositionTask polling, which starts with no delay when ringing
     * begins.
     */
    private static final long POSITION_INTERVAL = 100L;
    private static final long WEAKEN_DURATION = 1000L;
    /**
     * Off 500 ms, then on 500 ms; with repeat index 0 the waveform loops from its start until the
     * vibrator is cancelled.
     */
    private static final long[] VIBRATE_PATTERN = {500, 500};
    private static final AudioAttributes ALARM_ATTRIBUTES = new AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_ALARM)
            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
            .build();

    /** 1 while the ringtone plays. */
    static int sRingState;
    /**
     * Created on every startRinging and released and set to null by stopAlert.
     */
    static FlipPickupSensor sensorHelper;

    /**
     * Null whenever nothing plays; stopPlayback releases it and clears it.
     */
    MediaPlayer mediaPlayer;
    Handler handler;
    Runnable tickRunnable = new TimerTickRunnable(this);
    /**
     * Tick period in ms; postTick aligns the first delay to it.
     */
    long tickInterval = 1000L;
    /**
     * elapsedRealtime base of the current run; the time left is leaveTime minus (now - beginTime).
     */
    long beginTime;
    long leaveTime;
    long curLeaveTime;
    boolean timerActive;
    boolean alertActivityShown;
    boolean ringing;
    /**
     * 3 when no timer is stored, 1 while counting, 2 when paused, as startTimer, pauseTimer and
     * notifyAlertClosed set it.
     */
    int timerState = 3;
    /**
     * Alarm stream index read when ringing starts; startWeakenVolume divides by it.
     */
    int volume;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    Intent leaveTimeIntent;
    AudioManager audioManager;
    AudioManager.OnAudioFocusChangeListener audioFocusListener =
            focusChange -> Logger.d(TAG, "onAudioFocusChange " + focusChange);
    ValueAnimator weakenVolume;

    private final Runnable refreshRunnable = new TimerRefreshRunnable(this);
    private TimerServiceBroadcastReceiver receiver;
    private TimerAlertLifecycleCallbacks lifecycleCallbacks;
    private Vibrator vibrator;
    private Timer ringTimer;
    private Uri ringtone;
    /**
     * Set once the default sound has been tried, so a failing default does not retry endlessly.
     */
    private boolean playingFallback;
    private int alertCount;

    @Override
    public IBinder onBind(Intent intent) {
        // Started only, never bound; null refuses binding.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        prefs = AppUtils.getSharedPreferences(this, "timer", Context.MODE_PRIVATE);
        editor = prefs.edit();
        // The callback routes MSG_TIMER_ALERT to handleMessage on the main thread.
        handler = new Handler(Looper.getMainLooper(), this::handleMessage);
        // Package-scoped, so only this app receives the time-left broadcasts.
        leaveTimeIntent = new Intent("com.android.deskclock.timer").setPackage(getPackageName());
        receiver = new TimerServiceBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"action_type_timer_silent", "android.intent.action.timer_resume",
                "android.intent.action.timer_pause", "huawei.deskclock.ALARM_ALERT_CONFLICT",
                "com.android.timerservice.stoppaly", "huawei.deskclock.ACTION_HIVOICE_TIMER_CLOSE_ALERT",
                "huawei.deskclock.ACTION_HIVOICE_TIMER_PAUSE"}) {
            filter.addAction(action);
        }
        // Senders must hold PERMISSION; with a null scheduler, onReceive runs on the main thread.
        registerReceiver(receiver, filter, PERMISSION, null);
        lifecycleCallbacks = new TimerAlertLifecycleCallbacks(this);
        getApplication().registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as no action and goes down the start path.
        String action = intent == null ? null : intent.getAction();
        Logger.info(TAG, "onStartCommand : action = " + action);
        if ("huawei.deskclock.action.close_timer_alert".equals(action)) {
            // On the main thread this stops the service synchronously; the foreground notification
            // and the is_alert_now flag are then cleared before the reset.
            stopAlert(true);
            stopForeground(STOP_FOREGROUND_REMOVE);
            editor.putBoolean("is_alert_now", false);
            editor.commit();
            notifyAlertClosed();
            return START_NOT_STICKY;
        }
        // Started in the foreground (voice, page, wake-up): the running timer's notification.
        startForeground(NOTIFICATION_ID, buildRunningNotification());
        // report_id defaults to 0, which skips reporting in startTimer.
        startTimer(AppUtils.getIntExtra(intent, "report_id", 0));
        return START_NOT_STICKY;
    }

    /**
     * Runs the stored countdown. A timer that is not running yet (new from the voice commands, or
     * paused) begins now.
     */
    private void startTimer(int reportId) {
        int state = prefs.getInt("state", 3);
        // Nothing stored (state defaults to 3) or no time left: startForeground has already run,
        // so its notification is removed before the service stops.
        if (state == 3 || prefs.getLong("leaveTime", 0L) <= 0) {
            Logger.warn(TAG, "no timer to run, state = " + state);
            stopForeground(STOP_FOREGROUND_REMOVE);
            stopSelf();
            return;
        }
        // A new run while the alert rings silences it but keeps the service alive.
        if (ringing) {
            stopAlert(false);
        }
        // Paused, or running without a base: the run restarts now from the stored leaveTime. A
        // running timer keeps its beginTime, so a restart resumes the same countdown; e.g. paused
        // with 40000 left, it ends 40 s from now.
        if (state != 1 || prefs.getLong("beginTime", 0L) == 0L) {
            editor.putInt("state", 1).putLong("beginTime", SystemClock.elapsedRealtime()).remove("pauseTime");
            editor.commit();
        }
        TimerPage.setTimerState(1);
        timerState = 1;
        beginTime = prefs.getLong("beginTime", 0L);
        setLeaveTime(prefs.getLong("leaveTime", 0L));
        timerActive = true;
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            // Exact wake-up on the elapsed clock, also in Doze; e.g. beginTime 100000 and
            // leaveTime 60000 fire at 160000.
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.ELAPSED_REALTIME_WAKEUP, beginTime + leaveTime, alertIntent());
        }
        if (reportId > 0) {
            AndroidSystemUtils.reportParam(this, reportId, "");
        }
        postTick();
        // Removed first so that repeated starts do not stack refresh checks.
        handler.removeCallbacks(refreshRunnable);
        handler.postDelayed(refreshRunnable, 10000L);
        sendTimerState();
    }

    /** Tells the voice service that the timer's state changed (start, pause, end, close). */
    void sendTimerState() {
        sendBroadcast(new Intent("huawei.deskclock.ACTION_HIVOICE_TIMER_STATE").setPackage(getPackageName()), PERMISSION);
    }

    /** The ticks land on whole seconds of the time left, so the end rings on time. */
    private void postTick() {
        handler.removeCallbacks(tickRunnable);
        // E.g. leaveTime 60500 and 10200 ms elapsed give 50300 left, and 50300 % 1000 posts the
        // first tick after 300 ms. An overdue timer yields a negative or zero remainder, which
        // clamps to an immediate tick.
        long remaining = leaveTime - (SystemClock.elapsedRealtime() - beginTime);
        handler.postDelayed(tickRunnable, Math.max(remaining % tickInterval, 0L));
    }

    /** The end-of-timer wake-up; the voice reset cancels the same intent. */
    private PendingIntent alertIntent() {
        Intent intent = new Intent("huawei.deskclock.action.timer_alert");
        intent.setClass(this, AlarmReceiver.class);
        // Same action, class and request code 0 every time, so cancelAlertWakeUp matches the alarm
        // that startTimer set.
        return PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void cancelAlertWakeUp() {
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        if (alarmManager != null) {
            alarmManager.cancel(alertIntent());
        }
    }

    private Notification buildRunningNotification() {
        long remaining = prefs.getLong("leaveTime", 0L);
        long begin = prefs.getLong("beginTime", 0L);
        // Only a running timer subtracts elapsed time; a paused one shows its stored leaveTime as
        // it is.
        if (prefs.getInt("state", 3) == 1 && begin > 0) {
            remaining -= SystemClock.elapsedRealtime() - begin;
        }
        // The notification tap opens the main screen with tab 3 selected.
        Intent open = new Intent(this, AlarmsMainActivity.class).putExtra("deskclock.select.tab", 3)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return new Notification.Builder(this, "channel_timer_alert_standby")
                .setSmallIcon(AppUtils.createIcon(this, R.drawable.ic_notify_timer))
                .setContentTitle(getString(R.string.timer_running))
                .setUsesChronometer(true)
                .setChronometerCountDown(true)
                .setWhen(System.currentTimeMillis() + Math.max(remaining, 0L))
                .setOngoing(true)
                .setContentIntent(PendingIntent.getActivity(this, 3, open,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                .build();
    }

    private boolean handleMessage(Message msg) {
        if (msg.what != MSG_TIMER_ALERT) {
            return false;
        }
        // obj must be a boxed Long end time; anything else throws here.
        long endTime = (Long) msg.obj;
        new TimerNotificationBuilder().constructNotification(this, endTime);
        startRinging();
        return true;
    }

    private void startRinging() {
        ringing = true;
        initAudioManager(this);
        // Transient focus on the alarm stream, given back in stopAlert.
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_ALARM,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        volume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        String stored = prefs.getString("ringtone", null);
        // "silent" means no ringtone (vibration only), no stored value means the default alarm
        // sound, and anything else is parsed as a URI.
        ringtone = "silent".equals(stored) ? null
                : stored == null ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM) : Uri.parse(stored);
        // Reset, so each new alert may fall back once again.
        playingFallback = false;
        if (ringtone != null) {
            play(ringtone);
        }
        vibrator = getSystemService(Vibrator.class);
        if (vibrator != null && vibrator.hasVibrator()) {
            vibrator.vibrate(VibrationEffect.createWaveform(VIBRATE_PATTERN, 0), ALARM_ATTRIBUTES);
        }
        // The listener holds the service weakly, so the sensor callbacks do not keep it alive.
        sensorHelper = new FlipPickupSensor(this, new FlipPickupListener(new WeakReference<>(this)));
        sensorHelper.startListening();
        ringTimer = new Timer("TimerRing");
        // The timeout task runs once, after 300000 ms; the position task runs every 100 ms from
        // the start. Both run on the Timer's own thread.
        ringTimer.schedule(new TimerServiceTask(this), RING_TIMEOUT);
        ringTimer.schedule(new PlayerPositionTask(this), 0, POSITION_INTERVAL);
    }

    private void play(Uri uri) {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnErrorListener(new MediaErrorListener(this));
        mediaPlayer.setOnPreparedListener(MediaPlayerPreparedListener.INSTANCE);
        try {
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setAudioAttributes(ALARM_ATTRIBUTES);
            mediaPlayer.setLooping(true);
            // Synchronous prepare, so start can follow directly; an unreadable source throws here
            // instead.
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Set only after start has succeeded.
            sRingState = 1;
        } catch (IOException | RuntimeException e) {
            Logger.error(TAG, "play " + uri + " failed: " + e.getClass().getSimpleName());
            // Synchronous failures take the same fallback, reported as MEDIA_ERROR_UNKNOWN with
            // extra 0.
            handlePlayerError(mediaPlayer, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** The chosen ringtone failed: the default alarm sound is tried once instead. */
    void handlePlayerError(MediaPlayer player, int what, int extra) {
        Logger.error(TAG, "handlePlayerError what = " + what + " extra = " + extra);
        stopPlayback(this);
        // ringing keeps a late error after stopAlert from restarting sound. If the default also
        // fails, playingFallback is already true, so play recurses only once.
        if (!playingFallback && ringing) {
            playingFallback = true;
            ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            play(ringtone);
        }
    }

    /** Every 10 s while counting: the tick chain is started again, in case one got lost. */
    void periodicCheck() {
        Logger.d(TAG, "periodicCheck timerActive = " + timerActive);
        // Only a counting timer restarts its chain; a paused or closed one lets it lapse.
        if (timerActive && TimerPage.getTimerState() == 1) {
            postTick();
        }
    }

    void setLeaveTime(long time) {
        leaveTime = time;
    }

    /** Silences the alert; with stopSelf the service ends as well. */
    void stopAlert(boolean stopSelf) {
        // Calls from other threads are reposted onto the handler's looper, so teardown always runs
        // on the main thread.
        if (Looper.myLooper() != handler.getLooper()) {
            handler.post(() -> stopAlert(stopSelf));
            return;
        }
        Logger.info(TAG, "stopAlert stopSelf = " + stopSelf);
        ringing = false;
        stopAlarm(true);
        if (sensorHelper != null) {
            sensorHelper.release();
            sensorHelper = null;
        }
        if (weakenVolume != null) {
            weakenVolume.cancel();
            weakenVolume = null;
        }
        if (ringTimer != null) {
            ringTimer.cancel();
            ringTimer = null;
        }
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
        }
        // Only with stopSelf does the countdown end; startTimer and onDestroy call
        // stopAlert(false).
        if (stopSelf) {
            timerActive = false;
            // Drops the pending ticks, refresh checks and alert messages.
            handler.removeCallbacksAndMessages(null);
            stopSelf();
        }
    }

    /** Stops the sound, and the vibration when asked. */
    void stopAlarm(boolean withVibration) {
        stopPlayback(this);
        if (withVibration) {
            stopVibrate();
        }
    }

    void stopVibrate() {
        if (vibrator != null) {
            vibrator.cancel();
            vibrator = null;
        }
    }

    /** A voice pause: the countdown is kept as the time left. */
    void pauseTimer(boolean stopSelf, int reportId) {
        handler.removeCallbacks(tickRunnable);
        handler.removeCallbacks(refreshRunnable);
        long now = SystemClock.elapsedRealtime();
        // E.g. leaveTime 60000, beginTime 100000, now 125000: 35000 is left and the base moves to
        // 125000.
        setLeaveTime(leaveTime - (now - beginTime));
        beginTime = now;
        curLeaveTime = leaveTime;
        timerState = 2;
        TimerPage.setTimerState(2);
        // Stored so that startTimer later resumes from the time left.
        editor.putInt("state", 2).putLong("leaveTime", leaveTime).remove("beginTime").putLong("pauseTime", now);
        editor.commit();
        // The countdown no longer runs, so the end wake-up must not fire.
        cancelAlertWakeUp();
        stopForeground(STOP_FOREGROUND_REMOVE);
        AndroidSystemUtils.reportParam(this, reportId, "");
        sendTimerState();
        if (stopSelf) {
            stopSelf();
        }
    }

    /** The alert is closed: the timer is reset and the alert screens and the page are told. */
    void notifyAlertClosed() {
        timerState = 3;
        TimerPage.setTimerState(3);
        // With these keys removed, startTimer sees state 3 and leaveTime 0 and refuses to run.
        editor.putInt("state", 3).remove("beginTime").remove("leaveTime").remove("pauseTime");
        editor.commit();
        BaliTimerCache.getInstance().update(0L, false);
        sendBroadcast(new Intent("huawei.deskclock.ACTION_FINISH_BALI_ALERT_ACTIVITY").setPackage(getPackageName()),
                PERMISSION);
        sendBroadcast(new Intent("timer.action.reset").setPackage(getPackageName()), PERMISSION);
        sendTimerState();
    }

    @Override
    public void onDestroy() {
        Logger.info(TAG, "onDestroy");
        // Read before stopAlert clears ringing.
        boolean alertOn = ringing || alertActivityShown;
        stopAlert(false);
        handler.removeCallbacksAndMessages(null);
        cancelAlertWakeUp();
        // Balances the registrations made in onCreate.
        unregisterReceiver(receiver);
        getApplication().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        stopForeground(STOP_FOREGROUND_REMOVE);
        if (alertOn) {
            sendBroadcast(new Intent("huawei.deskclock.ACTION_FINISH_BALI_ALERT_ACTIVITY").setPackage(getPackageName()),
                    PERMISSION);
        }
        super.onDestroy();
    }

    /** The alert screen is up: its comets follow the ringtone's beats. */
    static void onAlertActivityResumed(TimerService service, TimerAlertActivity activity) {
        // A silent alert has no ringtone, so no beats are decoded.
        if (service.ringing && service.ringtone != null) {
            RingRhythmManager.getInstance().decodeBeats(activity, service.ringtone, new BeatDataReceiver(service, activity));
        }
    }

    static void increaseAlertCount(TimerService service) {
        service.alertCount++;
        Logger.info(TAG, "timer alert count = " + service.alertCount);
    }

    /** The countdown reached zero (overrunSeconds late when the service was not running then). */
    static void onTimerExpired(TimerService service, long overrunSeconds) {
        Logger.info(TAG, "onTimerExpired overrun = " + overrunSeconds + " s");
        service.timerState = 3;
        service.handler.removeCallbacks(service.refreshRunnable);
        service.cancelAlertWakeUp();
        // Clears the stored countdown like notifyAlertClosed, without the reset broadcasts.
        service.editor.putInt("state", 3).remove("beginTime").remove("leaveTime").remove("pauseTime");
        service.editor.commit();
        service.sendTimerState();
    }

    static void initAudioManager(TimerService service) {
        // Fetched once and cached for later calls.
        if (service.audioManager == null) {
            service.audioManager = service.getSystemService(AudioManager.class);
        }
    }

    static AudioManager getAudioManager(TimerService service) {
        return service.audioManager;
    }

    /** Picked up: the ringtone fades down to what volume 3 of the alarm stream would give. */
    static void startWeakenVolume(TimerService service, Context context) {
        MediaPlayer player = service.mediaPlayer;
        // A volume of 0 would divide by zero below. E.g. volume 6 fades the player gain from 1.0
        // to 0.5 over 1000 ms.
        if (player == null || service.volume <= 0) {
            return;
        }
        service.weakenVolume = ValueAnimator.ofFloat(1.0f, 3.0f / service.volume);
        service.weakenVolume.setDuration(WEAKEN_DURATION);
        service.weakenVolume.setInterpolator(AppUtils.getInterpolator(context, 0));
        service.weakenVolume.addUpdateListener(animator -> {
            // The player may be released during the fade.
            if (service.mediaPlayer != null) {
                float level = (Float) animator.getAnimatedValue();
                service.mediaPlayer.setVolume(level, level);
            }
        });
        service.weakenVolume.start();
    }

    /** Silenced (volume key on the cover screen): sound and vibration stop, the alert stays. */
    static void stopRingtone(TimerService service) {
        service.stopAlarm(true);
    }

    static void stopPlayback(TimerService service) {
        // Cleared even when no player exists, so the flag never outlives playback.
        sRingState = 0;
        if (service.mediaPlayer != null) {
            service.mediaPlayer.release();
            service.mediaPlayer = null;
        }
    }
}
