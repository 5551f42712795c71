package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * string triple creator.
 */
public final class StringTripleCreator implements Parcelable.Creator {
    /**
     * createFromParcel.
     *
     * @param parcel parcel.
     * @return StringTriple.
     */
    @Override
    public Object createFromParcel(Parcel parcel) {
        return new StringTriple(parcel);
    }

    /**
     * newArray.
     *
     * @param size size.
     * @return StringTriple.
     */
    @Override
    public Object[] newArray(int size) {
        // A negative size yields null instead of an array, so callers must handle null.
        if (size < 0) {
            return null;
        }
        return new StringTriple[size];
    }
}
