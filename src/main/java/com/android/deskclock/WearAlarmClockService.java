/*
 * Keeps an alarm going outside the alarm screen: creation acquires a screen-bright wake lock that
 * turns the display on and registers for screen on and off broadcasts. Start commands begin a
 * repeating vibration when their extras ask for start and vibrate, and cancel it when start is
 * false. Turning the screen on relaunches MainActivity with the alarm id and time from the latest
 * extras, and turning it off restarts the vibration. MainActivity calls finishAlarm through
 * getInstance to cancel vibration and stop the service, and onDestroy then unregisters the
 * receiver and releases the wake lock.
 */
package com.android.deskclock;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Vibrator;

public class WearAlarmClockService extends Service {
    /**
     * Set in onCreate and cleared in finishAlarm; MainActivity reaches the service through it.
     */
    private static WearAlarmClockService instance;
    private ScreenStateReceiver screenReceiver;
    private Vibrator vibrator;
    /**
     * Extras of the most recent start command, replaced even by a stop command; the screen
     * receiver ignores broadcasts while it is null.
     */
    private Bundle alarmExtras;
    private PowerManager.WakeLock wakeLock = null;

    public WearAlarmClockService() {
    }

    public static WearAlarmClockService getInstance() {
        return instance;
    }

    
    private void initWakeLock2() {
        DeskClockLog.info("WearAlarmClockService","initWakeLock()");
        PowerManager localPowerManager = (PowerManager)this.getSystemService("power");
        if(null != localPowerManager) {
            // ACQUIRE_CAUSES_WAKEUP turns the screen on at acquire; without reference counting,
            // one release frees the lock however often it was acquired.
            wakeLock = localPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "AlarmLock");
            this.wakeLock.setReferenceCounted(false);
            this.wakeLock.acquire();
        }
    }

    private void registerScreenReceiver() {
        DeskClockLog.info("WearAlarmClockService","registerListener()");
        this.screenReceiver = new ScreenStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.intent.action.SCREEN_ON");
        filter.addAction("android.intent.action.SCREEN_OFF");
        // Screen broadcasts reach the receiver only from senders holding this permission; a null
        // Handler runs onReceive on the main thread.
        this.registerReceiver(this.screenReceiver, filter, "com.android.deskclock.SCREEN_RECEIVER", (Handler)null);
    }

    private void unregisterScreenReceiver() {
        DeskClockLog.info("WearAlarmClockService","unregisterListener()");
        if(null != this.screenReceiver) {
            this.unregisterReceiver(this.screenReceiver);
        }

    }

    private void releaseWakeLock2() {
        DeskClockLog.info("WearAlarmClockService","releaseWakeLock()");
        if(this.wakeLock != null && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }

    }

    public void finishAlarm() {
        DeskClockLog.info("WearAlarmClockService","finish()");
        if(null != this.vibrator) {
            this.vibrator.cancel();
        }

        if(null != instance) {
            this.instance = null;
        }

        // stopSelf leads to onDestroy, which unregisters the receiver and releases the wake lock.
        this.stopSelf();
    }

    /**
     * Binding is not supported; the service is only started.
     */
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onCreate() {
        super.onCreate();
        DeskClockLog.info("WearAlarmClockService","onCreate()");
        this.instance = this;
        this.vibrator = (Vibrator)this.getSystemService("vibrator");
        this.initWakeLock2();
        this.registerScreenReceiver();
    }

    public void onDestroy() {
        super.onDestroy();
        this.unregisterScreenReceiver();
        this.releaseWakeLock2();
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        DeskClockLog.info("WearAlarmClockService","onStartCommand()");
        if(null == intent) {
            // Every path returns START_NOT_STICKY, so the system does not restart the service
            // after killing it.
            return START_NOT_STICKY;
        } else {
            this.alarmExtras = intent.getExtras();
            if(null != this.alarmExtras) {
                if(this.alarmExtras.getBoolean("start")) {
                    if(this.alarmExtras.getBoolean("alarm_vibrate")) {
                        if(null != this.vibrator) {
                            // Pattern: wait 500 ms, vibrate 200, pause 100, vibrate 200; repeat
                            // index 0 loops the whole pattern until cancel.
                            this.vibrator.vibrate(new long[]{500L, 200L, 100L, 200L}, 0);
                        }
                        return START_NOT_STICKY;
                    }
                } else if(null != this.vibrator) {
                    // A command whose start flag is false or missing cancels the vibration.
                    this.vibrator.cancel();
                }
            }

            return START_NOT_STICKY;
        }
    }

    private class ScreenStateReceiver extends BroadcastReceiver {
        private ScreenStateReceiver() {
        }

        public void onReceive(Context context, Intent intent) {
            if(null == context || null == alarmExtras || null == intent || null == intent.getAction()) {
                DeskClockLog.error("WearAlarmClockService","onReceive() null == context");
            } else {
                String intentAction = intent.getAction();
                if("android.intent.action.SCREEN_ON".equals(intentAction)) {
                    DeskClockLog.debug("WearAlarmClockService","onReceive(): ACTION_SCREEN_ON");
                    Intent activityIntent = new Intent(context, MainActivity.class);
                    // getLong gives 0 when the stored extras lack the key.
                    activityIntent.putExtra("alarm_id", alarmExtras.getLong("alarm_id"));
                    activityIntent.putExtra("alarm_time", alarmExtras.getLong("alarm_time"));
                    // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK.
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(activityIntent);
                } else if("android.intent.action.SCREEN_OFF".equals(intentAction)) {
                    DeskClockLog.debug("WearAlarmClockService","onReceive(): ACTION_SCREEN_OFF");
                    if(alarmExtras.getBoolean("alarm_vibrate") && null != vibrator) {
                        // Cancelling first makes the pattern restart from its beginning.
                        vibrator.cancel();
                        vibrator.vibrate(new long[]{500L, 200L, 100L, 200L}, 0);
                    }
                }

            }
        }
    }
}
