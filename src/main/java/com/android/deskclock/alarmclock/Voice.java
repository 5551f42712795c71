/*
 * A Parcelable voice record tied to an alarm, plus static lookups in the voice content provider.
 * Parceling writes and reads the eight fields in one fixed order, which both sides must keep in
 * step. Equality and hash depend only on voiceName. The query helpers read
 * VoiceColumns.CONTENT_URI and return strings: either a space-separated list of every row's _id,
 * or one column from the first row matching an alarm id. On an id of zero or less, or on a caught
 * failure, they log and return an empty string.
 */
package com.android.deskclock.alarmclock;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.os.OperationCanceledException;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.common.text.util.CurveMath;

import com.android.util.Logger;

public final class Voice implements Parcelable {
    /**
     * Creator built by VoiceCreator and declared with the raw Parcelable.Creator type.
     */
    public static final Parcelable.Creator CREATOR = new VoiceCreator();
    private int alarmKey;
    private String checksum;
    private String fileName;
    private String filePath;
    private int flag;
    private int sequence;
    private int status;
    private String voiceName;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. A null parcel leaves the
     * strings null and the ints zero.
     */
    public Voice(Parcel parcel) {
        if (parcel != null) {
            this.voiceName = parcel.readString();
            this.alarmKey = parcel.readInt();
            this.sequence = parcel.readInt();
            this.flag = parcel.readInt();
            this.status = parcel.readInt();
            this.filePath = parcel.readString();
            this.fileName = parcel.readString();
            this.checksum = parcel.readString();
        }
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (parcel != null) {
            parcel.writeString(this.voiceName);
            parcel.writeInt(this.alarmKey);
            parcel.writeInt(this.sequence);
            parcel.writeInt(this.flag);
            parcel.writeInt(this.status);
            parcel.writeString(this.filePath);
            parcel.writeString(this.fileName);
            parcel.writeString(this.checksum);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Voice)) {
            return false;
        }
        // This object's voiceName must be non-null; a null name on the other object just compares
        // unequal.
        return this.voiceName.equals(((Voice) obj).voiceName);
    }

    @Override
    public int hashCode() {
        // A null name hashes to 0, in line with equals using only voiceName.
        return this.voiceName == null ? 0 : this.voiceName.hashCode();
    }

    public String getVoiceName() {
        return this.voiceName;
    }

    public void setVoiceName(String str) {
        this.voiceName = str;
    }

    public void setAlarmKey(int i) {
        this.alarmKey = i;
    }

    public static String queryAllAlarmIds(@NonNull Context context) {
        String[] strArr = {"_id", "alarmid"};
        // Collects _id values separated by spaces. For example, rows 3 and 7 give "3 7 ", which
        // trims to "3 7"; no rows give an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("");
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(VoiceColumns.CONTENT_URI, strArr, null, null, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    stringBuffer.append(cursor.getString(cursor.getColumnIndex("_id")) + " ");
                }
                cursor.close();
            }
            return stringBuffer.toString().trim();
        } catch (SQLException | IllegalStateException | OperationCanceledException e) {
            Logger.e("Voice", "isExistInDB Exception");
            return "";
        } catch (Exception e2) {
            Logger.e("Voice", "queryAllAlarmId Exception failed");
            return "";
        }
    }

    public static String queryIdByAlarmId(@NonNull Context context, int i) {
        // Ids of zero or below are rejected without a query.
        if (i <= 0) {
            Logger.e("Voice", "isExistInDB:alarmId = " + i + " , return false");
            return "";
        }
        CurveMath.logValue("alarmId = ", i, "Voice");
        String[] strArr = {"_id", "alarmid"};
        String str = "";
        Cursor cursor = null;
        try {
            // Uses a parameterised selection, and only the first matching row is read, so any
            // later duplicates are ignored.
            cursor = context.getContentResolver().query(VoiceColumns.CONTENT_URI, strArr, "alarmid=?", new String[]{String.valueOf(i)}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    str = cursor.getString(cursor.getColumnIndex("_id"));
                    Logger.d("Voice", "id = " + str);
                }
                cursor.close();
            }
            return str;
        } catch (SQLException | IllegalStateException | OperationCanceledException e) {
            Logger.e("Voice", "isExistInDB Exception");
            return "";
        } catch (Exception e2) {
            Logger.e("Voice", "queryByAlarmId Exception failed");
            return "";
        }
    }

    public static String querySwitchStatusByAlarmId(@NonNull Context context, int i) {
        if (i <= 0) {
            Logger.e("Voice", "isExistInDB:alarmId = " + i + " , return false");
            return "";
        }
        CurveMath.logValue("alarmId = ", i, "Voice");
        String[] strArr = {"filedone", "alarmid"};
        String str = "";
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(VoiceColumns.CONTENT_URI, strArr, "alarmid=?", new String[]{String.valueOf(i)}, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // The filedone column is returned as text. When no row matches, the result is
                    // an empty string, the same as on error.
                    str = cursor.getString(cursor.getColumnIndex("filedone"));
                    Logger.d("Voice", "switchStatus = " + str);
                }
                cursor.close();
            }
            return str;
        } catch (SQLException | IllegalStateException | OperationCanceledException e) {
            Logger.e("Voice", "isExistInDB Exception");
            return "";
        } catch (Exception e2) {
            Logger.e("Voice", "querySwitchStatusByAlarmId Exception failed");
            return "";
        }
    }
}
