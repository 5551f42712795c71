package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntentWrapperCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new AbilityIntent(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // A negative size yields null instead of an exception.
        return i >= 0 ? new AbilityIntent[i] : null;
    }
}
