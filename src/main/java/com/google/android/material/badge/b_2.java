/*
 * Parcelable creator that rebuilds BadgeState.State objects from a parcel and allocates typed
 * arrays of them.
 */
package com.google.android.material.badge;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

class b_2 implements Parcelable.Creator {
    @Override
    @NonNull
    public Object createFromParcel(@NonNull Parcel parcel) {return new BadgeState.State(parcel);}

    @Override
    @NonNull
    public Object[] newArray(int i) {return new BadgeState.State[i];}
}
