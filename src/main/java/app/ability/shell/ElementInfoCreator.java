/*
 * Creator that rebuilds AppInfo from a parcel and returns null for a negative array size.
 */
package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

// AppInfo构造器
public final class ElementInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AppInfo(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return size >= 0 ? new AppInfo[size] : null;
    }
}
