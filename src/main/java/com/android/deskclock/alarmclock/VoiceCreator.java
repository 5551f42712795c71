package com.android.deskclock.alarmclock;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds Voice objects from a Parcel and allocates Voice arrays, acting as the Parcelable
 * creator for Voice.
 */
class VoiceCreator implements Parcelable.Creator {
    VoiceCreator() {
    }

    @Override
    public Object createFromParcel(Parcel in) {
        return new Voice(in);
    }

    @Override
    public Object[] newArray(int size) {
        return new Voice[size];
    }
}
