package com.android.deskclock;

/**
 * Gestures on a ringing phone: picked up (ring quieter) or turned face down (ring silent).
 */
public interface FlipPickupCallback {
    void pickupReduce();

    void flipMute();
}
