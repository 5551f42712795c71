/*
 * Watches application-wide activity lifecycle events, but acts only on the timer alert activity.
 * Its creation and destruction set and clear the service's alertActivityShown flag. Each resume
 * hands the activity instance to TimerService.onAlertActivityResumed; all other activities and
 * events are ignored.
 */
package com.android.deskclock.timer;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.util.Logger;

class TimerAlertLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    final TimerService service;

    TimerAlertLifecycleCallbacks(TimerService service) {
        this.service = service;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        // instanceof also matches any subclass of the alert activity.
        if (activity instanceof TimerAlertActivity) {
            // The flag tracks creation, not visibility: it stays true while the activity is paused
            // or stopped, until it is destroyed.
            service.alertActivityShown = true;
        }
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        if (activity instanceof TimerAlertActivity) {
            service.alertActivityShown = false;
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityResumed(@NonNull Activity activity) {
        if (activity instanceof TimerAlertActivity) {
            Logger.d("TimerService", "TimerAlertActivity is resumed.");
            // Runs on every resume, so the service may receive the same activity instance several
            // times.
            TimerService.onAlertActivityResumed(this.service, (TimerAlertActivity) activity);
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public void onActivityStopped(@NonNull Activity activity) {
    }
}
