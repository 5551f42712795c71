/*
 * Mutable holder for two ints, both starting at zero.
 */
package com.android.deskclock.provider;

class IntPair {
    int first;
    int second;

    IntPair() {
        first = 0;
        second = 0;
    }
}
