/*
 * Notified by the metaball path on ball animation frames through onUpdate, and on circle
 * line-width changes.
 */
package com.android.deskclock.alarmclock;

public interface MetaBallCallback {
    void onCircleLineWidthChange(float f);

    void onUpdate();
}
