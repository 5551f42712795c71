/*
 * Rebuilds SavedState objects from a parcel and makes SavedState arrays of a requested size.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator2 implements Parcelable.Creator
{
    @Override
    public Object createFromParcel(final Parcel parcel) {
        return new SavedState(parcel, null);
    }
    
    @Override
    public Object[] newArray(final int n) {
        return new SavedState[n];
    }
}
