/*
 * A Parcelable creator for AbilityInfo2. A negative size gives a null array rather than an
 * exception.
 */
package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

public final class ShellInfoCreator implements Parcelable.Creator<AbilityInfo2> {
    @Override
    public AbilityInfo2 createFromParcel(Parcel in) {
        return new AbilityInfo2(in);
    }

    @Override
    public AbilityInfo2[] newArray(int size) {
        return (size < 0) ? null : new AbilityInfo2[size];
    }
}
