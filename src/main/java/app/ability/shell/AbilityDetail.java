/*
 * Reads and writes one ability record as a flat Android Parcel, and exposes selected fields
 * through the accessors it overrides from AbilityInfo2. The Parcel constructor and writeToParcel
 * must move through the same fields in the same order. Booleans use either
 * readBoolean/writeBoolean or 0/1 ints, chosen by the running SDK level, and enums travel as
 * ordinals. The nested AppInfo goes behind a presence flag. Both constructors set the same
 * defaults, so a parcel read that stops early leaves the remaining fields at those values.
 * AbilityInfo reads this type through CREATOR when the bundle format is not the new one.
 */
package app.ability.shell;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * HarmonyOS Ability的详细信息
 */

public class AbilityDetail extends AbilityInfo2 implements Parcelable {
    public String bundleName2;// 包名
    public String moduleName2;// 模块名
    public String abilityName2;// Ability name
    public String className; // Ability class
    public AbilityInfo2.AbilityType abilityKind;// Ability kind
    public String iconPath;// Ability icon

    public boolean visible;// 是否可见
    public boolean enabled;// 是否启用
    public String label2;// Ability label
    public String description2;// Ability description
    public String permission;// Ability permission
    public String uri2;// Ability uri
    public String path2;// Ability path
    public String version2;// Ability version
    public String owner;// Ability owner
    public String sourceDir;// Ability source dir
    public int flags;// Ability flags
    public boolean exported;// 是否导出
    public boolean hidden;// 是否隐藏
    public int priority;// 优先级
    public ScreenOrientation orientation;// 屏幕方向
    public LaunchMode launchMode;// 启动模式
    /**
     * Raw list that writeToParcel casts element by element to String, so only String entries can
     * be written; the parcel reader accepts at most 1024 of them.
     */
    public List skills;// Skills
    /**
     * Capped at 50 entries when read from a parcel, a much lower limit than skills and actions.
     */
    public List extraSkills;// Extra skills
    public List actions;// Actions
    public boolean debuggable;// 是否可调试
    public boolean removable;// 是否可卸载
    public String bundleVersion;// 包的版本
    public String minVersion;// 包的最小版本
    public String targetBundle;// 目标包
    public String targetAbility;// 目标Ability
    public boolean userVisible;// 是否对用户可见
    /**
     * Set to a fresh AppInfo by both constructors, but becomes null when the parcel's presence
     * flag is 0, so readers of this field must handle null.
     */
    public AppInfo elementInfo;// 应用信息
    public String bundleLabel;// Bundle label
    public String moduleSource;// Module source dir
    public String extraInfo;// Extra info
    public String hapPath;// Hap path
    public String extraData;// Extra data
    public int windowWidth;// Ability windowWidth
    public int windowHeight;// Ability windowHeight
    public int windowX;// Ability windowX
    public int windowY;// Ability windowY
    public int windowMode;// Ability windowMode
    public int displayId;// Ability displayId
    public int pageWidth;// Ability pageWidth
    public int pageHeight;// Ability pageHeight

    /**
     * Strings start empty and lists start as empty ArrayLists, so writeToParcel can iterate the
     * lists without null checks. bundleLabel, moduleSource, extraInfo, hapPath and extraData are
     * left null. displayId, pageWidth and pageHeight keep the int default 0.
     */
    public AbilityDetail() {
        this.bundleName2 = "";
        this.moduleName2 = "";
        this.abilityName2 = "";
        className = "";
        abilityKind = AbilityInfo2.AbilityType.UNKNOWN;
        iconPath = "";

        visible = false;
        enabled = true;
        label2 = "";
        description2 = "";
        permission = "";
        uri2 = "";
        path2 = "";
        version2 = "";
        owner = "";
        sourceDir = "";
        flags = 0;
        exported = false;
        hidden = false;
        priority = 0;
        orientation = ScreenOrientation.UNSPECIFIED;
        launchMode = LaunchMode.SINGLETON;
        skills = new ArrayList(0);
        extraSkills = new ArrayList(0);
        actions = new ArrayList(0);
        debuggable = false;
        removable = false;
        bundleVersion = "";
        minVersion = "";
        targetBundle = "";
        targetAbility = "";
        userVisible = true;
        elementInfo = new AppInfo();
        windowWidth = 0;
        windowHeight = 0;
        windowX = 0;
        windowY = 0;
        windowMode = 0;
    }

    /**
     * The defaults are assigned before any read so that every field not reached, for example after
     * an oversized list count triggers an early return, still holds a usable value.
     */
    public AbilityDetail(Parcel in) {
        this.bundleName2 = "";
        this.moduleName2 = "";
        this.abilityName2 = "";
        className = "";
        abilityKind = AbilityInfo2.AbilityType.UNKNOWN;
        iconPath = "";
        visible = false;
        enabled = true;
        label2 = "";
        description2 = "";
        this.permission = "";
        uri2 = "";
        path2 = "";
        version2 = "";
        owner = "";
        sourceDir = "";
        flags = 0;
        exported = false;
        hidden = false;
        priority = 0;
        orientation = ScreenOrientation.UNSPECIFIED;
        launchMode = LaunchMode.SINGLETON;
        skills = new ArrayList(0);
        extraSkills = new ArrayList(0);
        actions = new ArrayList(0);
        debuggable = false;
        removable = false;
        bundleVersion = "";
        minVersion = "";
        targetBundle = "";
        targetAbility = "";
        userVisible = true;
        elementInfo = new AppInfo();
        windowWidth = 0;
        windowHeight = 0;
        windowX = 0;
        windowY = 0;
        windowMode = 0;
        // The SDK level is read once here and used by every boolean branch below, so the reader's
        // encoding matches a writer running at the same level.
        int sdkVersion = Build.VERSION.SDK_INT;
        this.abilityName2 = in.readString();
        this.className = in.readString();
        this.label2 = in.readString();
        this.description2 = in.readString();
        this.permission = in.readString();
        this.uri2 = in.readString();
        this.path2 = in.readString();
        this.version2 = in.readString();
        this.owner = in.readString();
        this.sourceDir = in.readString();
        this.bundleLabel = in.readString();
        this.moduleSource = in.readString();
        this.extraInfo = in.readString();
        this.hapPath = in.readString();
        this.extraData = in.readString();
        this.flags = in.readInt();
        this.priority = in.readInt();
        // From Android Q the flags are read with readBoolean; below Q each flag is an int where
        // any nonzero value means true.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            this.visible = in.readBoolean();
            this.exported = in.readBoolean();
            this.hidden = in.readBoolean();
        } else {
            this.visible = in.readInt() != 0;
            this.exported = in.readInt() != 0;
            this.hidden = in.readInt() != 0;
        }

        // An ordinal outside the enum's range is ignored and abilityKind keeps UNKNOWN from the
        // defaults above.
        int ordinal = in.readInt();
        if (ordinal >= 0 && ordinal < AbilityInfo2.AbilityType.values().length) {
            this.abilityKind = AbilityInfo2.AbilityType.values()[ordinal];
        }
        ordinal = in.readInt();
        // Out-of-range orientation ordinals, including negative ones, fall back to UNSPECIFIED.
        if (ordinal >= 0 && ordinal < ScreenOrientation.values().length) {
            this.orientation = ScreenOrientation.values()[ordinal];
        } else {
            this.orientation = ScreenOrientation.UNSPECIFIED;
        }
        ordinal = in.readInt();
        // The fallback here is STANDARD, unlike the constructor default SINGLETON. For example,
        // with two LaunchMode values an ordinal of 7 fails the range check and yields STANDARD.
        if (ordinal >= 0 && ordinal < LaunchMode.values().length) {
            this.launchMode = LaunchMode.values()[ordinal];
        } else {
            this.launchMode = LaunchMode.STANDARD;
        }

        int count = in.readInt();
        // A count above 1024 stops parsing at once. extraSkills, actions, the later booleans and
        // strings, elementInfo, the window fields and enabled then keep their defaults, so enabled
        // stays true. A count of 2000, for example, returns here.
        if (count > 1024) return;
        for (int i = 0; i < count; i++) {
            this.skills.add(in.readString());
        }
        count = in.readInt();
        // The extraSkills limit is 50; a count of 51 ends the read here and skills stays filled
        // while actions stays empty.
        if (count > 50) return;
        for (int i = 0; i < count; i++) {
            this.extraSkills.add(in.readString());
        }
        count = in.readInt();
        // Same 1024 cap as skills, checked before any action string is read.
        if (count > 1024) return;
        for (int i = 0; i < count; i++) {
            this.actions.add(in.readString());
        }

        if (sdkVersion >= Build.VERSION_CODES.Q) {
            this.debuggable = in.readBoolean();
            this.removable = in.readBoolean();
        } else {
            this.debuggable = in.readInt() != 0;
            this.removable = in.readInt() != 0;
        }

        this.bundleVersion = in.readString();
        this.minVersion = in.readString();
        this.targetBundle = in.readString();
        this.targetAbility = in.readString();
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            this.userVisible = in.readBoolean();
        } else {
            this.userVisible = in.readInt() != 0;
        }

        this.bundleName2 = in.readString();
        this.moduleName2 = in.readString();
        this.iconPath = in.readString();
        // Presence flag written by writeToParcel: nonzero means a nested AppInfo follows, 0 means
        // null.
        if (in.readInt() != 0) {
            this.elementInfo = (AppInfo) AppInfo.CREATOR.createFromParcel(in);
        } else {
            this.elementInfo = null;
        }
        // Eight window and page ints follow in fixed order, ending with pageHeight, before the
        // final enabled flag.
        this.windowWidth = in.readInt();
        this.windowHeight = in.readInt();
        this.windowX = in.readInt();
        this.windowY = in.readInt();
        this.windowMode = in.readInt();
        this.displayId = in.readInt();
        this.pageWidth = in.readInt();
        this.pageHeight = in.readInt();
        // enabled is the last value in the layout; anything appended to writeToParcel must be read
        // after it.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            this.enabled = in.readBoolean();
        } else {
            this.enabled = in.readInt() != 0;
        }
    }

    /**
     * Returns bundleLabel, the eleventh string in the parcel layout, rather than uri2.
     */
    @Override
    public String getUri() {
        return bundleLabel;
    }

    /**
     * Returns bundleName2, which is read from the parcel after the userVisible flag.
     */
    @Override
    public String getModuleName() {
        return bundleName2;
    }

    /**
     * Returns moduleName2, the string that follows bundleName2 in the parcel.
     */
    @Override
    public String getAbilityName() {
        return moduleName2;
    }

    /**
     * 0 means no special objects such as file descriptors are flattened into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns uri2, the sixth string read from the parcel.
     */
    @Override
    public String getName() {
        return this.uri2;
    }

    /**
     * Returns description2, the fourth string read from the parcel.
     */
    @Override
    public String getIconUrl() {
        return this.description2;
    }

    /**
     * Returns the priority int, which is stored right after flags.
     */
    @Override
    public int getVersionCode() {
        return this.priority;
    }

    /**
     * Returns the live skills list rather than a copy, so changes made by a caller alter this
     * object and what writeToParcel later writes.
     */
    @Override
    public List getPermissions() {
        return this.skills;
    }

    /**
     * Returns extraInfo, which is null after the no-argument constructor.
     */
    @Override
    public String getUrl() {
        return this.extraInfo;
    }

    /**
     * Returns moduleSource, which is null after the no-argument constructor.
     */
    @Override
    public String getPath() {
        return this.moduleSource;
    }

    /**
     * Returns abilityKind, which is UNKNOWN unless a valid ordinal was read.
     */
    @Override
    public AbilityInfo2.AbilityType getType() {
        return this.abilityKind;
    }

    /**
     * Returns extraData as a String, null after the no-argument constructor.
     */
    @Override
    public String getFileSize() {
        return this.extraData;
    }

    /**
     * The flags parameter shadows the field; this.flags is what goes into the parcel and the
     * parameter is not used. The write order below defines the layout the Parcel constructor
     * reads.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        int sdkVersion = Build.VERSION.SDK_INT;
        out.writeString(this.abilityName2);
        out.writeString(this.className);
        out.writeString(this.label2);
        out.writeString(this.description2);
        out.writeString(this.permission);
        out.writeString(this.uri2);
        out.writeString(this.path2);
        out.writeString(this.version2);
        out.writeString(this.owner);
        out.writeString(this.sourceDir);
        out.writeString(this.bundleLabel);
        out.writeString(this.moduleSource);
        out.writeString(this.extraInfo);
        out.writeString(this.hapPath);
        out.writeString(this.extraData);
        out.writeInt(this.flags);
        out.writeInt(this.priority);
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            out.writeBoolean(this.visible);
            out.writeBoolean(this.exported);
            out.writeBoolean(this.hidden);
        } else {
            out.writeInt(this.visible ? 1 : 0);
            out.writeInt(this.exported ? 1 : 0);
            out.writeInt(this.hidden ? 1 : 0);
        }
        // Ordinals are written for the three enums, so a null enum field throws here and
        // reordering enum constants changes how older parcels decode.
        out.writeInt(this.abilityKind.ordinal());
        out.writeInt(this.orientation.ordinal());
        out.writeInt(this.launchMode.ordinal());
        // Each list is written as its size followed by that many strings. A size above the
        // reader's cap makes the reader stop at that point.
        out.writeInt(this.skills.size());
        Iterator iterator = this.skills.iterator();
        while (iterator.hasNext()) {
            out.writeString((String) iterator.next());
        }
        out.writeInt(this.extraSkills.size());
        iterator = this.extraSkills.iterator();
        while (iterator.hasNext()) {
            out.writeString((String) iterator.next());
        }
        out.writeInt(this.actions.size());
        iterator = this.actions.iterator();
        while (iterator.hasNext()) {
            out.writeString((String) iterator.next());
        }
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            out.writeBoolean(this.debuggable);
            out.writeBoolean(this.removable);
        } else {
            out.writeInt(this.debuggable ? 1 : 0);
            out.writeInt(this.removable ? 1 : 0);
        }
        out.writeString(this.bundleVersion);
        out.writeString(this.minVersion);
        out.writeString(this.targetBundle);
        out.writeString(this.targetAbility);
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            out.writeBoolean(this.userVisible);
        } else {
            out.writeInt(this.userVisible ? 1 : 0);
        }
        out.writeString(this.bundleName2);
        out.writeString(this.moduleName2);
        out.writeString(this.iconPath);
        // Flag 1 followed by the nested AppInfo, or flag 0 alone, matches the check the Parcel
        // constructor makes before calling AppInfo.CREATOR.
        if (this.elementInfo != null) {
            out.writeInt(1);
            this.elementInfo.writeToParcel(out, 0);
        } else {
            out.writeInt(0);
        }
        out.writeInt(this.windowWidth);
        out.writeInt(this.windowHeight);
        out.writeInt(this.windowX);
        out.writeInt(this.windowY);
        out.writeInt(this.windowMode);
        out.writeInt(this.displayId);
        out.writeInt(this.pageWidth);
        out.writeInt(this.pageHeight);
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            out.writeBoolean(this.enabled);
        } else {
            out.writeInt(this.enabled ? 1 : 0);
        }
    }

    /**
     * AbilityInfo decodes its nested record with this creator when the new bundle format is not in
     * use.
     */
    public static final Parcelable.Creator CREATOR = new ComponentInfoCreator();
}
