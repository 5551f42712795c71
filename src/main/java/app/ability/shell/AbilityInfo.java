/*
 * Wraps an optional nested AbilityInfo2 record plus a bundle name, ability name and AbilityType
 * for transport in an Android Parcel. On read, the nested record is decoded with
 * AbilityInfo2.CREATOR or AbilityDetail.CREATOR, depending on
 * BundleManagerHelper.isNewBundleFormat(). The writer delegates to the record's own writeToParcel,
 * so writer and reader must agree on the format in use. Two int presence flags guard the nested
 * record and the name block. The type travels as its ordinal, with UNKNOWN sent as -1.
 */
package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 包含Ability的信息类
 */

public class AbilityInfo implements Parcelable {
    public AbilityInfo2 info;// Ability详细信息

    public String bundleName;// 应用包名
    public String abilityName;// Ability类名
    public AbilityType type;// Ability类型

    public AbilityInfo() {
        this.bundleName = "";
        this.abilityName = "";
        this.type = AbilityType.UNKNOWN;
    }

    /**
     * If the second presence flag is 0, the names stay empty and the type stays UNKNOWN.
     */
    public AbilityInfo(Parcel in) {
        this.bundleName = "";
        this.abilityName = "";
        this.type = AbilityType.UNKNOWN;
        if (in.readInt() != 0) {
            // 根据Bundle格式选择反序列化使用的类
            if (BundleManagerHelper.isNewBundleFormat()) {
                this.info = (AbilityInfo2) AbilityInfo2.CREATOR.createFromParcel(in);
            } else {
                this.info = (AbilityInfo2) AbilityDetail.CREATOR.createFromParcel(in);
            }
        }

        if (in.readInt() != 0) {
            this.bundleName = in.readString();
            this.abilityName = in.readString();
            // The reader turns -1, and any other value outside 0 to length-1, into UNKNOWN. For
            // example, SERVICE is written as 2 and decodes back to SERVICE.
            int typeIndex = in.readInt();
            if (typeIndex > -1 && typeIndex < AbilityType.values().length) {
                this.type = AbilityType.values()[typeIndex];
            } else {
                this.type = AbilityType.UNKNOWN;
            }
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // A null info is written as flag 0. The second presence flag is always written as 1.
        if (info == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            info.writeToParcel(out, flags);
        }
        out.writeInt(1);
        out.writeString(this.bundleName);
        out.writeString(this.abilityName);
        // UNKNOWN is written as -1 instead of its ordinal 0. The reader maps both -1 and
        // out-of-range values back to UNKNOWN.
        if (this.type == AbilityType.UNKNOWN) {
            out.writeInt(-1);
        } else {
            // Exactly one constant equals a non-null type, so the loop writes a single ordinal.
            for (int i = 0; i < AbilityType.values().length; i++) {
                if (this.type == AbilityType.values()[i]) {
                    out.writeInt(AbilityType.values()[i].ordinal());
                }
            }
        }
    }

    public static final Parcelable.Creator CREATOR = new AbilityInfoCreator();
}
