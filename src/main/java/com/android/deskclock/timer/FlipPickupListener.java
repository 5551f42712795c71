/*
 * Handles two device gestures reported through FlipPickupCallback for a TimerService. The service
 * is held only through a weak reference, so the listener does not keep a finished service alive.
 * Both callbacks first stop and release the static sensor helper, so no further gesture events
 * arrive. A pickup lowers the volume through TimerService.startWeakenVolume unless a weakening run
 * is already active. A flip stops the alarm sound and vibration. Each acted-on gesture reports an
 * event code through AndroidSystemUtils.
 */
package com.android.deskclock.timer;

import util.text.log.builder.CurveMath;

import com.android.deskclock.FlipPickupCallback;
import com.android.util.AndroidSystemUtils;
import com.android.util.Logger;

import java.lang.ref.WeakReference;

class FlipPickupListener implements FlipPickupCallback {
    private WeakReference serviceRef;

    FlipPickupListener(WeakReference reference) {
        serviceRef = reference;
    }

    @Override
    public void pickupReduce() {
        TimerService service;
        if (TimerService.sensorHelper != null) {
            TimerService.sensorHelper.stopListening();
            TimerService.sensorHelper.release();
        }
        if (serviceRef != null) {
            service = (TimerService) serviceRef.get();
        } else {
            service = null;
        }
        // If the service was collected, nothing is done. If a weakening run is active, it is only
        // logged, so the volume is not lowered twice.
        if (service == null) {
        } else if (service.weakenVolume != null && service.weakenVolume.isRunning()) {
            Logger.d("TimerService", CurveMath.builder("pickupReduce -> mWeakenVolume = ").append(service.weakenVolume)
                    .append(" , isRun = ").append(service.weakenVolume.isRunning()).toString());
        } else {
            CurveMath.logInt(CurveMath.builder("pickupReduce -> mVolume = "), service.volume, "TimerService");
            TimerService.initAudioManager(service);
            // The stored volume is re-read from stream 4 just before the check. Weakening starts
            // only above 3: a volume of 3 is left as it is, while 4 starts the weakening and the
            // report.
            service.volume = TimerService.getAudioManager(service).getStreamVolume(4);
            if (service.volume > 3) {
                TimerService.startWeakenVolume(service, service);
                AndroidSystemUtils.reportIntParam(service.getApplicationContext(), 72, "pick 1", 0);
            }
        }
    }

    @Override
    public void flipMute() {
        TimerService service;
        Logger.d("TimerService", "isFlipMute");
        if (TimerService.sensorHelper != null) {
            TimerService.sensorHelper.stopListening();
            TimerService.sensorHelper.release();
        }

        if (serviceRef != null) {
            service = (TimerService) serviceRef.get();
        } else {
            service = null;
        }
        // After a collected service, only the sensor release above takes effect.
        if (service == null) {
            return;
        }
        service.stopAlarm(false);
        service.stopVibrate();
        AndroidSystemUtils.reportIntParam(service.getApplicationContext(), 71, "flip 1", 0);
    }
}
