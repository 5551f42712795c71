/*
 * Creator that rebuilds AbilityInfo from a parcel and returns null for a negative array size.
 */
package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

public final class AbilityInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AbilityInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return size >= 0 ? new AbilityInfo[size] : null;
    }
}
