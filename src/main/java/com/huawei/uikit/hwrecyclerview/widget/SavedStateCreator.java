/*
 * Parcelable creator for HwLinearLayoutManagerEx.SavedState. It rebuilds one state from a parcel
 * and allocates typed arrays of the requested length, as Android's Parcelable contract requires.
 */
package com.huawei.uikit.hwrecyclerview.widget;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements Parcelable.Creator<HwLinearLayoutManagerEx.SavedState> {
    @Override
    public HwLinearLayoutManagerEx.SavedState createFromParcel(Parcel savedState) {
        return new HwLinearLayoutManagerEx.SavedState(savedState);
    }

    @Override
    public HwLinearLayoutManagerEx.SavedState[] newArray(int length) {
        return new HwLinearLayoutManagerEx.SavedState[length];
    }
}
