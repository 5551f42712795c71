/*
 * Marker interface with no members; it declares no methods or constants.
 */
package com.android.deskclock.timer;

public interface TransitionMarker {
}
