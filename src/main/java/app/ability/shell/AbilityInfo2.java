/*
 * Holds the description of one ability (bundle, module and ability names, label, version, type,
 * permissions, links and file size) and carries it across a Parcel. The Parcel constructor reads
 * fields in exactly the order writeToParcel writes them: bundleName, name, label, version,
 * versionCode, the type ordinal, a permission count followed by its entries, then moduleName
 * through fileSize. Any change to one side must be mirrored on the other, or every later field is
 * read from the wrong slot. The getters return the public fields as they are.
 */
package app.ability.shell;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * ability info.
 */
public class AbilityInfo2 implements Parcelable {
    /**
     * Sent as its ordinal, so reordering or inserting AbilityType constants changes what an
     * existing parcel decodes to.
     */
    public AbilityType type = AbilityType.UNKNOWN;
    public String description = "";
    public String bundleName = "";
    public String name = "";
    public String label = "";
    /**
     * Unlike the string fields initialised to "", version, iconUrl, uri, path, url and fileSize
     * start as null on the no-argument constructor.
     */
    public String version;
    public int versionCode = 0;
    public List<String> permissions = new ArrayList<>(0);
    public String moduleName = "";
    public String abilityName = "";
    public String iconUrl;
    public String uri;
    public String path;
    public String url;
    public String fileSize;
    public static final Parcelable.Creator CREATOR = new ShellInfoCreator();

    /**
     * ability info.
     */
    public AbilityInfo2() {
    }

    /**
     * 构造
     *
     * @param parcel parcel
     */
    public AbilityInfo2(Parcel parcel) {
        bundleName = parcel.readString();
        name = parcel.readString();
        label = parcel.readString();
        version = parcel.readString();
        versionCode = parcel.readInt();
        int typeId = parcel.readInt();
        // Any ordinal outside the enum falls back to UNKNOWN. For example, typeId 7 or -1 against
        // the five constants gives UNKNOWN, while 2 gives SERVICE.
        type = (typeId >= 0) && (typeId < AbilityType.values().length) ? AbilityType.values()[typeId]
                : AbilityType.UNKNOWN;
        // 权限
        int permissionsSize = parcel.readInt();
        // Above 1024 entries the permissions are read past but not kept, and the remaining fields
        // are still read. A negative count reads no entries.
        if (permissionsSize > 1024) {
            for (int i = 0; i < permissionsSize; i++) {
                parcel.readString();
            }
        } else {
            for (int i = 0; i < permissionsSize; i++) {
                permissions.add(parcel.readString());
            }
        }
        moduleName = parcel.readString();
        abilityName = parcel.readString();
        description = parcel.readString();
        iconUrl = parcel.readString();
        uri = parcel.readString();
        path = parcel.readString();
        url = parcel.readString();
        fileSize = parcel.readString();
    }

    /**
     * Ordinals 0 to 4 are the values written by writeToParcel and checked in the Parcel
     * constructor.
     */
    public enum AbilityType {
        /**
         * types
         */
        UNKNOWN, PAGE, SERVICE, PROVIDER, WEB
    }

    /**
     * 获取
     *
     * @return 返回uri
     */
    public String getUri() {
        return uri;
    }

    /**
     * 获取
     *
     * @return 返回moduleName
     */
    public String getModuleName() {
        return moduleName;
    }

    /**
     * 获取
     *
     * @return 返回abilityName
     */
    public String getAbilityName() {
        return abilityName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 获取
     *
     * @return 返回name
     */
    public String getName() {
        return name;
    }

    /**
     * 获取
     *
     * @return 返回iconUrl
     */
    public String getIconUrl() {
        return iconUrl;
    }

    /**
     * 获取
     *
     * @return 返回bundleName
     */
    public String getBundleName() {
        return bundleName;
    }

    /**
     * 获取
     *
     * @return 返回versionCode
     */
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * 获取
     *
     * @return 返回 permissions
     */
    public List getPermissions() {
        // Returns the live list held by the object, so callers that add to it change what is later
        // parcelled.
        return permissions;
    }

    /**
     * 获取
     *
     * @return 返回 url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 获取
     *
     * @return 返回 path
     */
    public String getPath() {
        return path;
    }

    /**
     * 获取
     *
     * @return 返回 type
     */
    public AbilityType getType() {
        return type;
    }

    /**
     * 获取文件大小
     *
     * @return fileSize
     */
    public String getFileSize() {
        return fileSize;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(bundleName);
        parcel.writeString(name);
        parcel.writeString(label);
        parcel.writeString(version);
        parcel.writeInt(versionCode);
        parcel.writeInt(type.ordinal());
        // The count precedes the entries. A reader given more than 1024 entries consumes them but
        // leaves its list empty.
        parcel.writeInt(permissions.size());
        for (String permission : permissions) {
            parcel.writeString(permission);
        }
        parcel.writeString(moduleName);
        parcel.writeString(abilityName);
        parcel.writeString(this.description);
        parcel.writeString(iconUrl);
        parcel.writeString(uri);
        parcel.writeString(path);
        parcel.writeString(url);
        parcel.writeString(fileSize);
    }
}
