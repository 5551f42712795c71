/*
 * A three-string value compared and hashed field by field. It is parcelled in the order second,
 * third, first; the Parcel constructor reads in that same order, so a round trip restores each
 * field to its own slot.
 */
package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

/**
 * 简单三元类、支持Parcelable.
 */
public class StringTriple implements Parcelable {
    public String first;

    public String second;

    public String third;

    /**
     * 构造
     */
    public StringTriple() {
        // The default instance holds three empty strings rather than nulls.
        this.first = "";
        this.second = "";
        this.third = "";
    }

    /**
     * 构造
     *
     * @param first  first
     * @param second second
     * @param third  third
     */
    public StringTriple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * 构造
     */
    public StringTriple(Parcel parcel) {
        // The order must match writeToParcel. For example, ("a", "b", "c") is written as b, c, a
        // and read back as second=b, third=c, first=a.
        this.second = parcel.readString();
        this.third = parcel.readString();
        this.first = parcel.readString();
    }

    /**
     * StringTripleCreator builds instances through the Parcel constructor, and its newArray
     * returns null for a negative size.
     */
    public static final Parcelable.Creator CREATOR = new StringTripleCreator();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StringTriple)) {
            return false;
        }
        StringTriple triple = (StringTriple) obj;
        // Objects.equals treats two null fields as equal, and hashCode hashes the same three
        // fields, so equal triples hash alike.
        return Objects.equals(this.first, triple.first) && Objects.equals(this.second, triple.second)
                && Objects.equals(this.third, triple.third);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.first, this.second, this.third);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(second);
        parcel.writeString(third);
        parcel.writeString(first);
    }
}
