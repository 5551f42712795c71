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
    public Object[] newArray(int i) {
        // A negative size returns null instead of an array.
        return i >= 0 ? new AppInfo[i] : null;
    }
}
