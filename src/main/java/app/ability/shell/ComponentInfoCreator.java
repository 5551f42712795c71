/*
 * A Parcelable creator that rebuilds AbilityDetail instances from a Parcel. newArray returns null
 * for a negative capacity instead of throwing on a negative array size.
 */
package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

public final class ComponentInfoCreator implements Parcelable.Creator<AbilityDetail> {
    @Override
    public AbilityDetail createFromParcel(Parcel parcel) {
        return new AbilityDetail(parcel);
    }

    @Override
    public AbilityDetail[] newArray(int capacity) {
        AbilityDetail[] details = null;
        if (capacity >= 0) {
            details = new AbilityDetail[capacity];
        }
        return details;
    }
}
