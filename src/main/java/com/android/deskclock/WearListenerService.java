/*
 * Turns messages from a paired device, received over the Wearable data layer, into local alarm
 * actions: starting the ringing service and alarm screen, muting, or ending the alarm.
 * onMessageReceived decodes each message path and posts a numeric code to messageHandler, which
 * does the work. For a firing alarm it retries every 100 ms with a screen-waking wake lock until
 * the display is interactive, and stops the service once more than one second has passed since the
 * last firing message. The static firingAlarmId links later mute and end messages to the alarm now
 * ringing, with -1 meaning none.
 */
package com.android.deskclock;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.os.SystemClock;

import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.List;

public class WearListenerService extends WearableListenerService
{
    /**
     * Stays null if PowerManager is unavailable; once created, it is held from a firing message
     * until stopAlarm or onDestroy releases it.
     */
    private PowerManager.WakeLock wakeLock = null;
    /**
     * Holds the SystemClock.elapsedRealtime value of the most recent /alarm_firing message, the
     * start of the window that isTimeOut measures.
     */
    private long lastFiringTime = 0;
    /**
     * Static, so it keeps its value across service instances and can be set through
     * setFiringAlarmId.
     */
    private static long firingAlarmId = -1;


    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DeskClockLog.debug("Wear_ListenerService", "handleMessage() msg.what:" + msg.what);
            // Codes: 100 tries to show the alarm, 101 ends it, 102 mutes it, 103 gives up and
            // stops the service.
            if (msg.what == 100) {
                // Keep retrying until the screen is on, giving up once the firing message is too old
                if (isScreenActive()) {
                    // Drops every other pending retry, so if two firing messages overlap, only the
                    // first retry that finds the screen on starts the alarm.
                    messageHandler.removeMessages(100);
                    startAlarm(msg.obj);
                } else if (isTimeOut()){
                    messageHandler.removeMessages(100);
                    messageHandler.sendEmptyMessage(103);
                } else {
                    // Example: if the firing message arrives at t and the screen turns on near
                    // t+300, checks run at about t, t+100, t+200 and t+300, and the last one calls
                    // startAlarm. If the screen stays off past t+1000, isTimeOut sends 103
                    // instead.
                    wakeLock.acquire();
                    Message message = messageHandler.obtainMessage(100);
                    message.obj = msg.obj;
                    messageHandler.sendMessageDelayed(message, 100);
                }
            } else if (msg.what == 101) {
                messageHandler.removeMessages(100);
                stopAlarm();
            } else if (msg.what == 102) {
                if (WearAlarmClockService.getInstance() != null) {
                    WearAlarmClockService.getInstance().finishAlarm();
                }
            } else if (msg.what == 103) {
                messageHandler.removeMessages(100);
                WearListenerService.this.stopSelf();
            }
        }
    };

    private void initClient() {
        DeskClockLog.debug("Wear_ListenerService", "initClient()");
        // On an unsupported watch, the whole application package is disabled, but the wake lock is
        // still set up.
        if (!WatchUtils.isSupportedWatch()) {
            DeskClockLog.debug("Wear_ListenerService", "initClient(), isHwWatch false.");
            disableApplication();
        } else {
            DeskClockLog.debug("Wear_ListenerService", "initClient(), isHwWatch true.");
        }
        initWakeLock();
    }

    public static void setFiringAlarmId(long alarmId) {
        firingAlarmId = alarmId;
    }

    private void startAlarm(Object object) {
        DataMap dataMap = DataMap.fromByteArray((byte[])object);
        long alarmId = dataMap.getLong("alarm_id");
        boolean needVibrate = dataMap.getBoolean("alarm_vibrate");
        boolean needRing = dataMap.getBoolean("alarm_ring");
        long time = dataMap.getLong("alarm_time");
        DeskClockLog.debug("Wear_ListenerService", "startAlarm() alarm_firing,alarm_id:" + alarmId
                 + ",alarm_vibrate:" + needVibrate + ",alarm_ring:" + needRing + ",alarm_time:" + time);
        // Records the ID first, so mute and end messages carrying the same alarm_id match in
        // onMessageReceived.
        WearListenerService.setFiringAlarmId(alarmId);
        // The ringing service is started only when no instance exists, but the alarm screen is
        // launched on every call.
        if (WearAlarmClockService.getInstance() == null) {
            Intent intent = new Intent(WearListenerService.this, WearAlarmClockService.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("alarm_vibrate", needVibrate);
            bundle.putBoolean("alarm_ring", needRing);
            bundle.putBoolean("start", true);
            bundle.putLong("alarm_id", firingAlarmId);
            bundle.putLong("alarm_time", time);
            intent.putExtras(bundle);
            startService(intent);
        }
        Intent activityIntent = new Intent(WearListenerService.this, MainActivity.class);
        activityIntent.putExtra("alarm_id", firingAlarmId);
        activityIntent.putExtra("alarm_time", time);
        // Needed because the activity is started from a Service context, not from an Activity.
        activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(activityIntent);
    }


    private void initWakeLock() {
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            wakeLock = pm.newWakeLock((PowerManager.SCREEN_BRIGHT_WAKE_LOCK|PowerManager.ACQUIRE_CAUSES_WAKEUP),
                    "My Lock");
            // Not reference counted, so repeated acquire calls don't stack and a single release
            // frees the lock.
            wakeLock.setReferenceCounted(false);
        }
    }

    private boolean isTimeOut() {
        boolean isTimeOut = false;
        long now = SystemClock.elapsedRealtime();
        // Example: a firing message at 5000 ms and a check at 6100 ms give 1100 > 1000, so this
        // times out; a gap of exactly 1000 does not.
        if (now - lastFiringTime > 1000) {
            DeskClockLog.warn("Wear_ListenerService", "isTimeOut() TRUE");
            isTimeOut = true;
        }
        return isTimeOut;
    }

    private boolean isScreenActive()
    {
        boolean isActive = false;
        PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager != null) {
            isActive = powerManager.isInteractive();
        }
        DeskClockLog.debug("Wear_ListenerService", "checkScreen() isActive:" + isActive);
        return isActive;
    }

    private void disableApplication()
    {
        DeskClockLog.debug("Wear_ListenerService", "disableApplication,PackageName:" + getPackageName());
        // Flags of 0 mean DONT_KILL_APP is not passed with the disable request.
        getPackageManager().setApplicationEnabledSetting(
                getPackageName(), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, 0);
    }

    /**
     * Shared by the end-of-alarm message and peer disconnection: it finishes the ringing service
     * and alarm screen, clears the firing ID, and releases the wake lock.
     */
    private void stopAlarm()
    {
        if (WearAlarmClockService.getInstance() != null) {
            WearAlarmClockService.getInstance().finishAlarm();
        }
        if (MainActivity.getInstance() != null) {
            MainActivity.getInstance().handleBackground = false;
            MainActivity.getInstance().finish();
        }
        // After this reset, stale mute or end messages for the old alarm no longer match.
        WearListenerService.setFiringAlarmId(-1L);
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        super.onMessageReceived(messageEvent);
        DeskClockLog.debug("Wear_ListenerService", "onMessageReceived() path : " + messageEvent.getPath());
        if (messageEvent.getPath().equals("/alarm_firing")) {
            // Each new firing message restarts the one-second window used by the retry loop.
            lastFiringTime = SystemClock.elapsedRealtime();
            // Acquiring the lock turns the screen on because of ACQUIRE_CAUSES_WAKEUP, and this
            // lets the first retry find it on.
            wakeLock.acquire();
            Message message = messageHandler.obtainMessage(100);
            message.obj = messageEvent.getData();
            messageHandler.sendMessage(message);
        } else if (messageEvent.getPath().equals("/alarm_end_state")) {
            DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
            long alarmId = dataMap.getLong("alarm_id");
            DeskClockLog.debug("Wear_ListenerService", "onMessageReceived() alarm_end_state,receive alarm_id:" + alarmId);
            // End messages for any other alarm, or those that arrive when none is firing (-1), are
            // ignored.
            if (firingAlarmId == alarmId) {
                messageHandler.sendEmptyMessage(101);
            }
        } else if (messageEvent.getPath().equals("/alarm_mute")) {
            DataMap dataMap = DataMap.fromByteArray(messageEvent.getData());
            long alarmId = dataMap.getLong("alarm_id");
            DeskClockLog.debug("Wear_ListenerService", "onMessageReceived() alarm_mute,alarmid:" + alarmId);
            // Mute only finishes the ringing service; the alarm screen and the firing ID stay as
            // they are.
            if (alarmId == firingAlarmId) {
                messageHandler.sendEmptyMessage(102);
            }
        }
    }

    @Override
    public void onPeerConnected(Node node) {
        DeskClockLog.debug("Wear_ListenerService", "onPeerConnected()");
        super.onPeerConnected(node);
        DeskClockLog.debug("Wear_ListenerService", "onPeerConnected(): name=" + node.getDisplayName()
                + ", id=" + node.getId());
    }

    @Override
    public void onConnectedNodes(List<Node> connectedNodes) {
        super.onConnectedNodes(connectedNodes);
        if (connectedNodes != null) {
            DeskClockLog.debug("Wear_ListenerService", "onConnectedNodes() size=" + connectedNodes.size());
        } else {
            DeskClockLog.debug("Wear_ListenerService", "onConnectedNodes() connectedNodes=null");
        }
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        DeskClockLog.debug("Wear_ListenerService", "onPeerDisconnected(): name=" + peer.getDisplayName()
                + ", id=" + peer.getId());
        super.onPeerDisconnected(peer);
        // Losing the peer stops the alarm whatever its ID, because no end message can arrive after
        // that.
        stopAlarm();
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        DeskClockLog.debug("Wear_ListenerService", "onCreate");
        initClient();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        DeskClockLog.debug("Wear_ListenerService", "onDestroy()");
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DeskClockLog.debug("Wear_ListenerService", "onStartCommand()");
        // A null intent is replaced with an empty one before the superclass sees it; otherwise
        // both branches pass the intent through unchanged.
        if (intent == null) {
            intent = new Intent();
            return super.onStartCommand(intent, flags, startId);
        } else {
            return super.onStartCommand(intent, flags, startId);
        }
    }
}
