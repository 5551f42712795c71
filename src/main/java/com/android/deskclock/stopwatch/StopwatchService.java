/*
 * Runs as a started, unbound service that loops a one-second tick through a single-stream
 * SoundPool and can hold a partial wake lock. onCreate loads the tick and registers the pause and
 * shutdown receivers. onStartCommand with the resume action takes the wake lock when asked, and
 * plays or resumes the tick when the stopwatch state is running. onDestroy unregisters both
 * receivers, releases the pool and frees the lock.
 */
package com.android.deskclock.stopwatch;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.IBinder;
import android.os.PowerManager;

import com.android.util.AppUtils;
import com.android.util.Logger;
import com.huawei.deskclock.R;

/**
 * Plays the stopwatch's tick while the running stopwatch is on screen and keeps the CPU awake
 * meanwhile. The page starts it with the resume action and stops it on reset; the pause broadcast
 * silences it, and a shutdown clears the saved stopwatch, whose times count from boot.
 */
public class StopwatchService extends Service {
    private static final String TAG = "StopwatchService";
    static final String ACTION_RESUME = "com.deskclock.stopwatch.soundpool.resume";
    static final String ACTION_PAUSE = "com.deskclock.stopwatch.soundpool.pause";

    private SoundPool soundPool;
    private int soundId;
    private int streamId;
    private boolean loaded;
    private boolean playing;
    private PowerManager.WakeLock wakeLock;
    private ServicePauseReceiver pauseReceiver;
    private ShutdownReceiver shutdownReceiver;

    @Override
    public void onCreate() {
        super.onCreate();
        soundPool = new SoundPool.Builder().setMaxStreams(1)
                .setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build())
                .build();
        soundPool.setOnLoadCompleteListener((pool, id, status) -> {
            // Status 0 is a successful load. A resume that came earlier left playing set; it is
            // cleared so resumeSoundPool does not return early.
            loaded = status == 0;
            if (loaded && playing) {
                playing = false;
                resumeSoundPool();
            }
        });
        // One second long, looped: a tick a second.
        soundId = soundPool.load(this, R.raw.stopwatch_tick, 1);
        wakeLock = getSystemService(PowerManager.class)
                .newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "DeskClock:stopwatch");
        // Not counted: repeated resume intents hold the lock once, and one release frees it.
        wakeLock.setReferenceCounted(false);
        pauseReceiver = new ServicePauseReceiver(this);
        registerReceiver(pauseReceiver, new IntentFilter(ACTION_PAUSE));
        shutdownReceiver = new ShutdownReceiver(this);
        registerReceiver(shutdownReceiver, new IntentFilter(Intent.ACTION_SHUTDOWN));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && ACTION_RESUME.equals(intent.getAction())) {
            if (AppUtils.getBooleanExtra(intent, "acquire_wakelock", false)) {
                wakeLock.acquire();
            }
            if (AppUtils.getIntExtra(intent, "stopwatch_state", 0) == StopWatchPage.STATE_RUNNING) {
                resumeSoundPool();
            }
        }
        // The system does not recreate the service after its process is killed.
        return START_NOT_STICKY;
    }

    private void resumeSoundPool() {
        // The playing flag keeps a second call from starting another stream.
        if (playing) {
            return;
        }
        playing = true;
        // Before the load, playing stays true so the load listener starts the tick.
        if (!loaded) {
            Logger.debug(TAG, "tick not loaded yet, it starts once loaded");
        } else if (streamId == 0) {
            streamId = soundPool.play(soundId, 1.0f, 1.0f, 1, -1, 1.0f);
        } else {
            soundPool.resume(streamId);
        }
    }

    void pauseSoundPool() {
        // The stream is kept, so the next resume continues it.
        playing = false;
        if (streamId != 0) {
            soundPool.pause(streamId);
        }
    }

    void releaseWakeLock() {
        // The isHeld check lets both the pause path and onDestroy call this.
        if (wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(pauseReceiver);
        unregisterReceiver(shutdownReceiver);
        soundPool.release();
        releaseWakeLock();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
