/*
 * Carries one app download and install record: package, titles, source URL, hash, signature,
 * progress counters, URL list, name/value extras and flags. It writes this record to a Parcel and
 * reads it back. Boolean fields go through writeBoolean/readBoolean on Android Q and later and as
 * 0/1 ints below that. Each side picks its branch from its own Build.VERSION.SDK_INT. The field
 * order is six strings, forceInstall, progress, errorCode, downloadSize, flags, showDialog, the
 * URL list, the extras as name/value pairs, then autoOpen and completed.
 */
package app.ability.shell;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * app info.
 */
public class AppInfo implements Parcelable {
    public String packageName = ""; // app包名
    public boolean forceInstall = false;
    public boolean autoOpen = true;
    public boolean completed = false;
    public String title = ""; // 标题
    public String subtitle = ""; // 子标题
    public String sourceUrl = ""; // 源地址
    public String hash = ""; // hash值
    public String signature = "";
    public int progress = 0; // 下载进度
    public int flags = 0;
    public int errorCode = 0;
    public int downloadSize = 0; // 需要下载的size
    public List<String> urls = new ArrayList<>(0);
    public List<StringPair> extras = new ArrayList<>(0);
    public boolean showDialog = true;
    public static final Parcelable.Creator CREATOR = new ElementInfoCreator();

    public AppInfo() {
    }

    /**
     * 构造
     *
     * @param parcel parcel
     */
    public AppInfo(Parcel parcel) {
        int sdkVersion = Build.VERSION.SDK_INT;
        packageName = parcel.readString();
        title = parcel.readString();
        subtitle = parcel.readString();
        sourceUrl = parcel.readString();
        hash = parcel.readString();
        signature = parcel.readString();
        // The same SDK test guards every boolean here, so reader and writer use the same encoding
        // when they run on one SDK level.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            forceInstall = parcel.readBoolean();
        } else {
            forceInstall = (parcel.readInt() != 0);
        }
        progress = parcel.readInt();
        errorCode = parcel.readInt();
        downloadSize = parcel.readInt();
        flags = parcel.readInt();
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            showDialog = parcel.readBoolean();
        } else {
            showDialog = (parcel.readInt() != 0);
        }
        int urlSize = parcel.readInt();
        // A URL count above 1024 stops decoding at this point. urls stays empty, extras stays
        // empty, and autoOpen and completed keep their defaults of true and false. A negative
        // count reads no entries.
        if (urlSize > 1024) {
            return;
        }
        for (int i = 0; i < urlSize; i++) {
            urls.add(parcel.readString());
        }
        int extraSize = parcel.readInt();
        // Past 1024 extras the constructor also returns early, leaving the already-read URLs in
        // place. autoOpen stays true and completed stays false.
        if (extraSize > 1024) {
            return;
        }
        for (int i = 0; i < extraSize; i++) {
            // Each extra occupies two strings, name then value, matching the first/second order
            // written by writeToParcel.
            String name = parcel.readString();
            String value = parcel.readString();
            StringPair extra = new StringPair(name, value);
            extras.add(extra);
        }
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            autoOpen = parcel.readBoolean();
            completed = parcel.readBoolean();
        } else {
            autoOpen = (parcel.readInt() != 0);
            completed = (parcel.readInt() != 0);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flagValues) {
        int sdkVersion = Build.VERSION.SDK_INT;
        parcel.writeString(packageName);
        parcel.writeString(title);
        parcel.writeString(subtitle);
        parcel.writeString(sourceUrl);
        parcel.writeString(hash);
        parcel.writeString(signature);
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            parcel.writeBoolean(forceInstall);
        } else {
            parcel.writeInt(forceInstall ? 1 : 0);
        }
        parcel.writeInt(progress);
        parcel.writeInt(errorCode);
        parcel.writeInt(downloadSize);
        parcel.writeInt(flags);
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            parcel.writeBoolean(showDialog);
        } else {
            parcel.writeInt(showDialog ? 1 : 0);
        }
        parcel.writeInt(urls.size());
        for (String url : urls) {
            parcel.writeString(url);
        }
        parcel.writeInt(extras.size());
        for (StringPair stringPair : extras) {
            parcel.writeString(stringPair.first);
            parcel.writeString(stringPair.second);
        }
        // These two flags come last, so the reader reaches them only when both list counts were at
        // most 1024.
        if (sdkVersion >= Build.VERSION_CODES.Q) {
            parcel.writeBoolean(autoOpen);
            parcel.writeBoolean(completed);
        } else {
            parcel.writeInt(autoOpen ? 1 : 0);
            parcel.writeInt(completed ? 1 : 0);
        }

    }
}
