/*
 * Creator that rebuilds AbilityIntent from a parcel and returns null for a negative array size.
 */
package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntentWrapperCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AbilityIntent(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return size >= 0 ? new AbilityIntent[size] : null;
    }
}
