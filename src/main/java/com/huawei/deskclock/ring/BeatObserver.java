/*
 * Receives the int beat value passed through notifyObservers.
 */
package com.huawei.deskclock.ring;

public interface BeatObserver {
    void onBeat(int beatTime);
}
