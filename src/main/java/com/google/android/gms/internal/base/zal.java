/*
 * Holds the shared executor factory, first a b_2, and returns it.
 */
package com.google.android.gms.internal.base;

public final class zal {
    private static volatile zam a = new b_2(null);

    public static zam a() {
        return a;
    }
}
