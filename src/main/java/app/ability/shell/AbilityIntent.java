/*
 * A Parcelable copy of the parts of an Intent used for matching: action, flags, package,
 * categories and component. The component is held as a StringTriple whose first slot is left
 * empty. An instance can be built empty, from an Intent, or from a Parcel whose layout mirrors
 * writeToParcel slot for slot. equals and hashCode use the same four fields and leave flags out,
 * so two wrappers that differ only in flags are equal and hash alike.
 */
package app.ability.shell;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class AbilityIntent implements Parcelable {
    public static final Creator CREATOR = new IntentWrapperCreator();
    public String action;
    public Set categories;
    public StringTriple component;
    public int flags;
    public String packageName;

    public AbilityIntent() {
        this.flags = 0;
    }

    /**
     * A null Intent leaves every field at its default. The categories are copied into a new set,
     * so later edits to the Intent's categories do not show here.
     */
    public AbilityIntent(Intent intent) {
        if (intent != null) {
            this.action = intent.getAction();
            this.flags = intent.getFlags();
            this.packageName = intent.getPackage();
            if (intent.getCategories() != null) {
                this.categories = new HashSet(intent.getCategories());
            }
            ComponentName cn = intent.getComponent();
            if (cn != null) {
                this.component = new StringTriple("", cn.getPackageName(), cn.getClassName());
            }
        }
    }

    /**
     * Reads slots in this order: action, an ignored int, a categories presence flag with a count
     * and strings, flags, a component presence flag and a second marker before the StringTriple,
     * another ignored int, then the package name. A presence flag other than 1 leaves categories
     * or component null.
     */
    public AbilityIntent(Parcel in) {
        this.action = in.readString();
        in.readInt();
        this.categories = null;
        if (in.readInt() == 1) {
            String[] rawCategories = null;
            int categoryCount = in.readInt();
            // Counts outside the accepted range are treated as an empty category list.
            if (categoryCount >= 0 && categoryCount <= 512000) {
                rawCategories = new String[categoryCount];
                for (int i = 0; i < categoryCount; i++) {
                    rawCategories[i] = in.readString();
                }
            }
            if (rawCategories == null) {
                rawCategories = new String[0];
            }
            // Duplicate category strings collapse into one entry in the set.
            this.categories = new HashSet(Arrays.asList(rawCategories));
        }
        this.flags = in.readInt();
        this.component = null;
        if (in.readInt() == 1) {
            int hasComponent = in.readInt();
            if (!(hasComponent == 0)) {
                this.component = (StringTriple) StringTriple.CREATOR.createFromParcel(in);
            }
        }
        in.readInt();
        this.packageName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int parcelFlags) {
        out.writeString(this.action);
        out.writeInt(-1);
        out.writeInt(-1);
        out.writeInt(this.flags);
        if (this.component == null) {
            out.writeInt(-1);
        } else {
            out.writeInt(1);
            out.writeInt(1);
            out.writeString(this.component.second);
            out.writeString(this.component.third);
            out.writeString(this.component.first);
        }
        out.writeInt(-1);
        out.writeString(this.packageName);
        out.writeInt(-1);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof AbilityIntent) {
            AbilityIntent intentWrapper = (AbilityIntent) obj;
            if (!Objects.equals(this.action, intentWrapper.action) || !Objects.equals(this.packageName, intentWrapper.packageName) || !Objects.equals(this.component, intentWrapper.component) || !Objects.equals(this.categories, intentWrapper.categories)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Sums the hashes of the non-null fields, the same four fields that equals compares, so
        // equal wrappers always hash alike.
        int result = 0;

        if (this.action != null) {
            result = 0 + this.action.hashCode();
        }

        if (this.component != null) {
            result += this.component.hashCode();
        }

        if (this.categories != null) {
            result += this.categories.hashCode();
        }

        if (this.packageName != null) {
            result += this.packageName.hashCode();
        }

        return result;
    }
}
